/*
 * Both e and f overrides do nothing, and the constructor keeps no reference to the activity.
 */
package app.player.callbacks;

import com.player.dnegamer.activity.MainPlayerActivity;

public class MainAdCallback extends c.e.b.a.a.c_2 {
    public MainAdCallback(MainPlayerActivity activity) {
    }
    @Override
    public void e() {
    }

    @Override
    public void f() {
    }
}
