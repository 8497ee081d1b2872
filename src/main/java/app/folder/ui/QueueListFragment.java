/*
 * Shows the playback queue (PlaybackState.songs) in a RecyclerView and lets the user play, remove
 * or clear its entries. onCreateView first checks that four required views exist and builds the
 * binding. It then wires the delete-all button, the queue adapter and each row's popup menu. Every
 * change is saved the same way: the list is serialized to JSON with Gson and passed to
 * QueueSaveCallback through HistoryViewModel.loadHistory, which inserts a history row or updates
 * the first one. The adapter lives in a static field shared across instances, and
 * PlaylistUpdateObserver observes the history LiveData.
 */
package app.folder.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.PlaybackState;
import app.player.adapter.PlayerSongAdapter;
import ui.binding.PlayerScreenBinding;
import app.gallery.db.HistoryViewModel;
import app.gallery.listener.ItemClickListener;
import app.music.player.callback.PlaybackListener;

import com.google.gson.Gson;
import com.player.dnegamer.R;
import com.player.dnegamer.activity.MainPlayerActivity;

public class QueueListFragment extends Fragment {

    /**
     * Set in onAttach from the host context and used for row clicks in the queue.
     */
    public PlaybackListener listener;

    public RecyclerView.LayoutManager layoutManager;
    public PlayerScreenBinding binding;
    /**
     * Static, so all instances share it, and each onCreateView replaces it. The popup handler
     * below reaches the adapter through this field.
     */
    public static PlayerSongAdapter queueAdapter;
    public MainPlayerActivity activity;
    public HistoryViewModel viewModel;



    public QueueListFragment() {    }

    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_queuelist_player, container, false);
        // id tracks which required view is being looked up, so the exception at the end names the
        // first one found missing.
        int id = R.id.imgDeleteAll;
        ImageView deleteAllImage = view.findViewById(R.id.imgDeleteAll);
        if (deleteAllImage != null) {
            id = R.id.recSong;
            RecyclerView recyclerView = view.findViewById(R.id.recSong);
            if (recyclerView != null) {
                id = R.id.txtDataAvailable;
                TextView dataAvailableText = view.findViewById(R.id.txtDataAvailable);
                if (dataAvailableText != null) {
                    id = R.id.txtHeading;
                    TextView headingText = view.findViewById(R.id.txtHeading);
                    if (headingText != null) {
                        // The binding is built only when all four views are present. The root view
                        // is cast to ConstraintLayout, so the layout's root must be one.
                        this.binding = new PlayerScreenBinding((ConstraintLayout) view, deleteAllImage, recyclerView, dataAvailableText, headingText);
                        // Scoped to this fragment, while SongListFragment takes its
                        // HistoryViewModel from the activity, so the two hold separate instances.
                        this.viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
                        this.binding.deleteAllImage.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // Confirmation is asked only for a non-empty queue, and an empty
                                // one gets a toast. YES clears and saves the queue through
                                // ClearQueueListener, and NO only dismisses.
                                if (PlaybackState.songs.size() > 0) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                    builder.setMessage("Are you sure want to delete?");
                                    builder.setTitle(Html.fromHtml("<font color='#ff2870'>Delete All Data</font>"));
                                    builder.setPositiveButton(Html.fromHtml("<font color='#ff2870'>YES</font>"), new ClearQueueListener(QueueListFragment.this));
                                    builder.setNegativeButton(Html.fromHtml("<font color='#ff2870'>NO</font>"), new DismissDialogListener(QueueListFragment.this));
                                    builder.create().show();
                                    return;
                                }
                                Toast.makeText(activity, "No Data To Delete", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // The fragment itself is the lifecycle owner, so LiveData stops delivering
                        // to this observer once the fragment is destroyed.
                        viewModel.getHistory().observe(this, new PlaylistUpdateObserver(this));

                        binding.recyclerView.setHasFixedSize(true);
                        layoutManager = new LinearLayoutManager(getContext());
                        // The adapter gets the static MainPlayerActivity.instance as its context,
                        // not this fragment's context.
                        queueAdapter = new PlayerSongAdapter(MainPlayerActivity.instance, new ItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Row clicks reach the host's PlaybackListener with the tag queue,
                                // while SongListFragment rows use the tag playlist.
                                listener.playFrom(position, "queue");
                            }
                        }, new PlayerSongAdapter.MenuActionListener() {
                                    @Override
                                    public void onMenuClick(int position, final int index, android.view.View view) {
                                        PopupMenu popup = new PopupMenu(getContext(), view);
                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                            @Override
                                            public boolean onMenuItemClick(MenuItem item) {
                                                switch (item.getItemId()) {
                                                    case R.id.itemremove:
                                                        PlaybackState.isQueueItemRemoved = true;
                                                        // index is passed to the adapter as a separate
                                                        // value from position; it is removed from the list
                                                        // and then used for the removal animation.
                                                        PlaybackState.songs.remove(index);
                                                        queueAdapter.notifyItemRemoved(index);
                                                        // The shortened queue is serialized after the
                                                        // removal and saved, so the stored row matches the
                                                        // list shown. For example, removing one of five
                                                        // songs saves a four-song JSON array.
                                                        String json = new Gson().toJson(PlaybackState.songs);
                                                        viewModel.loadHistory(new QueueSaveCallback(QueueListFragment.this, json));
                                                        // Returning false reports the click as not consumed,
                                                        // although the removal has already been done.
                                                        return false;
                                                    default:
                                                        return false;

                                                }
                                            }
                                        });
                                        popup.inflate(R.menu.queue_menu);
                                        popup.show();
                                    }
                                });

                        binding.recyclerView.setLayoutManager(layoutManager);
                        binding.recyclerView.setAdapter(queueAdapter);
                        return view;
                    }
                }
            }
        }
        // Reached only when a required view is missing. getResourceName turns the last id tried
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // One catch covers both casts, so a host that is not a PlaybackListener or not a
            // MainPlayerActivity gets this ClassCastException.
            listener = (PlaybackListener) context;
            activity = (MainPlayerActivity) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onSomeEventListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
