/*
 * Runs on a background thread. While the shared player is playing, it posts the playback position
 * to the activity's progress handler about once a second.
 */
package app.player.callbacks;

import android.media.MediaPlayer;
import android.os.Message;

import com.player.dnegamer.activity.MainPlayerActivity;

public class PlaybackProgressRunnable implements Runnable {
    public final MainPlayerActivity activity;

    public PlaybackProgressRunnable(MainPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The loop ends when the shared player becomes null or a newer loop interrupts it.
            while (!Thread.currentThread().isInterrupted()) {
                // Read fresh on each pass, since other code can replace or clear the static
                // player.
                MediaPlayer player = MainPlayerActivity.mediaPlayer;
                if (player == null) {
                    break;
                }
                try {
                    if (player.isPlaying()) {
                        Message msg = new Message();
                        // The position in milliseconds travels in the message's what field; at
                        // 1:05 that is 65000.
                        msg.what = player.getCurrentPosition();
                        activity.progressHandler.sendMessage(msg);
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    break;
                } catch (IllegalStateException ex) {
                    // A player in the wrong state is logged and the loop goes on.
                    ex.printStackTrace();
                }
            }
        }
    }
