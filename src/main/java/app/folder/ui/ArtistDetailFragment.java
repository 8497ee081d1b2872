/*
 * Shows the tracks of one artist, taken by the "position" argument from the static
 * MainPlayerActivity.artistList, with album art from the first track and a play-all control.
 * Tapping a row asks the host PlaybackListener to play from it with the tag "artist". The row menu
 * either stores the path for the host's playlist dialog or calls addSongToQueue. addSongToQueue
 * looks the track up in MediaStore, inserts it into PlaybackState.songs, removes duplicates, and
 * writes the queue as JSON to the history table. Unlike the album screen, no divider is added and
 * the list is always wired up.
 */
package app.folder.ui;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.PlaybackState;
import app.gallery.listener.ItemClickListener;
import app.music.player.callback.PlaybackListener;
import app.music.player.callback.PlaylistLoadListener;
import app.gallery.db.HistoryItem;
import app.gallery.db.HistoryViewModel;
import app.gallery.db.InsertHistoryTask;
import app.gallery.db.UpdateHistoryTask;
import app.gallery.model.SongItem;
import app.player.adapter.AdSongAdapter;
import app.player.adapter.AlbumTrackListAdapter;
import ui.binding.AlbumDetailPlayerBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.player.dnegamer.R;
import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;
import com.player.dnegamer.activity.MainPlayerActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

public class ArtistDetailFragment extends Fragment {
    public AlbumDetailPlayerBinding binding;
    /**
     * Index into MainPlayerActivity.artistList, read from the arguments in onCreateView and used
     * for every artist lookup here.
     */
    public int position;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Static, so the adapter from the latest created view replaces any earlier one.
     */
    public static AlbumTrackListAdapter songAdapter;
    public PlaybackListener listener;
    /**
     * Read by addSongToQueue. true puts the track at the end of the queue; false puts it at index
     * 1, just after the head.
     */
    public boolean appendToQueue= false;
    public MainPlayerActivity activity;
    public SongsFragment.PlayListener callback;
    public HistoryViewModel viewModel;

    public ArtistDetailFragment() {
    }



