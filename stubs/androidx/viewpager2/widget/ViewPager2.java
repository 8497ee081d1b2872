// Stand-in for androidx.viewpager2.widget.ViewPager2: shows one page of its adapter at a time. Each
// page is created once (a holder from the adapter, bound to its position) and kept; only the current
// page's view is visible. setCurrentItem switches the page and calls the registered page callbacks.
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

    public abstract static class OnPageChangeCallback {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }
    }

    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private int currentItem;
    private boolean shown;
    private final Map<Integer, RecyclerView.ViewHolder> pages = new HashMap<>();

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // the first page shows once the caller has finished setting up (as on the first layout)
    public void setAdapter(RecyclerView.Adapter adapter) {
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

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Here the pager jumps straight to the page and fires only onPageSelected, whereas ViewPager2
     * smooth-scrolls by default and also reports onPageScrolled and onPageScrollStateChanged.
     */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        if (shown) {
            showCurrent();
        }
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(item);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    private void showCurrent() {
        if (adapter == null || currentItem >= adapter.getItemCount()) {
            return;
        }
        for (RecyclerView.ViewHolder page : pages.values()) {
            page.itemView.setVisibility(View.GONE);
        }
        // Pages are kept per position and never recycled or rebound, unlike the RecyclerView
        // inside ViewPager2.
        RecyclerView.ViewHolder page = pages.get(currentItem);
        if (page == null) {
            page = adapter.onCreateViewHolder(this, 0);
            pages.put(currentItem, page);
            addView(page.itemView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adapter.onBindViewHolder(page, currentItem);
        }
        page.itemView.setVisibility(View.VISIBLE);
    }
}
