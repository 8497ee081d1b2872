/*
 * Drives the overflow menu on each playlist row, picking one of two popup menus from the row's
 * selected flag. Selected rows are handled as custom folders, read at index position-2, and offer
 * play, delete, add to queue, play next and rename. Other rows are served by
 * PlaylistMenuClickListener, which knows only position 0 (favourites) and position 1 (recently
 * played). Data loads go through database tasks and return through callbacks that resolve stored
 * paths in MediaStore and hand the songs to the fragment's songsCallback. Every piece of state
 * read or written lives on the owning SongListObserver2's fragment or on PlaybackState.
 */
package app.folder.ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.LiveData;

import app.gallery.PlaybackState;
import app.player.adapter.PlayerSongAdapter;
import app.gallery.callback.ListDataCallback;
import app.gallery.callback.PlaylistLoadCallback;
import app.gallery.db.CustomFolder;
import app.gallery.db.DatabaseRepository;
import app.gallery.db.DeleteCustomFolderTask;
import app.gallery.db.FavouriteSong;
import app.gallery.db.HistoryViewModel;
import app.gallery.db.WatchHistoryEntry;
import app.gallery.model.SongItem;

import com.player.dnegamer.R;
import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the adapter's menu callbacks and reaches the fragment only through owner.
 * SongListObserver2 builds a new instance each time it rebuilds the adapter.
 */
public class PlaylistItemMenu implements PlayerSongAdapter.MenuActionListener {

    public final SongListObserver2 owner;

    public PlaylistItemMenu(SongListObserver2 observer) {
        owner = observer;
    }

