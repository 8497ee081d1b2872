// Stand-in for com.google.android.material.tabs.TabLayout (shrunk member names as the app calls them):
// a row of tabs, one TextView each; a click selects the tab and tells the listeners in Q; a bar
// under the tabs marks the position set by l(...).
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

public class TabLayout extends LinearLayout {

    // Tab.
    public static class f {
        public CharSequence text;
        public int position = -1;
        public TextView view;

        // Sets the tab's text.
        public f d(CharSequence text) {
            this.text = text;
            if (view != null) {
                view.setText(text);
            }
            return this;
        }
    }

    // Tab-selected listener: a selected, b unselected, c reselected.
    public interface c {
        void a(f tab);

        void b(f tab);

        void c(f tab);
    }

    // The tab-selected listeners.
    public final List<c> Q = new ArrayList<>();
    final List<f> tabs = new ArrayList<>();
    f selected;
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

    public f newTab() {
        f tab = new f();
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

    public void addTab(f tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void removeAllTabs() {
        for (f tab : tabs) {
            tab.position = -1;
        }
        tabs.clear();
        removeAllViews();
        selected = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public f getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected != null ? selected.position : -1;
    }

    // Selects the tab and tells the listeners (reselected if it was already selected).
    public void selectTab(f tab) {
        f previous = selected;
        if (previous == tab) {
            for (int i = Q.size() - 1; i >= 0; i--) {
                Q.get(i).c(tab);
            }
            return;
        }
        selected = tab;
        if (tab != null) {
            l(tab.position, 0f, true, true);
        }
        if (previous != null) {
            for (int i = Q.size() - 1; i >= 0; i--) {
                Q.get(i).b(previous);
            }
        }
        if (tab != null) {
            for (int i = Q.size() - 1; i >= 0; i--) {
                Q.get(i).a(tab);
            }
        }
    }

    // Sets the scroll position: the indicator sits under position + offset; marks the tab at the
    // rounded position as selected when updateSelected is set.
    public void l(int position, float offset, boolean updateSelected, boolean updateIndicator) {
        if (updateIndicator) {
            indicator = position + offset;
            invalidate();
        }
        if (updateSelected) {
            int shown = Math.round(position + offset);
            for (f tab : tabs) {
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
        float width = (float) getWidth() / tabs.size();
        float left = indicator * width;
        canvas.drawRect(left, getHeight() - 6, left + width, getHeight(), indicatorPaint);
    }
}
