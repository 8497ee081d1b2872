/*
 * Shows the playlist screen and owns the state that this package's observers and listeners read
 * and fill. onCreateView inflates the songs layout and turns its shuffle icon and label into an
 * add button. That button opens a dialog for naming a new folder, with a timestamped default name.
 * onCreateView also observes the favourites LiveData through PlaylistObserver. The static queue
 * methods start loads whose callbacks receive this fragment. savePlaylist writes the global
 * PlaybackState.songs queue into the history table. onAttach requires the host activity to supply
 * both callback interfaces.
 */
package app.folder.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.PlaybackState;
import app.player.adapter.PlaylistItemAdapter;
import app.music.player.callback.ActivityCallback;
import app.music.player.callback.PlaylistLoadListener;
import app.music.player.callback.SongsCallback;
import ui.binding.SongsPlayerBinding;
import app.gallery.db.CustomFolder;
import app.gallery.db.DatabaseRepository;
import app.gallery.db.HistoryItem;
import app.gallery.db.HistoryViewModel;
import app.gallery.db.InsertHistoryTask;
import app.gallery.db.UpdateHistoryTask;
import app.gallery.model.FolderEntry;
import app.gallery.model.SongItem;

import com.google.gson.Gson;
import com.player.dnegamer.R;
import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlayListFragment extends Fragment {
    public SongsPlayerBinding binding;
    public ActivityCallback activityCallback;
    public SongsCallback songsCallback;
    /**
     * Set in onCreateView. queueFavourites, queueRecentlyPlayed and savePlaylist dereference it,
     * so they need the view to have been created first.
     */
    public HistoryViewModel viewModel;
    /**
     * Rows appended by AddSongRunnable, one per custom folder it is run for.
     */
    public ArrayList<FolderEntry> playlistItems = new ArrayList<>();
    public PlaylistItemAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced by a new Dialog on each tap of the add icon, so it holds the most recent one.
     */
    public Dialog dialog;
    /**
     * Read and reset by SongsAddedObserver. When true, the next folder add is appended to the end
     * of the queue instead of being inserted after its first song.
     */
    public boolean pendingAdd = false;
    public CustomFolder playlist;


    /**
     * Runs LoadFavouritesTask on the repository DAO. AddedFilesCallback receives the result.
     */
    public static void queueFavourites(final PlayListFragment fragment) {

        new DatabaseRepository.LoadFavouritesTask(fragment.viewModel.repository.dao, new AddedFilesCallback(fragment)).execute(new String[0]);

    }

    static public void queueRecentlyPlayed(final PlayListFragment fragment) {

        // Same pattern as queueFavourites, but it runs LoadWatchHistoryTask and hands the result
        // to AddedSongsCallback.
        new DatabaseRepository.LoadWatchHistoryTask(fragment.viewModel.repository.dao, new AddedSongsCallback(fragment)).execute(new String[0]);

    }



    /**
     * Serializes the whole PlaybackState.songs list. If a history row exists, the first row is
     * updated with its id; otherwise a new row is inserted. Either way, writes go through
     * databaseWriteExecutor.
     */
    public void savePlaylist() {

        viewModel.loadHistory(new PlaylistLoadListener() {
            @Override
            public void onHistoryLoaded(List<HistoryItem> list) {
                Gson serializer = new Gson();
                // Serializes the queue as it stands when the history load returns, not as it was
                // when savePlaylist was called.
                String json = serializer.toJson(PlaybackState.songs);


                // Only the first row is reused. With rows 7 and 9, row 7 gets the new JSON and row
                // 9 is left as it is.
                if (list.size() > 0) {
                    HistoryItem historyItem = new HistoryItem(list.get(0).id, json);
                    HistoryRoomDatabase.databaseWriteExecutor.execute(new UpdateHistoryTask(viewModel.repository, historyItem));
                } else {
                    HistoryItem historyItem = new HistoryItem(json);
                    HistoryRoomDatabase.databaseWriteExecutor.execute(new InsertHistoryTask(viewModel.repository, historyItem));
                }

            }
        });


    }

    /**
     * Filled by FolderTrackObserver right before it passes this list to songsCallback.playFolder.
     */
    public ArrayList<SongItem> folderSongs = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = SongsPlayerBinding.inflate(inflater, container, false);
        final ConstraintLayout root = binding.rootView;
        // The ViewModel is scoped to this fragment, so the same HistoryViewModel instance is
        // returned for it across configuration changes.
        viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);

        binding.shuffleImage.setVisibility(View.VISIBLE);
        binding.shuffleText.setVisibility(View.VISIBLE);
        binding.shuffleText.setText("Playlist");
        binding.shuffleImage.setImageResource(R.drawable.ic_add);
        binding.shuffleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(getActivity());
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_create_playlist_player);
                final TextView cancel = dialog.findViewById(R.id.txtCancel);
                final TextView create = dialog.findViewById(R.id.txtCreate);
                final ImageView clear = dialog.findViewById(R.id.imgClear);
                final EditText folderName = dialog.findViewById(R.id.edtFileName);
                final TextView warning = dialog.findViewById(R.id.txtWarning);
                clear.setVisibility(View.VISIBLE);
                create.setText("Create");


                // The pattern yields eight date digits, an underscore and six time digits. The
                // default name is therefore PlayList plus 15 characters, and it differs between
                // taps made at least a second apart.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String currentDateandTime = sdf.format(new Date());

                folderName.setText("PlayList" + currentDateandTime);
                // The cursor stays hidden until ShowCursorClickListener handles a tap on the
                // field.
                folderName.setCursorVisible(false);
                folderName.addTextChangedListener(new SearchTextWatcher(PlayListFragment.this,folderName, warning));

                folderName.setOnClickListener(new ShowCursorClickListener(PlayListFragment.this,folderName));

                cancel.setOnClickListener(new DismissClickListener(PlayListFragment.this));
                create.setOnClickListener(new CreateFolderClickListener(PlayListFragment.this,warning, folderName));
                clear.setOnClickListener(new ClearTextListener(PlayListFragment.this,folderName));

                Window window = dialog.getWindow();
                // The window fills the screen and has a transparent background, so only what the
                // dialog layout itself draws is visible.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

            }
        });


        // The fragment is the lifecycle owner, so PlaylistObserver gets updates only while the
        // fragment is started, and it is removed when the fragment is destroyed.
        viewModel.getFavourites().observe(this, new PlaylistObserver(this));
        return root;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both casts must succeed. A failure is rethrown as a ClassCastException whose message
        // includes the context's toString.
        try {
            activityCallback = (ActivityCallback) context;
            songsCallback = (SongsCallback) context;
        } catch (ClassCastException castException) {
            /** The activity does not implement the listener. */
            throw new ClassCastException(context.toString()
                    + " must implement onSomeEventListener");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
