/*
 * Hides the exit activity's banner image when either e or f is called; both have the same effect.
 */
package app.player.callbacks;

import android.view.View;

import com.player.dnegamer.activity.ExitPlayerActivity;

public class ExitAdCallback extends c.e.b.a.a.c_2 {
    public final ExitPlayerActivity activity;

    public ExitAdCallback(ExitPlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void e() {
        // GONE also frees the banner's layout space.
        activity.bannerImage.setVisibility(View.GONE);
    }

    @Override
    public void f() {
        activity.bannerImage.setVisibility(View.GONE);
    }
}
