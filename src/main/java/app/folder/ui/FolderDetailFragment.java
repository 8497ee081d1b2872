/*
 * Lists the audio files that sit directly in one folder picked from FolderListFragment.folders,
 * and lets the user play them or put one into the shared play queue. onCreateView queries
 * MediaStore for paths under that folder and keeps files that exist, are not .amr and last at
 * least 30 seconds. The sorted result goes into the static songs list, which the adapter and the
 * shuffle button use. addToQueue rereads one song's row, places it in PlaybackState.songs, removes
 * duplicates and saves the queue as JSON in the history table. The host activity must implement
 * the listener types cast in onAttach.
 */
package app.folder.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;
import com.player.dnegamer.PlayerAppLifeCycleObserver;
import com.player.dnegamer.activity.MainPlayerActivity;

import app.gallery.PlaybackState;
import app.music.player.callback.PlaybackListener;
import app.music.player.callback.PlaylistLoadListener;
import app.gallery.db.HistoryItem;
import app.gallery.db.HistoryViewModel;
import app.gallery.db.InsertHistoryTask;
import app.gallery.db.UpdateHistoryTask;
import app.gallery.model.SongItem;
import app.player.adapter.SearchableSongAdapter;
import ui.binding.SongsPlayerBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Pattern;

public class FolderDetailFragment extends Fragment {

    public SongsPlayerBinding binding;
    public PlaybackListener songListener;
    public MainPlayerActivity activity;
    public int position;
    /**
     * Static and replaced on each onCreateView, so it refers to the adapter of the most recently
     * created view.
     */
    public static SearchableSongAdapter searchAdapter;
    /**
     * Static list that SongMenuItemListener indexes with adapter positions, so its order must
     * match the adapter's rows; each onCreateView replaces it with the sorted scan.
     */
    public static ArrayList<SongItem> songs = new ArrayList<>();
    public SongsFragment.PlayListener navigator;
    public RecyclerView.LayoutManager layoutManager;
    public String folderPath;
    public HistoryViewModel viewModel;
    /**
     * Set by SongMenuItemListener just before addToQueue: true appends the song, false inserts it
     * at index 1. addToQueue resets it to false only when it is used for an append.
     */
    public boolean addToEnd = false;
    public static ArrayList<PlayerAppLifeCycleObserver> lifecycleObservers = new ArrayList<>();

