/*
 * Shows the shared song list in a searchable RecyclerView and lets the user play the whole list,
 * play from a row, or add a row's song to the playback queue. onAttach takes the host activity as
 * both the playback and play listener, and the click handlers call these later. onCreateView
 * builds the binding; when AdSongAdapter.sharedSongs has items it wires the search overlay, the
 * shuffle controls and the adapter, and otherwise it shows only the no-data text. queueSong
 * inserts a SongItem read from MediaStore into PlaybackState.songs, removes duplicates and saves
 * the whole queue as JSON in the first history row.
 */
package app.folder.ui;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.player.dnegamer.R;
import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;
import com.player.dnegamer.activity.MainPlayerActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.gallery.PlaybackState;
import app.player.adapter.AdSongAdapter;
import ui.binding.CreatePlaylistBinding;
import app.gallery.db.HistoryItem;
import app.gallery.db.HistoryViewModel;
import app.gallery.db.InsertHistoryTask;
import app.gallery.db.UpdateHistoryTask;
import app.gallery.listener.ItemClickListener;
import app.music.player.callback.PlaybackListener;
import app.music.player.callback.PlaylistLoadListener;
import app.gallery.model.SongItem;

/**
 * The host must be a MainPlayerActivity that implements PlaybackListener and PlayListener, or
 * onAttach throws.
 */
