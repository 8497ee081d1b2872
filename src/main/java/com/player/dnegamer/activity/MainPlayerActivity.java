/*
 * Main screen of a music player. On creation it scans the device's audio store into a sorted song
 * list and album and artist groups, then sets up five tabs, a bottom bar and a player panel
 * fragment. Song lists picked in the tabs or detail screens arrive through playFrom, playFolder
 * and onPlaySongs, which set PlaybackState.songs as the queue. playSong plays by index into that
 * queue on one static MediaPlayer: it updates the bottom bar and the panel, starts the
 * notification service, and starts a thread that posts progress to progressHandler. The queue is
 * serialized to JSON for the history view model, played paths go to the watch history through the
 * database write executor, and the last song, source and tab are saved to shared preferences when
 * a song starts.
 */
package com.player.dnegamer.activity;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import c.c.a.m.u.k;

import app.gallery.GalleryPrefs;
import app.gallery.PlaybackState;
import app.gallery.SongIndex;
import app.gallery.db.DeleteDuplicateWatchTask;
import app.gallery.db.DatabaseRepository;
import app.gallery.db.HistoryItem;
import app.gallery.db.HistoryViewModel;
import app.gallery.db.InsertHistoryTask;
import app.gallery.db.InsertWatchHistoryTask;
import app.gallery.db.UpdateHistoryTask;
import app.gallery.db.WatchHistoryEntry;
import app.gallery.model.SongItem;
import app.player.callbacks.MainAdCallback;
import app.player.callbacks.PlaylistLoadObserver;
import app.player.callbacks.SongHistoryCallback;
import app.player.callbacks.SongHistoryRefreshCallback;
import app.player.adapter.AdSongAdapter;
import app.player.adapter.AlbumTrackAdapter;
import app.player.adapter.AlbumTrackListAdapter;
import app.player.adapter.PlayerPagerAdapter;
import app.player.adapter.PlaylistSongAdapter;
import app.player.adapter.SearchableSongAdapter;
import app.folder.ui.AlbumDetailFragment;
import app.folder.ui.AlbumsFragment;
import app.folder.ui.ArtistDetailFragment;
import app.folder.ui.ArtistsFragment;
import app.folder.ui.FolderDetailFragment;
import app.folder.ui.FolderListFragment;
import app.folder.ui.PlayDetailFragment;
import app.folder.ui.PlayListFragment;
import app.folder.ui.PlaylistBottomDialog;
import app.folder.ui.QueueListFragment;
import app.folder.ui.SongListFragment;
import app.folder.ui.SongsFragment;
import app.music.player.callback.ActivityCallback;
import app.music.player.callback.PlaybackListener;
import app.music.player.callback.PlaylistLoadListener;
import app.music.player.callback.SongsCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.player.dnegamer.PlayerAppLifeCycleObserver;
import com.player.dnegamer.R;
import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;
import com.player.dnegamer.service.NotificationPlayerService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class MainPlayerActivity extends AppCompatActivity implements View.OnClickListener, ActivityCallback, PlaybackListener, SongsFragment.PlayListener, SongsCallback {


    /**
     * Tab labels, indexed by tab position; the order matches the five fragments added to
     * pagerAdapter in onCreate.
     */
    public static final String[] TAB_TITLES = new String[]{"Songs", "Albums", "Artists", "Folders", "PlayList"};
    /**
     * Set to the activity in onCreate, so other classes can reach the running screen statically.
     */
    public static MainPlayerActivity instance;
    public static boolean isPlaying;
    /**
     * The single shared player: playSong releases it and replaces it for each song, and the button
     * handlers treat null as nothing loaded.
     */
    public static MediaPlayer mediaPlayer;
    public static String currentArtist;
    public static String currentTitle;
    /**
     * Static lists of song groups, one list per album or artist, rebuilt from the album and artist
     * maps in onCreate after being cleared.
     */
    public static ArrayList<ArrayList<SongItem>> albumList = new ArrayList();
    public static ArrayList<ArrayList<SongItem>> artistList = new ArrayList();
    public ImageView albumCoverView;
    public FrameLayout albumDetailFrame;
    public FolderDetailFragment folderFragment;
    public PlayerPagerAdapter pagerAdapter;
    /**
     * Position passed to the last opened detail screen or folder; playSong saves it under
     * "lastFragmnetPosition".
     */
    public int lastFragmentPosition;
    /**
     * Source kind of the current queue ("album", "folder" and so on), saved under "lastIndex" when
     * a song starts.
     */
    public String lastSourceType;
    public HashMap<String, List<SongItem>> albumMap = new HashMap();
    public HashMap<String, List<SongItem>> artistMap = new HashMap();
    public PlayDetailFragment playerPanel;
    public AlbumDetailFragment albumFragment;
    public ArtistDetailFragment artistFragment;
    public SongListFragment playlistFragment;
    public QueueListFragment queueFragment;
    /**
     * Index of the current song in PlaybackState.songs, used by next, previous, pause and resume.
     */
    public int currentIndex;
    public ImageView playButton;
    public ImageView nextButton;
    public ImageView previousButton;
    public TextView artistView;
    public TextView titleView;
    /**
     * Opened on the "MyPREFERENCES" file in onCreate; settingsPrefs is opened on the same file.
     */
    public SharedPreferences prefs;
    public int viewPagerPosition;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public ConstraintLayout mainLayout;
    public FrameLayout frameDetail;
    public ImageView queueButton;
    public ConstraintLayout bottomBar;
    public HistoryViewModel historyViewModel;
    public SongIndex mediaLibrary;
    public GalleryPrefs settings;
    public SharedPreferences settingsPrefs;
    public Thread updateThread;
    /**
     * Progress polling thread of the current song; playSong interrupts it before starting the next
     * one.
     */
    public Thread progressThread;
    /**
     * Created at field initialisation on the main thread, so handleMessage runs there and may
     * touch views; worker threads post positions to it.
     */
    @SuppressLint({"HandlerLeak"})
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what holds a position in milliseconds, the same unit as the seek bar's max.
            int pos = msg.what;
            playerPanel.seekBar.setProgress(pos);
            // For example, 83000 ms is shown as "1:23".
            String time = formatTime(pos);

            playerPanel.currentTimeText.setText(time);


        }
    };
    public AdView adView;

    /**
     * Routes a click from a tab list to the matching detail screen in the albumDetailFragmnet
     * container, passing the clicked position as the "position" argument. The type names are
     * compared without regard to case; an unknown type only updates lastFragmentPosition.
     */
    @Override
    public void openDetail(int position, String fragmentClickType) {
        lastFragmentPosition = position;
        if (fragmentClickType.equalsIgnoreCase("AlbumsFragment")) {
            albumFragment = new AlbumDetailFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            // replace drops whatever detail fragment was there before, so only one detail screen
            // is shown at a time.
            fragmentTransaction.replace(R.id.albumDetailFragmnet, albumFragment);
            fragmentTransaction.commit();
            // Switches the frames so the detail container is the only one visible.
            showAlbumDetail();
            Bundle fragmentData = new Bundle();
            fragmentData.putInt("position", position);
            albumFragment.setArguments(fragmentData);
        } else if (fragmentClickType.equalsIgnoreCase("ArtistFragment")) {
            artistFragment = new ArtistDetailFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.albumDetailFragmnet, artistFragment);
            fragmentTransaction.commit();
            showAlbumDetail();
            Bundle fragmentData = new Bundle();
            fragmentData.putInt("position", position);
            artistFragment.setArguments(fragmentData);
        } else if (fragmentClickType.equalsIgnoreCase("FolderFragment")) {
            folderFragment = new FolderDetailFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.albumDetailFragmnet, folderFragment);
            fragmentTransaction.commit();

            showAlbumDetail();
            Bundle fragmentData = new Bundle();
            fragmentData.putInt("position", position);
            folderFragment.setArguments(fragmentData);
        } else if (fragmentClickType.equalsIgnoreCase("PlayListFragment")) {
            // Playlists open the song list fragment, which receives the playlist's position.
            playlistFragment = new SongListFragment();
            {

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.albumDetailFragmnet, playlistFragment);
                fragmentTransaction.commit();
                showAlbumDetail();
                Bundle fragmentData = new Bundle();
                fragmentData.putInt("position", position);
                playlistFragment.setArguments(fragmentData);
            }
        }
    }


    /**
     * index must be a valid position in PlaybackState.songs. The old player is released and its
     * polling thread ended.
     */
    public void playSong(final int index) {
        // Set before updateNotification below, so the notification shows the pause icon for the
        // new song.
        isPlaying = true;
        if (mediaPlayer != null) {
            // The old player is released rather than stopped, because a new one is created for
            // every song.
            mediaPlayer.release();

        }
        if (progressThread != null) {
            // Ends the previous polling loop, which otherwise would keep reading the static player
            // once it is replaced.
            progressThread.interrupt();
        }
        final String title = PlaybackState.songs.get(index).title;

        final String artist = PlaybackState.songs.get(index).artist;
        try {
            Uri uri = Uri.parse("content://media/external/audio/albumart");
            // dateAdded holds the album id that onCreate read from the media store, appended as
            // the last path segment; album id 42 gives ".../albumart/42".
            Uri albumArtUri = ContentUris.withAppendedId(uri, PlaybackState.songs.get(index).dateAdded);
            String albumArtUriStr = albumArtUri.toString();
            // The same art is loaded twice, into the bottom bar cover and into the player panel
            // cover, with the music icon as placeholder.
            Glide.with(MainPlayerActivity.this).load(albumArtUriStr).apply(new RequestOptions().placeholder(R.drawable.ic_music_icon).diskCacheStrategy(k.c_4)).thumbnail(0.1f).transition(DrawableTransitionOptions.withCrossFade()).into(albumCoverView);

            Glide.with(MainPlayerActivity.this).load(albumArtUriStr).apply(new RequestOptions().placeholder(R.drawable.ic_music_icon).diskCacheStrategy(k.c_4)).thumbnail(0.1f).transition(DrawableTransitionOptions.withCrossFade()).into(playerPanel.albumCover);
        } catch (Exception e) {

        }
        // A null or empty title shows "<Unknown>", while the artist check below only treats null
        // as unknown.
        if (title == null || title.isEmpty()) {
            titleView.setText("<Unknown>");
            playerPanel.songNameText.setText("<Unknown>");
        } else {

            titleView.setText(title);
            playerPanel.songNameText.setText(title);

        }
        if (artist == null) {
            artistView.setText("Unknown");
            playerPanel.artistNameText.setText("Unknown");
        } else {
            artistView.setText(artist);
            playerPanel.artistNameText.setText(artist);


        }
        updateNotification(title, artist, index);

        // The song path is parsed as a Uri and the player is built with the application context.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), Uri.parse(PlaybackState.songs.get(index).path));
        // A file that can't be opened leaves nothing playing.
        if (mediaPlayer == null) {
            isPlaying = false;
            playButton.setImageResource(R.drawable.ic_play);
            playerPanel.playButton.setImageResource(R.drawable.ic_play);
            return;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                String totalTime = formatTime(mediaPlayer.getDuration());
                MainPlayerActivity.this.playerPanel.totalTimeText.setText(totalTime);
                MainPlayerActivity.this.playerPanel.seekBar.setMax(mediaPlayer.getDuration());
                MainPlayerActivity.mediaPlayer.start();
                isPlaying = true;
                playButton.setImageResource(R.drawable.ic_pause);
                playerPanel.playButton.setImageResource(R.drawable.ic_pause);
                // Songs played from the recently played view are not added to the watch history
                // again.
                if (!PlaybackState.isRecentlyPlayed) {
                    recordHistory(PlaybackState.songs.get(index).path);
                }
                // Keys as stored: "lastSong" the queue index, "playin" the playing flag,
                // "lastIndex" the source kind, plus the last detail position and tab. commit
                // writes synchronously before returning.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("lastSong", index);
                editor.putBoolean("playin", isPlaying);
                editor.putString("lastIndex", lastSourceType);
                editor.putInt("lastFragmnetPosition", lastFragmentPosition);
                editor.putInt("viewPagerPosition", viewPager.getCurrentItem());
                editor.commit();

            }
        });


        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // Wraps to the first song after the last: with 10 songs, index 9 moves to (9 + 1)
                // % 10 = 0.
                int nextIndex = (index + 1) % PlaybackState.songs.size();
                currentIndex = nextIndex;
                playSong(nextIndex);
            }
        });


        playerPanel.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; progress set by the polling thread also fires this
                // listener and is ignored here.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                    playerPanel.seekBar.setProgress(progress);
                    Message msg = new Message();
                    msg.what = progress;
                    // Also posts the position to progressHandler so the time text follows the drag
                    // straight away.
                    progressHandler.sendMessage(msg);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Polls about once a second while playing, until the next song interrupts it. Message.what
        // carries the position in milliseconds, the same unit the seek bar max is set to in onPrepared.
        progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (mediaPlayer != null && !Thread.currentThread().isInterrupted()) {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            Message msg = new Message();
                            msg.what = mediaPlayer.getCurrentPosition();
                            progressHandler.sendMessage(msg);
                            Thread.sleep(1000);
                        }
                    } catch (InterruptedException e) {
                        // interrupt() during sleep arrives here, and the exception clears the
                        // interrupt flag, so returning is what ends the loop.
                        return;
                    } catch (IllegalStateException e) {
                        // Calls on a player that was released meanwhile throw here; the error is
                        // logged and the loop re-checks its condition.
                        e.printStackTrace();
                    }
                }
            }
        });
        progressThread.start();

    }


    /**
     * Does nothing unless a player exists and is playing. Clears isPlaying first so the refreshed
     * notification shows the play icon, then saves "playin".
     */
    public void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            isPlaying = false;
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.ic_play);
            playerPanel.playButton.setImageResource(R.drawable.ic_play);
            if (PlaybackState.songs.size() > 0) {
                updateNotification(PlaybackState.songs.get(currentIndex).title, PlaybackState.songs.get(currentIndex).artist, currentIndex);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("playin", isPlaying);
            editor.commit();
        }
    }

    /**
     * Resumes when the player exists and is paused, otherwise pauses; with no player it does
     * nothing.
     */
    public void togglePlayback() {

        if (mediaPlayer != null) {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                isPlaying = true;
                mediaPlayer.start();
                playButton.setImageResource(R.drawable.ic_pause);
                playerPanel.playButton.setImageResource(R.drawable.ic_pause);
                if (PlaybackState.songs.size() > 0) {
                    updateNotification(PlaybackState.songs.get(currentIndex).title, PlaybackState.songs.get(currentIndex).artist, currentIndex);
                    // Each resume also adds the current song's path to the watch history.
                    recordHistory(PlaybackState.songs.get(currentIndex).path);
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("playin", isPlaying);
                editor.commit();
            } else {

                pausePlayback();
            }
        }
    }


    /**
     * Writes one watch history row for the path and then submits a task that removes duplicate
     * rows, both on the shared database write executor in that order.
     */
    public void recordHistory(String dataString) {
        // Record history for watched item, then drop duplicate entries
        WatchHistoryEntry entry = new WatchHistoryEntry(dataString);
        DatabaseRepository repository = historyViewModel.repository;
        ExecutorService executor = HistoryRoomDatabase.databaseWriteExecutor;
        executor.execute(new InsertWatchHistoryTask(repository, entry));
        DatabaseRepository cleanupRepository = historyViewModel.repository;
        executor.execute(new DeleteDuplicateWatchTask(cleanupRepository));

    }


    /**
     * Refreshes the bottom bar texts and starts the notification service with the title, artist,
     * album id and an icon chosen from isPlaying. index must be valid in PlaybackState.songs.
     */
    public void updateNotification(final String title, final String artist, final int index) {
        // Callers set isPlaying before calling, so the icon shows the action the user can take
        // next.
        int playAction = isPlaying ? R.drawable.ic_stat_pause_circle_outline : R.drawable.ic_stat_play_circle_outline;

        if (title == null || title.isEmpty()) {
            titleView.setText("<Unknown>");
        } else {

            titleView.setText(title);
        }
        if (artist == null) {

            artistView.setText("Unknown");
        } else {
            artistView.setText(artist);

        }

        Intent notificationIntent = new Intent(this, NotificationPlayerService.class);
        notificationIntent.putExtra("name", title);
        notificationIntent.putExtra("artist", artist);
        notificationIntent.putExtra("id", PlaybackState.songs.get(index).dateAdded);
        notificationIntent.putExtra("plaorpa", playAction);
        // From Android O on, a background start has to be a foreground service start, and the
        // service must then call startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, notificationIntent);
        } else {
            startService(notificationIntent);
        }


    }

    /**
     * Shows the playlist picker as a bottom sheet dialog.
     */
    public void showPlaylistDialog() {
        PlaylistBottomDialog playlistDialog = new PlaylistBottomDialog();


        playlistDialog.show(getSupportFragmentManager(), "add_photo_dialog_fragment");
    }


    @Override
    public void onPlaySongs(ArrayList<SongItem> song, String sourceType) {
        PlaybackState.songs = song;
        Collections.shuffle(song);
        // With currentIndex 4 and 10 songs this plays index 5 of the shuffled list; with
        // currentIndex 9 it wraps to 0.
        currentIndex = (currentIndex + 1) % PlaybackState.songs.size();
        playSong(currentIndex);

        String queueJson = new Gson().toJson(PlaybackState.songs);
        // The new queue's JSON goes to the history callback so the stored queue follows the
        // shuffle.
        historyViewModel.loadHistory(new SongHistoryRefreshCallback(MainPlayerActivity.this, queueJson));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The analytics instance is only fetched here, so the SDK starts with the activity.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_player);
        FolderDetailFragment.addLifecycleObserver(new PlayerAppLifeCycleObserver());

        // Loads a banner ad at startup; MainAdCallback receives its events.
        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new MainAdCallback(MainPlayerActivity.this));

        // instance is set before any song list is built, so static users can reach the activity
        // during setup.
        instance = this;
        frameDetail = (FrameLayout) findViewById(R.id.frameDetail);
        albumDetailFrame = (FrameLayout) findViewById(R.id.albumDetailFragmnet);
        mainLayout = (ConstraintLayout) findViewById(R.id.clMain);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager2) findViewById(R.id.viewPager);
        artistView = (TextView) findViewById(R.id.txtArtist);
        titleView = (TextView) findViewById(R.id.txtTitle);
        albumCoverView = (ImageView) findViewById(R.id.imgAlbumCover);
        playButton = (ImageView) findViewById(R.id.imgPlay);
        playButton.setOnClickListener(this);
        nextButton = (ImageView) findViewById(R.id.imgNext);
        nextButton.setOnClickListener(this);
        previousButton = (ImageView) findViewById(R.id.imgPrevious);
        previousButton.setOnClickListener(this);
        bottomBar = (ConstraintLayout) findViewById(R.id.clBottom);
        bottomBar.setOnClickListener(this);
        queueButton = (ImageView) findViewById(R.id.imgQueue);
        queueButton.setOnClickListener(this);
        MediaSessionCompat mediaSession = new MediaSessionCompat(this, "tag");
        settings = new GalleryPrefs(this);
        prefs = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        historyViewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        // The five fragments are added in the same order as TAB_TITLES, since tabs are labelled by
        // position.
        pagerAdapter = new PlayerPagerAdapter(this);
        pagerAdapter.fragments.add(new SongsFragment());
        pagerAdapter.fragments.add(new AlbumsFragment());
        pagerAdapter.fragments.add(new ArtistsFragment());
        pagerAdapter.fragments.add(new FolderListFragment());
        pagerAdapter.fragments.add(new PlayListFragment());

        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Saves the selected tab at once, so it is stored even when no song is started.
            @Override
            public void onPageSelected(int position) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("viewPagerPosition", viewPager.getCurrentItem());
                editor.commit();
            }
        });

        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(TAB_TITLES[position]);
            }
        });
        // Attach the mediator: link tab and page selection both ways. The adapter must already be
        // set on the ViewPager2, or attach throws.
        tabLayoutMediator.attach();
        mediaLibrary = new SongIndex(this);
        // Until the scan below finishes, the shared list holds one blank song item; it is then
        // replaced by the scanned list.
        AdSongAdapter.sharedSongs = new ArrayList<SongItem>();
        AdSongAdapter.sharedSongs.add(new SongItem());

        ArrayList<SongItem> songList = new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {"_data", "title", "album", "artist", "album_id", "duration"};
        // Column indexes below follow the projection order: 0 path, 1 title, 2 album, 3 artist, 4
        // album id, 5 duration in ms.
        Cursor cursor = mediaLibrary.context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SongItem song = new SongItem();
                String path = cursor.getString(0);
                String title = cursor.getString(1);
                String album = cursor.getString(2);
                String artist = cursor.getString(3);
                Long albumId = cursor.getLong(4);
                int duration = cursor.getInt(5);
                song.title = title;
                song.album = album;
                song.artist = artist;
                song.path = path;
                // The album id is kept in dateAdded; playSong and updateNotification use it to
                // find the album art.
                song.dateAdded = albumId;
                // Skip AMR recordings and tracks shorter than 30 seconds
                if (!path.contains(".amr") && duration >= 30000) {
                    songList.add(song);
                    // Creates each album and artist group on its first song, so every group holds
                    // at least one song.
                    if (mediaLibrary.songsByAlbum.get(album) == null) {
                        mediaLibrary.songsByAlbum.put(album, new ArrayList<>());
                    }
                    if (mediaLibrary.songsByArtist.get(artist) == null) {
                        mediaLibrary.songsByArtist.put(artist, new ArrayList<>());
                    }
                    mediaLibrary.songsByArtist.get(artist).add(song);
                    mediaLibrary.songsByAlbum.get(album).add(song);
                }
            }
            cursor.close();
        }
        // SongItem's own ordering decides the order of the main list, which becomes both the Songs
        // tab list and the current queue.
        Collections.sort(songList);
        AdSongAdapter.sharedSongs = songList;
        PlaybackState.songs = songList;
        String queueJson = new Gson().toJson(PlaybackState.songs);
        // The initial queue JSON is handed to the history callback as for other queue changes.
        historyViewModel.loadHistory(new SongHistoryCallback(MainPlayerActivity.this, queueJson));
        // albumMap and artistMap point at the same maps as mediaLibrary, so the removals below
        // empty those too.
        albumMap = mediaLibrary.songsByAlbum;
        artistMap = mediaLibrary.songsByArtist;
        // The static lists are cleared first so a recreated activity doesn't add every group
        // twice.
        albumList.clear();
        artistList.clear();
        Iterator<Map.Entry<String, List<SongItem>>> iterator = albumMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, List<SongItem>> entry = iterator.next();
            // The cast holds because every group above was created as an ArrayList.
            albumList.add((ArrayList<SongItem>) entry.getValue());
            // Each entry is removed after copying; once the loop ends the map is empty and only
            // albumList holds the groups.
            iterator.remove();
        }

        Iterator<Map.Entry<String, List<SongItem>>> artistIterator = artistMap.entrySet().iterator();

        while (artistIterator.hasNext()) {
            Map.Entry<String, List<SongItem>> entry = artistIterator.next();
            artistList.add((ArrayList<SongItem>) entry.getValue());
            artistIterator.remove();
        }

        // The player panel is placed in frameDetail; playSong and onBackPressed use its views.
        playerPanel = new PlayDetailFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.frameDetail, playerPanel);
        fragmentTransaction.commit();

        settingsPrefs = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        // PlaylistLoadObserver receives history changes only while this activity's lifecycle is
        // active.
        historyViewModel.getHistory().observe(this, new PlaylistLoadObserver(MainPlayerActivity.this));


    }

    @Override
    public void playFrom(int index, String sourceType) {
        currentIndex = index;
        lastSourceType = sourceType;


        if (mediaPlayer != null)
            mediaPlayer.stop();


        if (sourceType.equalsIgnoreCase("album")) {
            PlaybackState.isRecentlyPlayed = false;
            PlaybackState.songs = AlbumTrackAdapter.songs;
        } else if (sourceType.equalsIgnoreCase("artist")) {
            PlaybackState.isRecentlyPlayed = false;
            PlaybackState.songs = AlbumTrackListAdapter.songs;
        } else if (sourceType.equalsIgnoreCase("folder")) {
            PlaybackState.isRecentlyPlayed = false;
            PlaybackState.songs = SearchableSongAdapter.sharedSongs;
        } else if (sourceType.equalsIgnoreCase("queue")) {

            PlaybackState.isRecentlyPlayed = false;


        } else if (sourceType.equalsIgnoreCase("playlist")) {

            ArrayList<SongItem> newSongList = (ArrayList<SongItem>) PlaylistSongAdapter.sharedSongs.clone();
            PlaybackState.songs = newSongList;
        } else {
            // Any other source, such as the Songs tab, plays from the main song list.
            PlaybackState.isRecentlyPlayed = false;
            PlaybackState.songs = AdSongAdapter.sharedSongs;
        }
        String queueJson = new Gson().toJson(PlaybackState.songs);
        historyViewModel.loadHistory(new SongHistoryRefreshCallback(MainPlayerActivity.this, queueJson));


    }

    /**
     * Shows only the detail container; the bottom bar keeps its visibility.
     */
    public void showAlbumDetail() {
        frameDetail.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
        albumDetailFrame.setVisibility(View.VISIBLE);


    }

    /**
     * Turns milliseconds into "m:ss" with whole seconds rounded down: 125000 gives 125 s, 2 min 5
     * s, "2:05", and 59999 gives "0:59". Minutes are not split into hours.
     */
    public String formatTime(int duration) {
        int seconds = (duration / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;
        String time = minutes + ":";
        if (seconds < 10) {

            time += "0";
        }
        time += seconds;
        return time;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the equalizer frame, then any detail or panel frame, and only then
        // opens the exit screen.
        if (playerPanel.eqFrame.getVisibility() == View.VISIBLE) {
            playerPanel.eqFrame.setVisibility(View.GONE);
        } else {
            if (frameDetail.getVisibility() == View.VISIBLE || albumDetailFrame.getVisibility() == View.VISIBLE) {
                // When the queue was opened over the player panel, back returns to the panel and
                // clears the flag; otherwise it returns to the tabs and bottom bar.
                if (PlaybackState.isQueueOverPanel) {
                    frameDetail.setVisibility(View.VISIBLE);
                    albumDetailFrame.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
                    PlaybackState.isQueueOverPanel = false;
                } else {
                    frameDetail.setVisibility(View.GONE);
                    albumDetailFrame.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                }

            } else {


                // The exit screen gets this receiver as an extra; any result it sends finishes
                // this activity.
                ResultReceiver receiver = new ResultReceiver(null) {
                    @Override
                    public void onReceiveResult(int resultCode, Bundle resultData) {
                        finish();
                    }
                };
                Intent exitIntent = new Intent(this, ExitPlayerActivity.class);
                exitIntent.putExtra("activityexit", receiver);
                startActivity(exitIntent);

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the bottom bar opens the full player panel and hides the tabs and the bar.
            case R.id.clBottom:

                frameDetail.setVisibility(View.VISIBLE);
                albumDetailFrame.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                break;
            case R.id.imgPlay:
                togglePlayback();
                break;
            case R.id.imgNext:
                // Next and previous do nothing until some song has been loaded.
                if (mediaPlayer == null)
                    break;
                currentIndex = (currentIndex + 1) % PlaybackState.songs.size();
                playSong(currentIndex);
                break;
            case R.id.imgPrevious:
                if (mediaPlayer == null)
                    break;
                // Steps back with wrap-around: from index 0 with 10 songs it goes to 9.
                currentIndex = currentIndex == 0 ? PlaybackState.songs.size() - 1 : currentIndex - 1;
                playSong(currentIndex);
                break;
            case R.id.imgQueue:
                // Opens the queue 50 ms later on the main thread, keeping the bottom bar visible
                // over it, unlike the other detail screens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queueFragment = new QueueListFragment();
                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                        fragmentTransaction.replace(R.id.albumDetailFragmnet, queueFragment);
                        fragmentTransaction.commit();
                        showAlbumDetail();
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                }, 50);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void playFolder(ArrayList<SongItem> songTracks, String sourceView, int index) {

        lastSourceType = sourceView;
        lastFragmentPosition = index;

        if (mediaPlayer != null)
            mediaPlayer.stop();
        if (songTracks.size() > 0) {
            // Shallow copy: the same song objects in a new list, so the caller's list can change
            // without touching the queue.
            PlaybackState.songs = (ArrayList<SongItem>) songTracks.clone();

            String queueJson = new Gson().toJson(PlaybackState.songs);
            historyViewModel.loadHistory(new PlaylistLoadListener() {
                @Override
                public void onHistoryLoaded(List<HistoryItem> songs) {
                    // With no stored history row the queue JSON is inserted as a new row;
                    // otherwise the first row is updated in place, keeping its id.
                    if (songs.size() <= 0) {
                        HistoryItem item = new HistoryItem(queueJson);
                        DatabaseRepository repository = historyViewModel.repository;
                        HistoryRoomDatabase.databaseWriteExecutor.execute(new InsertHistoryTask(repository, item));
                    } else {
                        HistoryItem item = new HistoryItem(songs.get(0).id, queueJson);
                        DatabaseRepository repository = historyViewModel.repository;
                        HistoryRoomDatabase.databaseWriteExecutor.execute(new UpdateHistoryTask(repository, item));
                    }
                }
            });
            // The index is reset before playing, as the new queue always starts at its first song.
            currentIndex = 0;
            playSong(0);
        } else {
            Toast.makeText(this, "No Data to Play", Toast.LENGTH_SHORT).show();
        }

    }
}
