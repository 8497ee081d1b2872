// Stand-in for androidx.viewpager2.widget.ViewPager2: shows one page of its adapter at a time. Each
// page is created once (a holder from the adapter, bound to its position) and kept; only the current
// page's view is visible. setCurrentItem switches the page and calls the page callbacks in m.a.
package androidx.viewpager2.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPager2 extends FrameLayout {

    // OnPageChangeCallback
    public abstract static class e {
        // scroll state changed
        public void a(int state) {
        }

        // scrolled
        public void b(int position, float positionOffset, int positionOffsetPixels) {
        }

        // page selected
        public void c(int position) {
        }
    }

    // the page callbacks
    public static class Callbacks {
        public final List<e> a = new ArrayList<>();
    }

    public final Callbacks m = new Callbacks();
    private RecyclerView.e adapter;
    private int currentItem;
    private boolean shown;
    private final Map<Integer, RecyclerView.b0> pages = new HashMap<>();

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // the first page shows once the caller has finished setting up (as on the first layout)
    public void setAdapter(RecyclerView.e adapter) {
        removeAllViews();
        pages.clear();
        shown = false;
        this.adapter = adapter;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shown = true;
                showCurrent();
            }
        });
    }

    public RecyclerView.e getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.c() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.c() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        if (shown) {
            showCurrent();
        }
        for (e callback : new ArrayList<>(m.a)) {
            callback.c(item);
        }
    }

    private void showCurrent() {
        if (adapter == null || currentItem >= adapter.c()) {
            return;
        }
        for (RecyclerView.b0 page : pages.values()) {
            page.itemView.setVisibility(View.GONE);
        }
        RecyclerView.b0 page = pages.get(currentItem);
        if (page == null) {
            page = adapter.g(this, 0);
            pages.put(currentItem, page);
            addView(page.itemView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adapter.f(page, currentItem);
        }
        page.itemView.setVisibility(View.VISIBLE);
    }
}
