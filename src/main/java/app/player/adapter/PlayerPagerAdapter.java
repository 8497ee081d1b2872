package app.player.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import b.m.c.p;

import com.player.dnegamer.activity.MainPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager for the player screens; the page count comes from MainPlayerActivity.pages.
 */
public class PlayerPagerAdapter extends FragmentStateAdapter {

    /**
     * Not read by the shown code; the page count does not depend on it.
     */
    public final List<b.m.c.m> fragments = new ArrayList<>();

    public PlayerPagerAdapter(p fa) { super(fa); }

    @Override
    public int c() {
        return MainPlayerActivity.pages.length;
    }
}
