/*
 * Lists the songs of one library tab, chosen by the position argument. Tab 0 observes favourites,
 * tab 1 the watch history, and tabs 2 and up the custom folder at index position minus 2.
 * addSongToQueue finds a song in MediaStore by its file path and puts it into PlaybackState.songs,
 * either at index 1 or at the end as appendToEnd says. It then removes duplicates and saves the
 * queue as JSON in the history table.
 */
package app.folder.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.PlaybackState;
import app.player.adapter.PlaylistSongAdapter;
import ui.binding.SongsPlayerBinding;
import app.gallery.db.CustomFolder;
import app.gallery.db.HistoryItem;
import app.gallery.db.HistoryViewModel;
import app.gallery.db.InsertHistoryTask;
import app.gallery.db.UpdateHistoryTask;
import app.gallery.callback.ListDataCallback;
import app.music.player.callback.PlaybackListener;
import app.music.player.callback.PlaylistLoadListener;
import app.gallery.model.SongItem;

import com.google.gson.Gson;
import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;
import com.player.dnegamer.activity.MainPlayerActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SongListFragment extends Fragment {

    public SongsPlayerBinding binding;
    /**
     * Static and shared by all instances. addSongToQueue and SongMenuListener read rows from it by
     * position, so it must match the rows the adapter shows.
     */
    public static ArrayList<SongItem> songList = new ArrayList<>();
    // the observers publish the rebuilt songList here; onCreateView shows it through songAdapter
    public static MutableLiveData<ArrayList<SongItem>> songListData = new MutableLiveData<>();
    public static PlaylistSongAdapter songAdapter;
    /**
     * Tab index from the arguments: 0 for favourites, 1 for watch history, 2 and up for custom
     * folders. PlaylistItemClickListener and SongMenuListener branch on it.
     */
    public int position;
    public PlaybackListener listener;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Set by SongMenuListener just before addSongToQueue. true appends to the end of the queue and
     * false inserts at index 1, and addSongToQueue resets it to false after an append.
     */
    public boolean appendToEnd = false;
    public HistoryViewModel viewModel;
    public MainPlayerActivity activity;


    public SongListFragment() {

    }

    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {

        binding = SongsPlayerBinding.inflate(inflater, container, false);
        // Taken from the activity, so the view model outlives this fragment and is shared with
        // other fragments that ask the activity for it.
        viewModel = new ViewModelProvider(getActivity()).get(HistoryViewModel.class);
        // Bundle.getInt returns 0 for a missing key, so a fragment created without position shows
        // favourites.
        position = getArguments().getInt("position");
        binding.recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getContext());
        songAdapter = new PlaylistSongAdapter(getActivity(), new PlaylistItemClickListener(this),
                new SongAdapterCallback(this));
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(songAdapter);
        songListData.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                // The cast assumes every value posted is an ArrayList of SongItem. The update goes
                // to the static songAdapter, which is the one created most recently.
                songAdapter.updateSongs((ArrayList<SongItem>) value);
            }
        });

        if (position == 1) {
            viewModel.getWatchHistory().observe(this, new SongListObserver(this));
        } else if (position == 0) {
            viewModel.getFavourites().observe(this, new AlbumSongLoadObserver(this));
        } else {
            // Custom folders start at position 2

            viewModel.loadCustomFolders(new ListDataCallback() {
                @Override
                public void onCustomFoldersLoaded(List<CustomFolder> folders) {
                    // position minus 2 maps the tab to the folder list, so position 3 reads
                    // folders.get(1). A tab past the number of loaded folders throws
                    // IndexOutOfBoundsException.
                    int id = folders.get(position - 2).id;
                    viewModel.getCustomFolderPaths(id).observe(SongListFragment.this, new FolderSongLoadObserver(SongListFragment.this));
                }

                @Override
                public void onMatchesLoaded(List<String> names) {
                }
            });
        }

        return binding.rootView;
    }

    /**
     * position indexes the static songList. The path is the only key used to find the MediaStore
     * row, and the duration comes from the list entry, not from the query.
     */
    public void addSongToQueue(int position) {
        String path = songList.get(position).path;

        // Matches on the DATA file-path column, so a song not in MediaStore adds nothing, but the
        // dedupe and save below still run.
        Cursor cursor = getContext().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.TRACK,
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.ALBUM_ID},
                MediaStore.Audio.Media.DATA + " = ?",
                new String[]{path},
                "");

        SongItem songItem;
        while (cursor.moveToNext()) {
            songItem = new SongItem();
            songItem.artist = cursor.getString(cursor.getColumnIndex("artist"));
            songItem.title = cursor.getString(cursor.getColumnIndex("title"));
            songItem.path = cursor.getString(cursor.getColumnIndex("_data"));
            // dateAdded holds the album id, as the scan stores it.
            songItem.dateAdded = cursor.getLong(cursor.getColumnIndex("album_id"));
            songItem.duration = songList.get(position).duration;

            // An empty queue takes the song as its only entry. Otherwise appendToEnd adds it last
            // and is reset, or else it goes in at index 1; play next on D with queue [A,B,C] gives
            // [A,D,B,C].
            if (PlaybackState.songs.size() <= 0) {
                PlaybackState.songs.add(songItem);
            } else if (appendToEnd) {
                PlaybackState.songs.add(songItem);
                appendToEnd = false;
            } else
                PlaybackState.songs.add(1, songItem);
        }
        cursor.close();

        // SongItem must be Comparable, or this TreeSet throws ClassCastException. It collapses
        // items that compareTo treats as equal and keeps the first of each.
        TreeSet<SongItem> sortedSet = new TreeSet<>(PlaybackState.songs);
        // A LinkedHashSet drops equals-duplicates and keeps queue order. retainAll then keeps only
        // items equal to a TreeSet survivor, so when compareTo and equals agree, a song queued
        // twice stays once at its first position.
        Set<SongItem> set = new LinkedHashSet<>(PlaybackState.songs);
        set.retainAll(new LinkedHashSet<>(sortedSet));
        PlaybackState.songs = new ArrayList<>(set);

        // Same insert-or-update as QueueSaveCallback, but the JSON is built inside the callback,
        // so it reflects the queue when the history finishes loading.
        viewModel.loadHistory(new PlaylistLoadListener() {
            @Override
            public void onHistoryLoaded(List<HistoryItem> items) {
                String json = new Gson().toJson(PlaybackState.songs);
                if (items.size() <= 0) {
                    HistoryItem item = new HistoryItem(json);
                    HistoryRoomDatabase.databaseWriteExecutor.execute(new InsertHistoryTask(viewModel.repository, item));
                } else {
                    HistoryItem item = new HistoryItem(items.get(0).id, json);
                    HistoryRoomDatabase.databaseWriteExecutor.execute(new UpdateHistoryTask(viewModel.repository, item));
                }
            }
        });
        Toast.makeText(getContext(), "Add to Queue...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // As in QueueListFragment, the host must be both a PlaybackListener and a
            // MainPlayerActivity, or a ClassCastException with this message is thrown.
            listener = (PlaybackListener) context;
            activity = (MainPlayerActivity) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onSomeEventListener");
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }
}
