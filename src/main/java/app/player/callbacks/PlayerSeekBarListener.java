/*
 * Seeks the shared player when the user drags the seek bar and posts the new position to the
 * progress handler.
 */
package app.player.callbacks;

import android.os.Message;
import android.widget.SeekBar;

import com.player.dnegamer.activity.MainPlayerActivity;

public class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MainPlayerActivity activity;

        public PlayerSeekBarListener(MainPlayerActivity activity) {
            this.activity = activity;
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Changes made through setProgress arrive with fromUser false and are skipped, so only
            // drags seek.
            if (fromUser) {
                MainPlayerActivity.mediaPlayer.seekTo(progress);
                activity.playerPanel.seekBar.setProgress(progress);
                Message msg = new Message();
                // Same message shape as the progress thread, with the position in milliseconds.
                msg.what = progress;
                activity.progressHandler.sendMessage(msg);
            }
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
