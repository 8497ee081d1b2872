// Stand-in for com.google.android.material.tabs.TabLayout: a row of tabs, one TextView each; a click
// selects the tab and tells the tab-selected listeners; a bar under the tabs marks the position set
// by setScrollPosition.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout rather than the library's scrolling row, so the tabs share the width equally and
 * never scroll.
 */
public class TabLayout extends LinearLayout {

    public static class Tab {
        public CharSequence text;
        public int position = -1;
        public TextView view;

        public Tab setText(CharSequence text) {
            this.text = text;
            if (view != null) {
                view.setText(text);
            }
            return this;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    private final List<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    final List<Tab> tabs = new ArrayList<>();
    Tab selected;
    float indicator;
    final Paint indicatorPaint = new Paint();

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(0xFFFF2870);
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.view = new TextView(getContext());
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setPadding(8, 24, 8, 24);
        tab.view.setText(tab.text);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab);
            }
        });
        return tab;
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        // Unlike the library, adding the first tab does not select it; only a click or selectTab
        // does.
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void removeAllTabs() {
        for (Tab tab : tabs) {
            tab.position = -1;
        }
        tabs.clear();
        removeAllViews();
        selected = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected != null ? selected.position : -1;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    // Selects the tab and tells the listeners (reselected if it was already selected).
    public void selectTab(Tab tab) {
        Tab previous = selected;
        if (previous == tab) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabReselected(tab);
            }
            return;
        }
        selected = tab;
        if (tab != null) {
            // The indicator jumps at once, where the library animates it.
            setScrollPosition(tab.position, 0f, true, true);
        }
        if (previous != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabUnselected(previous);
            }
        }
        if (tab != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabSelected(tab);
            }
        }
    }

    // The indicator sits under position + offset; marks the tab at the rounded position as selected
    // when updateSelected is set.
    public void setScrollPosition(int position, float offset, boolean updateSelected, boolean updateIndicator) {
        if (updateIndicator) {
            indicator = position + offset;
            invalidate();
        }
        if (updateSelected) {
            int shown = Math.round(position + offset);
            for (Tab tab : tabs) {
                tab.view.setSelected(tab.position == shown);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (tabs.isEmpty()) {
            return;
        }
        // The indicator covers one equal slice, 6 px tall, in a fixed colour: with 3 tabs over 900
        // px and indicator 1.5, it runs from 450 to 750.
        float width = (float) getWidth() / tabs.size();
        float left = indicator * width;
        canvas.drawRect(left, getHeight() - 6, left + width, getHeight(), indicatorPaint);
    }
}