    /**
     * id goes to the delete task and the rename listener. position indexes playlistItems and, in
     * the second menu, picks the data source.
     */
    @Override
    public void onMenuClick(int id, int position, View v) {
        PopupMenu pop = new PopupMenu(owner.fragment.getContext(), v);
        // The row's selected flag decides which menu resource and click handler are used, so it
        // must match the position the adapter reports.
        if (owner.fragment.playlistItems.get(position).selected) {
            pop.inflate(R.menu.playlist_menu);
            pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.itemPlay:
                            // Playing a custom folder clears the recently-played flag, as playing
                            // favourites does.
                            PlaybackState.isRecentlyPlayed = false;
                            // The folder list is loaded fresh, and the folder's path LiveData is
                            // observed only after that list arrives.
                            owner.fragment.viewModel.loadCustomFolders(new ListDataCallback() {
                                @Override
                                public void onMatchesLoaded(List<String> list) {

                                }

                                @Override
                                public void onCustomFoldersLoaded(List<CustomFolder> list) {
                                    // Rows 0 and 1 are the fixed favourites and recent rows, so
                                    // custom folders start at row 2; for example, row 4 reads
                                    // list.get(2). The loaded list must therefore hold at least
                                    // position-1 entries.
                                    int folderId = list.get(position-2).id;
                                    LiveData files = owner.fragment.viewModel.getCustomFolderPaths(folderId);
                                    // The observer is bound to the activity's lifecycle rather
                                    // than the fragment's, and it is given the row position.
                                    files.observe(owner.fragment.getActivity(), new FolderTrackObserver(PlaylistItemMenu.this, position));

                                }
                            });
                            break;
                        case R.id.itemDeleteList: {
                            DatabaseRepository repository = owner.fragment.viewModel.repository;
                            // The delete runs on the database write executor, off the main thread;
                            // nothing here refreshes the list directly.
                            HistoryRoomDatabase.databaseWriteExecutor.execute(new DeleteCustomFolderTask(repository, id));
                            break;
                        }
                        case R.id.itemAddqueueList:
                            // Add to queue and play next issue the same load and differ only in
                            // pendingAdd being set first. Each call passes a fresh empty list
                            // along with the row position.
                            owner.fragment.pendingAdd = true;
                            owner.fragment.viewModel.loadCustomFolders(new PlaylistSongsCallback(owner.fragment, position, new ArrayList<>()));
                            break;
                        case R.id.itemPlayListNext:
                            owner.fragment.viewModel.loadCustomFolders(new PlaylistSongsCallback(owner.fragment, position, new ArrayList<>()));
                            break;
                        // Rename reuses the create-playlist dialog layout with the clear icon
                        // hidden and the confirm label set to Ok. CreateFolderListener receives
                        // the row id together with the name field and the warning text.
                        case R.id.itemRename: {
                            PlayListFragment fragment = owner.fragment;
                            fragment.dialog = new Dialog(fragment.getActivity());
                            fragment.dialog.setCancelable(true);
                            fragment.dialog.setContentView(R.layout.dialog_create_playlist_player);
                            TextView txtCancel = (TextView) fragment.dialog.findViewById(R.id.txtCancel);
                            TextView txtCreate = (TextView) fragment.dialog.findViewById(R.id.txtCreate);
                            ImageView imgClear = (ImageView) fragment.dialog.findViewById(R.id.imgClear);
                            EditText edtFileName = (EditText) fragment.dialog.findViewById(R.id.edtFileName);
                            TextView txtWarning = (TextView) fragment.dialog.findViewById(R.id.txtWarning);
                            imgClear.setVisibility(View.GONE);
                            txtCreate.setText("Ok");
                            edtFileName.addTextChangedListener(new NameCheckWatcher(fragment, edtFileName, txtWarning));
                            edtFileName.setOnClickListener(new ShowCursorListener(fragment, edtFileName));
                            // The cancel listener is built from the fragment alone, and the dialog
                            // is kept on fragment.dialog rather than in a local variable.
                            txtCancel.setOnClickListener(new DismissDialogListener2(fragment));
                            txtCreate.setOnClickListener(new CreateFolderListener(fragment, txtWarning, edtFileName, id));
                            imgClear.setOnClickListener(new ClearSearchListener(fragment, edtFileName));
                            Window window = fragment.dialog.getWindow();
                            // full-screen dialog with a transparent background
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            fragment.dialog.show();
                            break;
                        }
                    }
                    // Returning false reports the click as not consumed, for every item including
                    // ids that no case matches.
                    return false;
                }
            });

        } else {
            // Rows without the selected flag get the shorter menu, whose handler only acts for
            // positions 0 and 1.
            pop.inflate(R.menu.playlist_menu_sec);
            pop.setOnMenuItemClickListener(new PlaylistMenuClickListener(this, position));
        }
        pop.show();
    }

    /**
     * Handles the second menu. position is captured when the popup is built and decides the
     * source: 0 reads favourites, 1 reads watch history, and any other value only shows an error
     * toast.
     */
    private class PlaylistMenuClickListener implements PopupMenu.OnMenuItemClickListener {
        private final PlaylistItemMenu menu;
        private final int position;

        public PlaylistMenuClickListener(PlaylistItemMenu menu, int position) {
            this.menu = menu;
            this.position = position;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.itemPlay:
                    if(this.position == 0) {
                        // Favourites start with isRecentlyPlayed false and recent history with true, so
                        // the two sources set the playback flag differently.
                        PlaybackState.isRecentlyPlayed = false;
                        HistoryViewModel viewModel = menu.owner.fragment.viewModel;
                        FavoritesLoadCallback callback = new FavoritesLoadCallback(PlaylistMenuClickListener.this);
                        DatabaseRepository repository = viewModel.repository;
                        // The load runs as an async task, and the result arrives in
                        // FavoritesLoadCallback.onFavouritesLoaded.
                        new DatabaseRepository.LoadFavouritesTask(repository.dao, callback).execute(new String[0]);
                    }
                    else if(position == 1) {
                        PlaybackState.isRecentlyPlayed = true;
                        HistoryViewModel viewModel = menu.owner.fragment.viewModel;
                        RecentLoadCallback callback = new RecentLoadCallback(PlaylistMenuClickListener.this);
                        DatabaseRepository repository = viewModel.repository;
                        // Mirrors the favourites load: the task runs asynchronously and its result
                        // arrives in RecentLoadCallback.onWatchHistoryLoaded.
                        new DatabaseRepository.LoadWatchHistoryTask(repository.dao, callback).execute(new String[0]);
                    }
                    else {
                        Toast.makeText(menu.owner.fragment.getContext(),"Something goes to Wrong",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.itemAddqueueList:
                    // pendingAdd is set before the position check, so it stays true even when the
                    // position is neither 0 nor 1 and only the toast appears.
                    menu.owner.fragment.pendingAdd = true;
                    if(this.position == 0) {
                        // The same static helpers serve play next below, which calls them without
                        // touching pendingAdd.
                        PlayListFragment.queueFavourites(menu.owner.fragment);
                    } else if(this.position == 1) {
                        PlayListFragment.queueRecentlyPlayed(menu.owner.fragment);
                    } else {
                        Toast.makeText(menu.owner.fragment.getContext(),"Something goes to Wrong",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.itemPlayListNext:
                   if(this.position == 0) {
                       PlayListFragment.queueFavourites(menu.owner.fragment);
                   } else if(this.position == 1) {
                       PlayListFragment.queueRecentlyPlayed(menu.owner.fragment);
                   } else {
                       Toast.makeText(menu.owner.fragment.getContext(),"Something goes to Wrong",Toast.LENGTH_SHORT).show();
                   }
                    break;
            }
            return false;
        }

        /**
         * Built only for position 0, it handles the favourites result and ignores watch history.
         */
        private class FavoritesLoadCallback implements PlaylistLoadCallback {
            private final PlaylistMenuClickListener listener;

            public FavoritesLoadCallback(PlaylistMenuClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onWatchHistoryLoaded(List<WatchHistoryEntry> watchList) {

            }

            /**
             * There is no empty-list check here: an empty result clears folderSongs and still
             * calls playFolder with the empty buffer.
             */
            @Override
            public void onFavouritesLoaded(List<FavouriteSong> songList) {
                listener.menu.owner.fragment.folderSongs.clear();
                for(int i=0; i<songList.size(); i++) {
                    // Each favourite path gets its own MediaStore query. Unmatched paths add
                    // nothing, and songs appear in the order of the favourites list.
                    String path = songList.get(i).songPath;
                    Context context = listener.menu.owner.fragment.getContext();
                    ContentResolver mContentResolver = context.getContentResolver();
                    String[] projection = {
                            MediaStore.Audio.Media.ALBUM,
                            MediaStore.Audio.Media.ARTIST,
                            MediaStore.Audio.Media.TRACK,
                            MediaStore.Audio.Media.TITLE,
                            MediaStore.Audio.Media.DISPLAY_NAME,
                            MediaStore.Audio.Media.DATA,
                            MediaStore.Audio.Media.DURATION,
                            MediaStore.Audio.Media.YEAR,
                            MediaStore.Audio.Media.ALBUM_ID,
                    };
                    String selection = MediaStore.Audio.Media.DATA + " = ?";
                    String[] selectionarg = {path};
                    String sortOrder = "";
                    Cursor mCursor = mContentResolver.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            projection,    // Which columns to return
                            selection, // Which rows to return
                            selectionarg,       // Selection arguments
                            sortOrder        // Ordering
                    );
                    while (mCursor.moveToNext()) {

                        SongItem song = new SongItem();
                        song.artist = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                        song.title = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        song.path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                        song.dateAdded = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                        song.duration = songList.get(i).id;
                        listener.menu.owner.fragment.folderSongs.add(song);

                    }
                    mCursor.close();
                }
                // The shared buffer is handed over by reference with the tag MyFavplayFolder and
                // position 0, the only position for which this callback is created.
                listener.menu.owner.fragment.songsCallback.playFolder(listener.menu.owner.fragment.folderSongs,"MyFavplayFolder",listener.position);
            }
        }

        /**
         * Follows the same flow as FavoritesLoadCallback but reads watch history. It is only
         * created for position 1.
         */
        private class RecentLoadCallback implements PlaylistLoadCallback {
            private final PlaylistMenuClickListener listener;

            public RecentLoadCallback(PlaylistMenuClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onFavouritesLoaded(List<FavouriteSong> songList) {

            }

            @Override
            public void onWatchHistoryLoaded(List<WatchHistoryEntry> watchList) {
                // This is the same folderSongs buffer that the other callbacks clear and refill.
                listener.menu.owner.fragment.folderSongs.clear();
                for(int i=0; i<watchList.size(); i++) {
                    String path = watchList.get(i).songPath;
                    Context context = listener.menu.owner.fragment.getContext();
                    ContentResolver mContentResolver = context.getContentResolver();
                    String[] projection = {
                            MediaStore.Audio.Media.ALBUM,
                            MediaStore.Audio.Media.ARTIST,
                            MediaStore.Audio.Media.TRACK,
                            MediaStore.Audio.Media.TITLE,
                            MediaStore.Audio.Media.DISPLAY_NAME,
                            MediaStore.Audio.Media.DATA,
                            MediaStore.Audio.Media.DURATION,
                            MediaStore.Audio.Media.YEAR,
                            MediaStore.Audio.Media.ALBUM_ID,
                    };
                    String selection = MediaStore.Audio.Media.DATA + " = ?";
                    String[] selectionarg = {path};
                    String sortOrder = "";
                    Cursor mCursor = mContentResolver.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            projection,    // Which columns to return
                            selection, // Which rows to return
                            selectionarg,       // Selection arguments
                            sortOrder        // Ordering
                    );
                    while (mCursor.moveToNext()) {

                        SongItem song = new SongItem();
                        song.artist = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                        song.title = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        song.path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                        song.dateAdded = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                        song.duration = watchList.get(i).id;
                        listener.menu.owner.fragment.folderSongs.add(song);

                    }
                    mCursor.close();
                }
                // The tag RecentplayFolder and position 1 are passed, matching the row that opened
                // the menu.
                listener.menu.owner.fragment.songsCallback.playFolder(listener.menu.owner.fragment.folderSongs,"RecentplayFolder",listener.position);
            }
        }
    }
}