    // Keeps the app's lifecycle observer, registered once at start.
    public static void addLifecycleObserver(PlayerAppLifeCycleObserver observer) {
        lifecycleObservers.add(observer);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be a PlaybackListener, and the activity must be both a
        // MainPlayerActivity and a SongsFragment.PlayListener; a failed cast is rethrown with the
        // context's text in the message.
        try {
            songListener = (PlaybackListener) context;
            activity = (MainPlayerActivity) getActivity();
            navigator = (SongsFragment.PlayListener) getActivity();


        } catch (ClassCastException e) {

            throw new ClassCastException(context.toString()
                    + " must implement onSomeEventListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        binding = SongsPlayerBinding.inflate(inflater, container, false);

        viewModel = new ViewModelProvider(this)
                .get(HistoryViewModel.class);

        binding.shuffleText.setVisibility(View.VISIBLE);
        binding.shuffleImage.setVisibility(View.VISIBLE);

        binding.recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());

        // The position argument indexes FolderListFragment.folders, so that static list must still
        // hold the tapped entry; its name is the folder path used in the query.
        position = getArguments().getInt("position");
        folderPath = FolderListFragment.folders.get(position).name;
        List<SongItem> list = new ArrayList<>();
        List<String> foldersToDelete = new ArrayList<>();


        // Two passes, but pass 0 (images) is skipped, so only the audio table is queried.
        for (int i = 0; i < 2; i++) {
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            if (i == 0) {
                continue;
            } else if (i == 1) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION};
            // A LIKE prefix also matches deeper and sibling paths, e.g. /music% matches
            // /music2/a.mp3 and /music/sub/b.mp3, and an underscore in the path acts as a
            // one-character wildcard; the regex below narrows the rows.
            String[] args = {folderPath + "%"};
            String selection = MediaStore.Audio.Media.DATA + " like ? ";

            ContentResolver contentResolver = MainPlayerActivity.instance.getContentResolver();
            Cursor cursor = contentResolver.query(contentUri, projection, selection, args, null);
            // Only files directly inside the folder, not in its subfolders
            String patternString = Pattern.quote(folderPath) + "/[^/]*";
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);

                do {
                    String songPath = cursor.getString(columnIndex);

                    if (songPath.matches(patternString)) {

                        // Paths found in PlaybackState.folderNames are left out of the list.
                        if (!PlaybackState.folderNames.contains(songPath)) {

                            File file = new File(songPath);

                            // Files that no longer exist on disk are not listed; their paths are
                            // collected in foldersToDelete.
                            if (file.exists()) {

                                SongItem song = new SongItem();
                                // Columns are read by projection order: 0 path, 1 title, 2 album,
                                // 3 artist, 4 album id, 5 duration in milliseconds.
                                String path = cursor.getString(0);
                                String title = cursor.getString(1);
                                String album = cursor.getString(2);
                                String artist = cursor.getString(3);

                                Long albumId = cursor.getLong(4);
                                int duration = cursor.getInt(5);


                                boolean isAmr = path.contains(".amr");

                                song.title = title;
                                song.album = album;
                                song.artist = artist;
                                song.path = path;
                                // The album id is what gets stored in dateAdded.
                                song.dateAdded = albumId;
                                // A song is kept only if ".amr" appears nowhere in its path and it
                                // lasts at least 30000 ms: a 29900 ms clip is dropped, a 30000 ms
                                // one is kept.
                                if (!isAmr && (duration >= 30 * 1000)) {
                                    list.add(song);
                                }
                            } else {
                                foldersToDelete.add(file.getAbsolutePath());
                            }

                        }
                    }

                } while (cursor.moveToNext());
            }
            // An empty cursor is closed too.
            if (cursor != null) {
                cursor.close();
            }


        }


        // Sorts by SongItem's natural ordering; the cast below holds because list was created as
        // an ArrayList.
        Collections.sort(list);
        songs = (ArrayList<SongItem>) list;

        // Shuffle hands the whole folder list to the activity under the tag "folderDetail";
        // tapping the image forwards to this text view's click.
        binding.shuffleText.setOnClickListener(v -> {
          navigator.onPlaySongs(songs, "folderDetail");
        });

        binding.shuffleImage.setOnClickListener(v ->  binding.shuffleText.performClick());

        // Tapping a row plays from that index with the tag "folder"; menu actions go through a
        // FolderDetailMenuCallback bound to this fragment.
        searchAdapter = new SearchableSongAdapter(getActivity(), songs, index -> songListener.playFrom(index, "folder"), new FolderDetailMenuCallback(this));
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(searchAdapter);

        return binding.rootView;
    }




    /**
     * Finds the song at position in the static songs list by exact path in MediaStore, builds a
     * fresh SongItem from each matching row and places it in PlaybackState.songs. The queue is
     * then deduplicated and written to the history table, and a toast is shown. position must be
     * valid for songs, and duration is copied from the listed item rather than read from the row.
     */
    public void addToQueue(int position) {

        String path = FolderDetailFragment.songs.get(position).path;
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.ALBUM_ID}, "_data = ?", new String[]{path}, "");

        while (cursor.moveToNext()) {
            SongItem songItem = new SongItem();
            songItem.artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            songItem.title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
            songItem.path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            // dateAdded holds the album id, as the scan stores it.
            songItem.dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            songItem.duration = FolderDetailFragment.songs.get(position).duration;

            // An empty queue cannot take an insert at index 1, so the first song goes to index 0
            // whatever addToEnd says.
            if (PlaybackState.songs.size() <= 0) {
                PlaybackState.songs.add(songItem);
            } else if (addToEnd) {
                PlaybackState.songs.add(songItem);
                addToEnd = false;
            } else {
                // Index 1 places the song directly after the queue's first entry.
                PlaybackState.songs.add(1, songItem);
            }
        }
        cursor.close();



        // Drops duplicate songs while keeping the queue order
        TreeSet set = new TreeSet();
        // The TreeSet keeps one item per group that compares as equal. The LinkedHashSet drops
        // equals-duplicates and keeps first-seen order, and retainAll keeps only items also held
        // by the TreeSet; e.g. a queue [A, B, A] becomes [A, B].
        set.addAll(PlaybackState.songs);
        LinkedHashSet<SongItem> orderedSet = new LinkedHashSet<>(PlaybackState.songs);
        orderedSet.retainAll(new LinkedHashSet<>(set));
        PlaybackState.songs = new ArrayList<>(orderedSet);

        // With no history rows, the queue JSON is inserted as a new row; otherwise it overwrites
        // the row that comes first, reusing its id.
        viewModel.loadHistory(new PlaylistLoadListener() {
            @Override
            public void onHistoryLoaded(List<HistoryItem> songHistoryList) {
                // The queue is serialized when the history arrives, so it reflects
                // PlaybackState.songs at that moment.
                String json = new Gson().toJson(PlaybackState.songs);
                if (songHistoryList.size() <= 0) {
                    HistoryRoomDatabase.databaseWriteExecutor.execute(new InsertHistoryTask(viewModel.repository, new HistoryItem(json)));
                } else {
                    HistoryRoomDatabase.databaseWriteExecutor.execute(new UpdateHistoryTask(viewModel.repository, new HistoryItem(songHistoryList.get(0).id, json)));
                }
            }
        });

        Toast.makeText(getContext(), "Add to Queue...", Toast.LENGTH_SHORT).show();
    }






}
