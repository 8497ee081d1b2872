package app.player.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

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
    public final List<Fragment> fragments = new ArrayList<>();

    public PlayerPagerAdapter(FragmentActivity fa) { super(fa); }

    @Override
    public int getItemCount() {
        return MainPlayerActivity.TAB_TITLES.length;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }
}
