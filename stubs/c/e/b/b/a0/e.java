// Stand-in for com.google.android.material.tabs.TabLayoutMediator (shrunk name c.e.b.b.a0.e):
// keeps a TabLayout and a ViewPager2 in step. The app attaches it itself (fills d, e, f, g, h
// and registers them); a() builds one tab per page of the pager's adapter.
package c.e.b.b.a0;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class e {

    // Configures the tab for a page (its text).
    public interface b_2 {
        void onConfigureTab(TabLayout.f tab, int position);
    }

    // Page callback: moves the tab indicator while scrolling and selects the tab of the selected page.
    public static class c_2 extends ViewPager2.e {
        public final TabLayout a;

        public c_2(TabLayout tabLayout) {
            this.a = tabLayout;
        }

        @Override
        public void a(int state) {
        }

        @Override
        public void b(int position, float positionOffset, int positionOffsetPixels) {
            a.l(position, positionOffset, false, true);
        }

        @Override
        public void c(int position) {
            if (a.getSelectedTabPosition() != position && position < a.getTabCount()) {
                a.selectTab(a.getTabAt(position));
            }
        }
    }

    // Tab listener: shows the page of the selected tab.
    public static class d_2 implements TabLayout.c {
        public final ViewPager2 a;
        public final boolean b;

        public d_2(ViewPager2 viewPager, boolean smoothScroll) {
            this.a = viewPager;
            this.b = smoothScroll;
        }

        @Override
        public void a(TabLayout.f tab) {
            if (a.getCurrentItem() != tab.position) {
                a.setCurrentItem(tab.position);
            }
        }

        @Override
        public void b(TabLayout.f tab) {
        }

        @Override
        public void c(TabLayout.f tab) {
        }
    }

    // Adapter observer: rebuilds the tabs when the pages change.
    public class a_2 extends RecyclerView.g {
        @Override
        public void a() {
            e.this.a();
        }
    }

    public final TabLayout a;
    public final ViewPager2 b;
    public final b_2 c;
    public RecyclerView.e d;
    public boolean e;
    public ViewPager2.e f;
    public TabLayout.c g;
    public RecyclerView.g h;

    public e(TabLayout tabLayout, ViewPager2 viewPager, b_2 strategy) {
        this.a = tabLayout;
        this.b = viewPager;
        this.c = strategy;
    }

    // (Re)builds the tabs: one per page, then selects the pager's current page.
    public void a() {
        a.removeAllTabs();
        if (d == null) {
            return;
        }
        int count = d.c();
        for (int i = 0; i < count; i++) {
            TabLayout.f tab = a.newTab();
            c.onConfigureTab(tab, i);
            a.addTab(tab);
        }
        if (count > 0) {
            int current = Math.min(b.getCurrentItem(), count - 1);
            a.selectTab(a.getTabAt(current));
        }
    }
}
