/*
 * Shows the tracks of one album, picked by the "position" argument from the static
 * MainPlayerActivity.albumList, with its album art and a play-all control. Tapping a row asks the
 * host PlaybackListener to play from that row. A row's popup menu can store the track path and
 * open the host's playlist dialog, or add the track to the shared PlaybackState queue.
 * addSongToQueue rebuilds the track from MediaStore by its file path, inserts it, removes
 * duplicates, then saves the whole queue as JSON in the history table. The click handlers built in
 * onCreateView rely on the host references that onAttach stores.
 */
package app.folder.ui;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import app.player.adapter.AlbumTrackAdapter;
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

public class AlbumDetailFragment extends Fragment {
    /**
     * Index of this album in MainPlayerActivity.albumList, read from the arguments in
     * onCreateView; every album lookup in this fragment uses it.
     */
    public int position;
    public PlaybackListener listener;
    public MainPlayerActivity activity;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Static, so each newly created view replaces the adapter left by any earlier instance.
     */
    public static AlbumTrackAdapter songAdapter;
    public AlbumDetailPlayerBinding binding;
    /**
     * Set by the popup menu just before addSongToQueue runs: true appends the track at the end of
     * the queue, false places it at index 1, right after the head.
     */
    public boolean appendToQueue= false;
    public SongsFragment.PlayListener callback;
    public HistoryViewModel viewModel;

    public AlbumDetailFragment(){

    }



    /**
     * trackIndex is the row within this album's track list. Example: with queue [A, B, C],
     * appendToQueue false and track D, the queue becomes [A, D, B, C]; with appendToQueue true it
     * becomes [A, B, C, D]. On an empty queue D is simply added in either case.
     */
    public void addSongToQueue(final int trackIndex) {

        String path= MainPlayerActivity.albumList.get(position).get(trackIndex).path;
        // Matches on the DATA column equal to the stored path. If no row matches, the queue gains
        // nothing, but the duplicate pass and the history save below still run.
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
            // dateAdded receives the ALBUM_ID value. onCreateView likewise appends the dateAdded
            // of the album's first track to the album-art URI as an id.
            songItem.dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID));
            // Duration is copied from the in-memory list entry rather than read from the cursor,
            // even though DURATION is queried.
            songItem.duration = MainPlayerActivity.albumList.get(position).get(trackIndex).duration;

            // An empty queue takes the track at index 0, because inserting at index 1 there would
            // throw IndexOutOfBoundsException.
            if (  PlaybackState.songs.size() <=0){
                PlaybackState.songs.add(songItem);

            }else {


                if (appendToQueue) {
                    PlaybackState.songs.add(songItem);
                    // Cleared after an append, so a later call places the track next unless the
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
        // Replaces the static list reference with a new ArrayList, so any code still holding the
        // old list object keeps its earlier contents.
        PlaybackState.songs= new ArrayList<>(linkedHashSet);
        // loadHistory hands the stored history rows to this listener. The listener serialises the
        // current PlaybackState.songs to JSON with Gson.
        viewModel.loadHistory(new PlaylistLoadListener() {
            @Override
            public void onHistoryLoaded(List<HistoryItem> items) {

                Gson gson= new Gson();
                String toJson= gson.toJson(PlaybackState.songs);
                // With no stored row, a new row is inserted. Otherwise the row at index 0 is
                // overwritten by reusing its id.
                if (items.size() <= 0 ){
                    // Both the insert and the update are handed to
                    // HistoryRoomDatabase.databaseWriteExecutor instead of running inline.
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
        binding = AlbumDetailPlayerBinding.inflate(inflater, container, false);
        View view = binding.rootView;
        viewModel= new ViewModelProvider(this).get(HistoryViewModel.class);
        binding.recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        // If the "position" key is absent, getInt returns 0, the first album. A fragment created
        // with no arguments at all fails here, because getArguments() returns null.
        position = getArguments().getInt("position");
        binding.shuffleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the album's whole track list to the host's PlayListener, tagged
                // "albumDetail".
                callback.onPlaySongs(MainPlayerActivity.albumList.get(position), "albumDetail");
            }
        });
        binding.shuffleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image forwards its click to the text view, so both controls start the same
                // playback.
                binding.shuffleText.performClick();
            }
        });
        songAdapter = new AlbumTrackAdapter(MainPlayerActivity.albumList.get(position), new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // This position is the tapped adapter row. It shadows the fragment's album index
                // field.
                listener.playFrom(position, "album");
            }
        }, new AdSongAdapter.AdMenuListener() {
            // Builds a fresh popup for each menu tap, anchored to the tapped row's view. position
            // here is the row index.
            @Override
            public void onItemMenuClick(View view, final int position) {
                PopupMenu popupMenu = new PopupMenu(getContext(), view);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            case R.id.itemPlaylist:
                                // AlbumDetailFragment.this.position selects the album and position
                                // selects the row. The chosen path goes into
                                // PlaybackState.currentSong before the host's playlist dialog
                                // opens.
                                PlaybackState.currentSong = MainPlayerActivity.albumList.get(AlbumDetailFragment.this.position).get(position).path;

                                activity.showPlaylistDialog();
                                // Every branch returns false, so the menu click is reported as not
                                // consumed.
                                return false;
                            case R.id.itemQueue:
                                // The flag must be set before the call, because addSongToQueue
                                // reads it to choose the insert position.
                                appendToQueue= true;
                                addSongToQueue(position);
                                return false;
                            case R.id.itemPlaynext:
                                appendToQueue= false;
                                addSongToQueue(position);
                                return false;

                        }
                        return false;
                    }
                });
                // The menu is inflated after its listener is attached and before show, so its
                // items exist when it appears.
                popupMenu.inflate(R.menu.main_menu);
                popupMenu.show();
            }
        });
        // album art with thumbnail, placeholder and cache strategy
        RequestBuilder request = Glide.with(getActivity())
                .load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), MainPlayerActivity.albumList.get(position).get(0).dateAdded).toString())
                .thumbnail(0.2f);
        // The image loads from the album-art URI built from the first track's dateAdded, with a
        // 20% size thumbnail requested first. An album with no tracks would make get(0) throw when
        // the URI is built.
        request
                .transform(c.c.a.m.w.c.l.c_4, new c.c.a.m.w.c.i())
                .placeholder(R.drawable.ic_music_icon_main)
                .diskCacheStrategy(c.c.a.m.u.k.c_4)
                .into(binding.albumImage);
        // The divider decoration is created in HORIZONTAL orientation, while the list uses a
        // vertical LinearLayoutManager.
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        Drawable divider = ContextCompat.getDrawable(getActivity(),R.drawable.line_divider);
        // The RecyclerView gets its decoration, layout manager and adapter only when the divider
        // drawable resolves. Otherwise onCreateView throws IllegalArgumentException and returns no
        // view.
        if (divider != null) {
            dividerDecoration.setDrawable(divider);
            binding.recyclerView.addItemDecoration(dividerDecoration);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(songAdapter);
            return view;

        }
        throw new IllegalArgumentException("Drawable cannot be null.");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a PlaybackListener, a MainPlayerActivity and a PlayListener. Any
        // failed cast is rethrown with the host's name in the message.
        try {
            listener = (PlaybackListener) context;
            // listener is cast from the context argument, while activity and callback are cast
            // from getActivity(). For a fragment hosted directly by an activity, both refer to the
            // same object.
            activity = (MainPlayerActivity) getActivity();
            callback = (SongsFragment.PlayListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onSomeEventListener");

        }
    }

}