public class SongsFragment extends Fragment {
    public PlaybackListener playbackListener;
    public PlayListener playListener;
    /**
     * The field is static, so every instance shares one adapter, and it is replaced each time a
     * view is created with songs present.
     */
    public static AdSongAdapter songAdapter;
    public CreatePlaylistBinding binding;
    /**
     * Chooses where queueSong places the song: true appends it to the end of the queue, false
     * inserts it at index 1; queueSong resets the flag to false after an append.
     */
    public boolean queueAtEnd;
    public HistoryViewModel viewModel;
    public MainPlayerActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            playbackListener = (PlaybackListener) context;
            playListener = (PlayListener) getActivity();
            activity = (MainPlayerActivity) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onSomeEventListener");
        }
    }

    /**
     * queueAtEnd starts as false, so queueSong inserts at index 1 by default.
     */
    public SongsFragment() {
        // Fragments need a public no-argument constructor
        queueAtEnd = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public RecyclerView.LayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_songs_extra_player, container, false);
        // Look up every view of the layout; a missing one is reported by its resource name
        int id;
        // Each lookup stores its id before the check, so a break leaves id on the missing view for
        // the throw after the block to name. Returning from inside the block is the only way to
        // skip that throw.
        missingId:
        {
            id = R.id.conTop;
            ConstraintLayout topLayout = view.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }
            id = R.id.conTopOverlay;
            ConstraintLayout overlayLayout = view.findViewById(id);
            if (overlayLayout == null) {
                break missingId;
            }
            id = R.id.edtSearch;
            EditText searchEdit = view.findViewById(id);
            if (searchEdit == null) {
                break missingId;
            }
            id = R.id.imgClose;
            ImageView closeImage = view.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }
            id = R.id.imgSearch;
            ImageView searchImage = view.findViewById(id);
            if (searchImage == null) {
                break missingId;
            }
            id = R.id.imgShuffle;
            ImageView shuffleImage = view.findViewById(id);
            if (shuffleImage == null) {
                break missingId;
            }
            id = R.id.recSong;
            RecyclerView songRecycler = view.findViewById(id);
            if (songRecycler == null) {
                break missingId;
            }
            id = R.id.txtDataAvailable;
            TextView dataAvailableText = view.findViewById(id);
            if (dataAvailableText == null) {
                break missingId;
            }
            id = R.id.txtShuffle;
            TextView shuffleText = view.findViewById(id);
            if (shuffleText == null) {
                break missingId;
            }

            ConstraintLayout rootView = (ConstraintLayout) view;
            binding = new CreatePlaylistBinding(rootView, topLayout, overlayLayout, searchEdit, closeImage,
                    searchImage, shuffleImage, songRecycler, dataAvailableText, shuffleText);
            // The view model is scoped to this fragment; queueSong uses it to load and save
            // history.
            viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
            // With songs present, the list and the top bar show, and the search overlay stays
            // hidden until the search icon is tapped.
            if(AdSongAdapter.sharedSongs.size()>0) {
                binding.dataAvailableText.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.topLayout.setVisibility(View.VISIBLE);
                binding.overlayLayout.setVisibility(View.GONE);

                binding.shuffleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       // Hands the whole shared list to the host with the source tag songFrag.
                       playListener.onPlaySongs(AdSongAdapter.sharedSongs, "songFrag");
                    }
                });

                binding.shuffleImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon reuses the text's handler, so both controls act the same.
                        binding.shuffleText.performClick();
                    }
                });

                binding.searchImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Entering search mode hides the top bar, shows the overlay and focuses
                        // the search field so the soft keyboard can open on it.
                        binding.topLayout.setVisibility(View.GONE);
                        if (binding.topLayout.getVisibility() == View.GONE) {
                            binding.overlayLayout.setVisibility(View.VISIBLE);
                            binding.searchEdit.requestFocus();
                            // getCurrentFocus can return null. The searchEdit.requestFocus call
                            // above usually gives focus to the search field, but nothing here
                            // checks for null.
                            View view = activity.getCurrentFocus();
                            if (view.requestFocus()) {
                                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                            }
                            // Search starts again from a blank query each time the overlay opens.
                            binding.searchEdit.setText("");
                        }
                    }
                });

                binding.closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.overlayLayout.setVisibility(View.GONE);
                        if (binding.overlayLayout.getVisibility() == View.GONE) {
                            binding.topLayout.setVisibility(View.VISIBLE);
                            // An empty query restores the full list when search closes, even
                            // though the field's text is not cleared here.
                            songAdapter.filter.filter("");
                            Activity activity = getActivity();
                            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            View view = activity.getCurrentFocus();
                            if (view == null) {
                                // When nothing has focus, a new View stands in so a window token
                                // can still be read for hiding the keyboard.
                                view = new View(activity);
                            }
                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }
                });

                binding.recyclerView.setHasFixedSize(true);
                Context ctx= getContext();

                layoutManager = new LinearLayoutManager(ctx);

                // A row tap plays from that queue position with the source tag song; the row menu
                // offers add to playlist, play next and add to queue.
                songAdapter = new AdSongAdapter(MainPlayerActivity.instance, AdSongAdapter.sharedSongs, new ItemClickListener() {
                    @Override
                    public void onItemClick(int currentQueuePosition) {
                        playbackListener.playFrom(currentQueuePosition, "song");

                    }
                }, new AdSongAdapter.AdMenuListener() {
                    @Override
                    public void onItemMenuClick(View view, int currentQueuePosition) {
                        PopupMenu popup = new PopupMenu(getContext(), view);
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {


                                    case R.id.itemPlaylist:
                                        // The path is put in shared state first, so it is already
                                        // set when the host's playlist dialog opens.
                                        PlaybackState.currentSong = AdSongAdapter.sharedSongs.get(currentQueuePosition).path;
                                        activity.showPlaylistDialog();
                                        break;
                                    case R.id.itemPlaynext:
                                        // Play next: with queueAtEnd false, queueSong inserts at
                                        // index 1.
                                        queueAtEnd=false;
                                        queueSong(currentQueuePosition);
                                        break;

                                    case R.id.itemQueue:
                                        // Add to queue: queueSong appends the song and then resets
                                        // the flag.
                                        queueAtEnd=true;
                                        queueSong(currentQueuePosition);
                                        break;
                                    default:
                                        break;
                                }
                                // Returns false for every item, handled or not.
                                return false;
                            }
                        });
                        popup.inflate(R.menu.main_menu);
                        popup.show();

                    }

                });

                binding.recyclerView.setLayoutManager(layoutManager);
                binding.recyclerView.setAdapter(songAdapter);
            }
            else{
                // With no songs, only the no-data text shows, and this branch sets up no click
                // handlers, layout manager or adapter.
                binding.dataAvailableText.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
                binding.topLayout.setVisibility(View.GONE);
                binding.overlayLayout.setVisibility(View.GONE);
            }

            // The watcher is registered in both branches, and every text change filters
            // songAdapter with the raw, untrimmed text.
            binding.searchEdit.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String query = s.toString();
                    songAdapter.filter.filter(query);
                }

                public void afterTextChanged(Editable s) {}
            });

            return rootView;
        }
        // Reached only through a break above, with id holding the missing view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    /**
     * Must run while the fragment is attached, because it calls getContext for the content
     * resolver and the toast.
     */
    public void queueSong(int position) {

        String path = AdSongAdapter.sharedSongs.get(position).path;

        // Selects external audio rows whose file path equals the row's path, and each field is
        // then read by its column name.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.ALBUM_ID}, MediaStore.Audio.Media.DATA + " = ?", new String[]{path}, "");
        // Each matching row is queued. If no row matches, nothing is added, but the dedup, the
        // save and the toast below still run.
        while (cursor.moveToNext()) {

            SongItem song = new SongItem();
            song.artist = cursor.getString(cursor.getColumnIndex("artist"));

            song.title = cursor.getString(cursor.getColumnIndex("title"));
            song.path = cursor.getString(cursor.getColumnIndex("_data"));
            // dateAdded holds the album id, as the scan stores it.
            song.dateAdded = cursor.getLong(cursor.getColumnIndex("album_id"));

            // The duration comes from the shared list entry, not from the cursor's DURATION
            // column.
            song.duration = AdSongAdapter.sharedSongs.get(position).duration;

            // An empty queue simply takes the song. With queueAtEnd set, the song is appended and
            // the flag cleared, so a further row from the same cursor goes to index 1. Otherwise
            // the song goes to index 1: a queue of A, B, C with D played next becomes A, D, B, C.
            if (PlaybackState.songs.size() <= 0) {
                PlaybackState.songs.add(song);
            } else if (queueAtEnd) {
                PlaybackState.songs.add(song);
                queueAtEnd = false;
            } else {
                PlaybackState.songs.add(1, song);
            }
        }
        cursor.close();

        // The LinkedHashSet keeps queue order and drops repeats as SongItem's equals and hashCode
        // define them; retainAll then keeps only items also found in the TreeSet copy, which is
        // built by SongItem's natural ordering.
        Set<SongItem> sortedSet = new TreeSet<>();

        sortedSet.addAll(PlaybackState.songs);
        Set<SongItem> orderedSet = new LinkedHashSet<>(PlaybackState.songs);
        orderedSet.retainAll(new LinkedHashSet<>(sortedSet));

        // The queue is replaced by a new list rather than edited in place, so holders of the old
        // list reference no longer see changes.
        PlaybackState.songs = new ArrayList(orderedSet);

        // The whole queue is saved as Gson JSON in the first history row: it is inserted when no
        // row exists and otherwise written over row 0 by its id, with both writes going through
        // the database write executor.
        viewModel.loadHistory(new PlaylistLoadListener() {
            @Override
            public void onHistoryLoaded(List<HistoryItem> list) {
                String jsonQueue = new Gson().toJson(PlaybackState.songs);
                if (list.size() <= 0) {
                    HistoryRoomDatabase.databaseWriteExecutor.execute(new InsertHistoryTask(viewModel.repository, new HistoryItem(jsonQueue)));
                } else {
                    HistoryRoomDatabase.databaseWriteExecutor.execute(new UpdateHistoryTask(viewModel.repository, new HistoryItem(list.get(0).id, jsonQueue)));
                }
            }
        });

        // The toast shows right away, without waiting for the history save.
        Toast.makeText(getContext(), "Add to Queue...", Toast.LENGTH_SHORT).show();


    }


    /**
     * The host activity implements this and onAttach casts to it; the shuffle handler passes it
     * the shared list and a source tag.
     */
    public interface PlayListener {
        void onPlaySongs(ArrayList<SongItem> arrayList, String s);
    }

}
