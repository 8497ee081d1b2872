package app.player.callbacks;

import android.content.ContentUris;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;

import androidx.lifecycle.Observer;
import app.gallery.PlaybackState;
import app.gallery.db.HistoryItem;

import c.c.a.m.u.k;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.player.dnegamer.R;
import com.player.dnegamer.activity.MainPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer for the stored play history: restores the saved playlist, playback position and
 * preferences into the activity, then rebuilds the player and now-playing views.
 */
public final class PlaylistLoadObserver implements Observer {
    public final MainPlayerActivity activity;

    @Override
    public final void onChanged(Object value) {
        MainPlayerActivity sb = this.activity;
        List list = (List) value;
        // The preference key is spelled "lastFragmnetPosition"; readers and writers must use this
        // exact spelling or the value is lost.
        sb.lastFragmentPosition = sb.prefs.getInt("lastFragmnetPosition", 0);
        sb.lastSourceType = sb.prefs.getString("lastIndex", "song");
        TypeToken typeToken = new PlaylistTypeToken(sb);
        ArrayList resultList;
        // An empty history list leaves the whole screen untouched, including the play button and
        // titles.
        if (list.size() > 0) {
            // Only the first history row is read; its data field is JSON for the song list, parsed
            // with the token's type.
            resultList = (ArrayList) new Gson().fromJson(((HistoryItem) list.get(0)).data, typeToken.getType());

            // The shared song list is replaced in place, so every holder of PlaybackState.songs
            // sees the new playlist.
            PlaybackState.songs.clear();
            PlaybackState.songs.addAll(resultList);

            sb.isPlaying = sb.prefs.getBoolean("playin", false);
            sb.currentIndex = sb.prefs.getInt("lastSong", 0);
            sb.viewPagerPosition = sb.prefs.getInt("viewPagerPosition", 0);
            sb.viewPager.setCurrentItem(sb.viewPagerPosition);

            if (sb.isPlaying) {
                sb.playButton.setImageResource(R.drawable.ic_pause);
                sb.playerPanel.playButton.setImageResource(R.drawable.ic_pause);
            } else {
                sb.playButton.setImageResource(R.drawable.ic_play);
                sb.playerPanel.playButton.setImageResource(R.drawable.ic_play);
            }

            // With an empty playlist, playback is torn down and the player reference is cleared,
            // so the progress loop sees null and exits.
            if (PlaybackState.songs.size() <= 0) {
                sb.currentTitle =  "";
                sb.currentArtist = "";

                if (sb.mediaPlayer != null) {
                    sb.mediaPlayer.stop();
                    sb.mediaPlayer.release();
                }
                PlaybackState.isQueueItemRemoved = false;

                if (sb.progressThread != null) {
                    sb.progressThread.interrupt();
                }

                if (sb.updateThread != null) {
                    sb.updateThread.interrupt();
                }

                sb.mediaPlayer = null;
                sb.playButton.setImageResource(R.drawable.ic_play);
                sb.playerPanel.playButton.setImageResource(R.drawable.ic_play);
            }


            // If there are songs, prepare the media player
            if (PlaybackState.songs.size() > 0) {
                if (sb.mediaPlayer == null) {
                    // The saved index is stepped back by one before use, e.g. a stored 3 opens
                    // song 2; 0 stays 0.
                    if (sb.currentIndex != 0) {
                        sb.currentIndex--;
                    }
                    // The create call builds and prepares the player from the song path.
                    sb.mediaPlayer = MediaPlayer.create(sb, Uri.parse(PlaybackState.songs.get(sb.currentIndex).path));
                }

                // During a refresh the index can be stepped back a second time, after the step
                // above.
                if (PlaybackState.isQueueItemRemoved) {
                    if (sb.currentIndex != 0) {
                        sb.currentIndex--;
                    }

                    if (sb.mediaPlayer != null && sb.mediaPlayer.isPlaying()) {
                        sb.playSong(sb.currentIndex);
                    }
                    PlaybackState.isQueueItemRemoved = false;
                }


                sb.currentTitle =  PlaybackState.songs.get(sb.currentIndex).title;
                sb.currentArtist = PlaybackState.songs.get(sb.currentIndex).artist;


                // A saved song whose file is gone leaves nothing to prepare.
                if (sb.mediaPlayer != null) {
                    // The handler receives the current position in the what field, in milliseconds.
                    Message m = new Message();
                    m.what = sb.mediaPlayer.getCurrentPosition();
                    sb.progressHandler.sendMessage(m);


                    String totalTimeDuration = sb.formatTime(sb.mediaPlayer.getDuration());

                    sb.playerPanel.totalTimeText.setText(totalTimeDuration);
                    // The seek bar runs from 0 to the track duration in milliseconds, matching the
                    // positions sent to the handler.
                    sb.playerPanel.seekBar.setMax(sb.mediaPlayer.getDuration());

                    sb.playerPanel.seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(sb));


                    // A new progress thread is started on each load and the old one is ended.
                    if (sb.progressThread != null) {
                        sb.progressThread.interrupt();
                    }
                    sb.progressThread = new Thread(new PlaybackProgressRunnable(sb));
                    sb.progressThread.start();
                }

            }


            if (sb.currentTitle != null && !sb.currentTitle.isEmpty()) {
                sb.titleView.setText(sb.currentTitle);
                sb.playerPanel.songNameText.setText(sb.currentTitle);
            } else {
                sb.titleView.setText("<Unknown>");
                sb.playerPanel.songNameText.setText("<Unknown>");
            }

            if (sb.currentArtist != null && !sb.currentArtist.isEmpty()) {
                sb.artistView.setText(sb.currentArtist);
                sb.playerPanel.artistNameText.setText(sb.currentArtist);
            } else {
                sb.playerPanel.artistNameText.setText("Unknown");
                sb.artistView.setText("Unknown");
            }

            // Any failure while loading album art is swallowed, so the text views above are still
            // filled.
            try {
                // The album art URI is the albumart base with dateAdded appended as the id.
                Glide.with(sb).load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), PlaybackState.songs.get(sb.currentIndex).dateAdded).toString()).apply(new RequestOptions().placeholder(R.drawable.ic_music_icon).diskCacheStrategy(k.c_4)).thumbnail(0.1f).transition(DrawableTransitionOptions.withCrossFade()).into(sb.albumCoverView);
                Glide.with(sb).load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), PlaybackState.songs.get(sb.currentIndex).dateAdded).toString()).apply(new RequestOptions().placeholder(R.drawable.ic_music_icon).diskCacheStrategy(k.c_4)).thumbnail(0.1f).transition(DrawableTransitionOptions.withCrossFade()).into(sb.playerPanel.albumCover);
            } catch (Exception e2) {
            }
        }
    }

    public PlaylistLoadObserver(MainPlayerActivity activity) {
        this.activity = activity;
    }
}
