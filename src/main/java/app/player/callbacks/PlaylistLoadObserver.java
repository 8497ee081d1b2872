/*
 * Restores the saved playback queue when the history LiveData emits. The first history row's JSON
 * becomes songs that replace PlaybackState.songs, and saved preferences bring back the play state,
 * song index and pager page. If the queue is empty it tears down the player; otherwise it creates
 * a player for the saved song, sets up the seek bar and starts a fresh progress thread. Last, it
 * fills the title, artist and cover views on both the main screen and the player panel.
 */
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

public final class PlaylistLoadObserver implements Observer {
    public final MainPlayerActivity activity;

    /**
     * An empty list changes nothing except the two values read from preferences first.
     */
    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        activity.lastFragmentPosition = activity.prefs.getInt("lastFragmnetPosition", 0);
        activity.lastSourceType = activity.prefs.getString("lastIndex", "song");
        // Gives Gson the List<SongItem> type so the JSON becomes a typed song list.
        TypeToken typeToken = new PlaylistTypeToken(activity);
        ArrayList resultList;
        if (list.size() > 0) {
            // Only the first history row is read.
            resultList = (ArrayList) new Gson().fromJson(((HistoryItem) list.get(0)).data, typeToken.getType());

            // Cleared and refilled in place, so code holding this same list object sees the
            // restored songs.
            PlaybackState.songs.clear();
            PlaybackState.songs.addAll(resultList);

            // The saved index, after the step-backs below, must fall within the restored list, or
            // get throws.
            activity.isPlaying = activity.prefs.getBoolean("playin", false);
            activity.currentIndex = activity.prefs.getInt("lastSong", 0);
            activity.viewPagerPosition = activity.prefs.getInt("viewPagerPosition", 0);
            activity.viewPager.setCurrentItem(activity.viewPagerPosition);

            if (activity.isPlaying) {
                activity.playButton.setImageResource(R.drawable.ic_pause);
                activity.playerPanel.playButton.setImageResource(R.drawable.ic_pause);
            } else {
                activity.playButton.setImageResource(R.drawable.ic_play);
                activity.playerPanel.playButton.setImageResource(R.drawable.ic_play);
            }

            // An empty saved queue releases the player and stops both helper threads, and the
            // title and artist are cleared.
            if (PlaybackState.songs.size() <= 0) {
                activity.currentTitle =  "";
                activity.currentArtist = "";

                if (activity.mediaPlayer != null) {
                    activity.mediaPlayer.stop();
                    activity.mediaPlayer.release();
                }
                PlaybackState.isQueueItemRemoved = false;

                if (activity.progressThread != null) {
                    activity.progressThread.interrupt();
                }

                if (activity.updateThread != null) {
                    activity.updateThread.interrupt();
                }

                // Set to null after release so later checks treat the player as absent.
                activity.mediaPlayer = null;
                activity.playButton.setImageResource(R.drawable.ic_play);
                activity.playerPanel.playButton.setImageResource(R.drawable.ic_play);
            }


            // If there are songs, prepare the media player
            if (PlaybackState.songs.size() > 0) {
                if (activity.mediaPlayer == null) {
                    // A saved index above 0 is stepped back by one: a saved 3 creates the player
                    // for index 2, while 0 stays 0.
                    if (activity.currentIndex != 0) {
                        activity.currentIndex--;
                    }
                    // MediaPlayer.create returns null when the file cannot be prepared, and the
                    // null check further down handles that case.
                    activity.mediaPlayer = MediaPlayer.create(activity, Uri.parse(PlaybackState.songs.get(activity.currentIndex).path));
                }

                // After a queue removal the index steps back again. A saved 2 with no player
                // becomes 1 and then 0 here, and a song that is playing restarts at the new index.
                if (PlaybackState.isQueueItemRemoved) {
                    if (activity.currentIndex != 0) {
                        activity.currentIndex--;
                    }

                    if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                        activity.playSong(activity.currentIndex);
                    }
                    // Reset so the extra step back happens once per removal.
                    PlaybackState.isQueueItemRemoved = false;
                }


                activity.currentTitle =  PlaybackState.songs.get(activity.currentIndex).title;
                activity.currentArtist = PlaybackState.songs.get(activity.currentIndex).artist;


                // A saved song whose file is gone leaves nothing to prepare.
                if (activity.mediaPlayer != null) {
                    Message msg = new Message();
                    msg.what = activity.mediaPlayer.getCurrentPosition();
                    activity.progressHandler.sendMessage(msg);


                    String totalTimeDuration = activity.formatTime(activity.mediaPlayer.getDuration());

                    activity.playerPanel.totalTimeText.setText(totalTimeDuration);
                    // The seek bar range is the full duration in milliseconds, matching the
                    // positions sent to the handler.
                    activity.playerPanel.seekBar.setMax(activity.mediaPlayer.getDuration());

                    // Attached again on every load, replacing any earlier listener.
                    activity.playerPanel.seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(activity));


                    // A new progress thread is started on each load and the old one is ended.
                    if (activity.progressThread != null) {
                        activity.progressThread.interrupt();
                    }
                    activity.progressThread = new Thread(new PlaybackProgressRunnable(activity));
                    activity.progressThread.start();
                }

            }


            // A null or empty title falls back to "<Unknown>", while a missing artist shows
            // "Unknown" without brackets.
            if (activity.currentTitle != null && !activity.currentTitle.isEmpty()) {
                activity.titleView.setText(activity.currentTitle);
                activity.playerPanel.songNameText.setText(activity.currentTitle);
            } else {
                activity.titleView.setText("<Unknown>");
                activity.playerPanel.songNameText.setText("<Unknown>");
            }

            if (activity.currentArtist != null && !activity.currentArtist.isEmpty()) {
                activity.artistView.setText(activity.currentArtist);
                activity.playerPanel.artistNameText.setText(activity.currentArtist);
            } else {
                activity.playerPanel.artistNameText.setText("Unknown");
                activity.artistView.setText("Unknown");
            }

            // With an empty queue the song lookup throws, and the catch leaves both covers as they
            // were.
            try {
                Glide.with(activity).load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), PlaybackState.songs.get(activity.currentIndex).dateAdded).toString()).apply(new RequestOptions().placeholder(R.drawable.ic_music_icon).diskCacheStrategy(k.c_4)).thumbnail(0.1f).transition(DrawableTransitionOptions.withCrossFade()).into(activity.albumCoverView);
                Glide.with(activity).load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), PlaybackState.songs.get(activity.currentIndex).dateAdded).toString()).apply(new RequestOptions().placeholder(R.drawable.ic_music_icon).diskCacheStrategy(k.c_4)).thumbnail(0.1f).transition(DrawableTransitionOptions.withCrossFade()).into(activity.playerPanel.albumCover);
            } catch (Exception e) {
            }
        }
    }

    public PlaylistLoadObserver(MainPlayerActivity activity) {
        this.activity = activity;
    }
}
