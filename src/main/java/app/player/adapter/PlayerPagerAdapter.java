package app.player.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import b.m.c.p;

import com.player.dnegamer.activity.MainPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager for the player screens; the page count comes from MainPlayerActivity.TAB_TITLES.
 */
public class PlayerPagerAdapter extends FragmentStateAdapter {

    /**
     * The page fragments in tab order (filled by MainPlayerActivity); page i shows fragments.get(i).
     */
    public final List<b.m.c.m> fragments = new ArrayList<>();

    public PlayerPagerAdapter(p fa) { super(fa); }

    @Override
    public int c() {
        return MainPlayerActivity.TAB_TITLES.length;
    }

    @Override
    public b.m.c.m createFragment(int position) {
        return fragments.get(position);
    }
}
