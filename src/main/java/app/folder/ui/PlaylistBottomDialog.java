/*
 * Bottom sheet that lists the favourites list and each custom folder with their song counts, and
 * adds PlaybackState.currentSong to the one tapped. onCreateView binds the views by id and counts
 * favourites and each folder's paths on short worker threads that the calling thread joins. It
 * then fills the adapter inside the custom-folder callback. A tap checks the database for the
 * song, queues an insert on the write executor when the song is absent, shows the outcome in a
 * toast and closes the sheet. The host must be a MainPlayerActivity.
 */
package app.folder.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.player.dnegamer.R;
import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;
import com.player.dnegamer.activity.MainPlayerActivity;

import app.gallery.PlaybackState;
import app.gallery.listener.ItemClickListener;
import app.gallery.callback.ListDataCallback;
import app.gallery.db.CustomFolder;
import app.gallery.db.CustomFolderPath;
import app.gallery.db.DatabaseRepository;
import app.gallery.db.FavouriteSong;
import app.gallery.db.HistoryViewModel;
import app.gallery.db.InsertCustomFolderPathTask;
import app.gallery.db.InsertFavouriteTask;
import app.gallery.model.FolderEntry;
import app.player.adapter.BottomPlayerAdapter;
import app.player.adapter.PlayerSongAdapter;
import ui.binding.RecyclerLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class PlaylistBottomDialog extends BottomSheetDialogFragment {


    public RecyclerLayoutBinding binding;
    /**
     * The favourites entry is added first and custom folders follow in callback order, so a tap
     * position minus 1 indexes customFolders.
     */
    public ArrayList<FolderEntry> playlists = new ArrayList<>();
    public RecyclerView.LayoutManager layoutManager;
    public BottomPlayerAdapter playlistAdapter;
    public HistoryViewModel viewModel;
    public MainPlayerActivity activity;
    /**
     * Set on a custom-folder tap and read by the insert in that check's callback.
     */
    public CustomFolderPath pendingPlaylistSong;
    public FavouriteSong pendingFavourite;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails unless the sheet is shown by a MainPlayerActivity.
        activity = (MainPlayerActivity) getActivity();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // Each required view is looked up in turn, with id holding the one being looked up, so if
        // any is missing the throw at the end names that view.
        View view = layoutInflater.inflate(R.layout.bottom_dialog_player, viewGroup, false);
        int id = R.id.recTest;
        RecyclerView recyclerView = view.findViewById(id);
        if (recyclerView != null) {
            id = R.id.txtPlayList;
            TextView textView = view.findViewById(id);
            if (textView != null) {
                id = R.id.view;
                final View emptyView = view.findViewById(id);
                if (emptyView != null) {

                    final ConstraintLayout root = (ConstraintLayout) view;
                    binding = new RecyclerLayoutBinding(root, recyclerView, textView, emptyView);

                    viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
                    // The favourites count runs on its own thread and is joined at once, so this
                    // thread waits for it; this puts the favourites entry into playlists before
                    // any folder entry.
                    Thread customFolderThread = new Thread(new Runnable() {
                        public void run() {
                            int favSongCounts = viewModel.countFavourites();
                            FolderEntry playlist = new FolderEntry("My Favourite", favSongCounts, 0, false);
                            playlists.add(playlist);
                        }
                    });
                    customFolderThread.setPriority(Thread.MAX_PRIORITY);
                    customFolderThread.start();
                    try {
                        customFolderThread.join();
                    } catch (InterruptedException iex) {
                        // If the join is interrupted, the stack trace is printed and setup carries
                        // on.
                        iex.printStackTrace();
                    }

                    viewModel.loadCustomFolders(new ListDataCallback() {
                        public void onMatchesLoaded(List<String> list) {
                        }

                        public void onCustomFoldersLoaded(final List<CustomFolder> customFolders) {
                            // Each folder is counted on its own thread that is joined before the
                            // next one starts, so entries are added in customFolders order and no
                            // two threads write playlists at once.
                            for (int i = 0; i < customFolders.size(); i++) {
                                final int index = i;
                                Thread thread = new Thread(new Runnable() {
                                    public void run() {
                                        int folderSongCounts = viewModel.countCustomFolderPaths(customFolders.get(index).id);
                                        // A folder entry carries the folder's id and a true flag;
                                        // the favourites entry uses id 0 and false.
                                        FolderEntry playlist = new FolderEntry(customFolders.get(index).folderName, folderSongCounts, customFolders.get(index).id, true);
                                        playlists.add(playlist);
                                    }
                                });
                                thread.setPriority(Thread.MAX_PRIORITY);
                                thread.start();
                                try {
                                    thread.join();
                                } catch (InterruptedException iex) {
                                    iex.printStackTrace();
                                }
                            }


                            // The adapter is created only in this callback, so the sheet's list
                            // stays empty until the custom folders have loaded.
                            binding.recyclerView.setHasFixedSize(true);
                            layoutManager = new LinearLayoutManager(getContext());
                            playlistAdapter = new BottomPlayerAdapter(getContext(), playlists, new ItemClickListener() {
                                @Override
                                public void onItemClick(int position) {

                                    // Entry 0 is the favourites list, the rest are the custom folders
                                    if (position == 0) {
                                        // pendingFavourite is stored in a field, so the insert in
                                        // the callback uses the value set by the last click.
                                        pendingFavourite = new FavouriteSong(PlaybackState.currentSong);
                                        // The check gets the DAO and the current song path and
                                        // reports matching paths through onMatchesLoaded.
                                        new DatabaseRepository.CheckFavouriteTask(viewModel.repository.dao, new ListDataCallback() {
                                            @Override
                                            public void onMatchesLoaded(List<String> list) {
                                                String msg;
                                                // A match equal to the current path means the song
                                                // is already a favourite, so nothing is inserted.
                                                if (list.contains(PlaybackState.currentSong)) {
                                                    msg = "Already added...";
                                                } else {

                                                    HistoryRoomDatabase.databaseWriteExecutor.execute(new InsertFavouriteTask(viewModel.repository, pendingFavourite));
                                                    msg = "Add to playlist...";
                                                }
                                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onCustomFoldersLoaded(List<CustomFolder> list) {

                                            }
                                        }, PlaybackState.currentSong).execute(new String[0]);
                                    } else {

                                        // Row 1 maps to customFolders.get(0); e.g. a tap on row 3
                                        // targets customFolders.get(2).
                                        int id = position - 1;
                                        // Built from the current song path and the chosen folder's
                                        // id before the check starts.
                                        pendingPlaylistSong = new CustomFolderPath(PlaybackState.currentSong, customFolders.get(id).id);
                                        // The same check, limited to the chosen folder's id.
                                        new DatabaseRepository.CheckSongInFolderTask(viewModel.repository.dao, new ListDataCallback() {
                                            @Override
                                            public void onMatchesLoaded(List<String> list) {
                                                String msg;

                                                if (list.contains(PlaybackState.currentSong)) {
                                                    msg = "Already added...";
                                                } else {
                                                    HistoryRoomDatabase.databaseWriteExecutor.execute(new InsertCustomFolderPathTask(viewModel.repository, pendingPlaylistSong));
                                                    msg = "Add to playlist...";
                                                }
                                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onCustomFoldersLoaded(List<CustomFolder> list) {

                                            }
                                        }, PlaybackState.currentSong, customFolders.get(id).id).execute(new String[0]);
                                    }

                                    // The dialog is dismissed right away; the checks and inserts
                                    // finish afterwards, and their toasts use the activity kept
                                    // at attach, since getActivity() is gone once the dialog is.
                                    dismiss();
                                }
                            }, new PlayerSongAdapter.MenuActionListener() {
                                @Override
                                public void onMenuClick(int position, int token, View icon) {

                                }
                            });

                            binding.recyclerView.setLayoutManager(layoutManager);
                            binding.recyclerView.setAdapter(playlistAdapter);


                        }
                    });
                    return root;
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id into its
        // resource name for the message.
        String errors = "Missing required view with ID: ";
        throw new NullPointerException(errors.concat(view.getResources().getResourceName(id)));
    }
}