    /**
     * trackIndex is the row within this artist's list. Example: queue [A, B] with appendToQueue
     * false and track C gives [A, C, B]; with true it gives [A, B, C].
     */
    public void addSongToQueue(final int trackIndex) {

        String path= MainPlayerActivity.artistList.get(position).get(trackIndex).path;
        // Looks up rows whose DATA column equals the stored path. No match adds nothing, though
        // the duplicate removal and save still follow.
        Cursor cursor = getContext()
                .getContentResolver()
                .query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                MediaStore.Audio.AudioColumns.ALBUM,
                                MediaStore.Audio.AudioColumns.ARTIST,
                                MediaStore.Audio.AudioColumns.TRACK,
                                MediaStore.Audio.AudioColumns.TITLE,
                                MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                                MediaStore.Audio.AudioColumns.DATA,
                                MediaStore.Audio.AudioColumns.DURATION,
                                MediaStore.Audio.AudioColumns.YEAR,
                                MediaStore.Audio.AudioColumns.ALBUM_ID
                        },
                        MediaStore.Audio.AudioColumns.DATA+" = ?",
                        new String[]{path},
                        ""
                );
        while (cursor.moveToNext()) {
            SongItem songItem = new SongItem();
            songItem.artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST));
            songItem.title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE));
            songItem.path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
            // The ALBUM_ID column is stored in dateAdded, the same field the album-art URI below
            // is built from.
            songItem.dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID));
            // Duration comes from the artist list entry, not from the queried DURATION column.
            songItem.duration = MainPlayerActivity.artistList.get(position).get(trackIndex).duration;


            // An empty queue receives the track at index 0, since add(1, ...) on an empty list
            // would throw IndexOutOfBoundsException.
            if (  PlaybackState.songs.size() <=0){
                PlaybackState.songs.add(songItem);

            }else {


                if (appendToQueue) {
                    PlaybackState.songs.add(songItem);
                    // Reset after appending, so the next call defaults to play-next unless the
                    // menu sets the flag again.
                    appendToQueue= false;
                }else {
                    PlaybackState.songs.add(1,songItem);
                }
            }
        }
        cursor.close();
        // drop duplicate songs while keeping the queue order
        TreeSet<SongItem> treeSet=  new TreeSet<>();
        treeSet.addAll(PlaybackState.songs);
        LinkedHashSet<SongItem> linkedHashSet= new LinkedHashSet<>(PlaybackState.songs);
        linkedHashSet.retainAll(new LinkedHashSet<>(treeSet));
        // Assigns a new ArrayList to the static field, so references to the previous list object
        // do not see the deduplicated queue.
        PlaybackState.songs= new ArrayList<>(linkedHashSet);
        // The listener receives the stored history rows and serialises the current
        // PlaybackState.songs with Gson.
        viewModel.loadHistory(new PlaylistLoadListener() {
            @Override
            public void onHistoryLoaded(List<HistoryItem> items) {

                Gson gson= new Gson();
                String toJson= gson.toJson(PlaybackState.songs);
                // With no history row, one is inserted. With rows present, the first row's id is
                // reused to overwrite it.
                if (items.size() <= 0 ){
                    // The write task runs on HistoryRoomDatabase.databaseWriteExecutor, not on the
                    // calling thread.
                    HistoryRoomDatabase.databaseWriteExecutor.execute(
                            new InsertHistoryTask(viewModel.repository, new HistoryItem(toJson)));
                }else {
                    HistoryRoomDatabase.databaseWriteExecutor.execute(
                            new UpdateHistoryTask(viewModel.repository, new HistoryItem(items.get(0).id,toJson)));

                }

            }
        });
        Toast.makeText(getContext(), "Add to Queue...", Toast.LENGTH_SHORT).show();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= AlbumDetailPlayerBinding.inflate(inflater,container,false);
        View view= binding.rootView;
        viewModel= new ViewModelProvider(this).get(HistoryViewModel.class);
        binding.recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        // A missing "position" key yields 0. Missing arguments make getArguments() return null and
        // this line throw.
        position= getArguments().getInt("position");
        binding.shuffleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the artist's full track list to the host's PlayListener, tagged
                // "artistDetail".
                callback.onPlaySongs(MainPlayerActivity.artistList.get(position),"artistDetail");

            }
        });
        binding.shuffleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the text view's click handler so the image and the text behave the same.
                binding.shuffleText.performClick();
            }
        });
        songAdapter= new AlbumTrackListAdapter(MainPlayerActivity.artistList.get(position), new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Here position is the tapped row, which shadows the artist index field.
                listener.playFrom(position,"artist");
            }
        }, new AdSongAdapter.AdMenuListener() {
            // A new popup is created per tap, anchored to the row's view.
            @Override
            public void onItemMenuClick(View view, final int position) {
                PopupMenu popupMenu= new PopupMenu(getContext(),view);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.itemPlaylist:
                                // The outer this.position picks the artist and the row position
                                // picks the track. Its path is stored before the host's playlist
                                // dialog is shown.
                                PlaybackState.currentSong = MainPlayerActivity.artistList.get(ArtistDetailFragment.this.position).get(position).path;

                                activity.showPlaylistDialog();
                                return false;
                            case R.id.itemQueue:
                                // Set before calling addSongToQueue, which reads the flag to
                                // choose where the track goes.
                                appendToQueue= true;
                                addSongToQueue(position);

                                return false;

                            case R.id.itemPlaynext:
                                appendToQueue= false;
                                addSongToQueue(position);
                              return false;

                        }
                        // All branches return false, so menu clicks are never reported as
                        // consumed.
                        return false;
                    }
                });
                popupMenu.inflate(R.menu.main_menu);
                popupMenu.show();
            }
        });
        // album art with thumbnail, placeholder and cache strategy
        RequestBuilder request = Glide.with(getActivity())
                .load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), MainPlayerActivity.artistList.get(position).get(0).dateAdded).toString())
                .thumbnail(0.2f);
        // Loads album art from the first track's dateAdded value, requesting a 20% thumbnail
        // first. An empty track list would make get(0) throw.
        request
                .transform(c.c.a.m.w.c.l.c_4, new c.c.a.m.w.c.i())
                .placeholder(R.drawable.ic_music_icon_main)
                .diskCacheStrategy(c.c.a.m.u.k.c_4)
                .into(binding.albumImage);
        // song list..................................
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(songAdapter);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PlaybackListener and PlayListener and be a
        // MainPlayerActivity. Any failed cast is rethrown with the host's name.
        try {
            listener = (PlaybackListener) context;
            activity= (MainPlayerActivity) getActivity();
            callback=(SongsFragment.PlayListener)getActivity();

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onSomeEventListener");

        }
    }



}
