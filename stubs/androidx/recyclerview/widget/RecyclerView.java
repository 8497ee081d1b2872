// Stand-in for androidx.recyclerview.widget.RecyclerView (shrunk member names as the app calls them).
// A scroll view holding a vertical container that shows every row of the adapter, laid out
// by the layout manager (a list, or rows of N columns); rebuilt whenever the adapter changes.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    // Adapter: creates holders (g), binds them (f), counts rows (c); k_2 tells observers of changes.
    public abstract static class e<VH extends b0> {
        public final f k_2 = new f();

        public abstract VH g(ViewGroup parent, int viewType);

        public abstract void f(VH holder, int position);

        public abstract int c();

        public void notifyItemRemoved(int position) {
            k_2.b();
        }
    }

    // The adapter's observable.
    public static class f extends android.database.Observable<g> {
        // Everything changed: tells each observer.
        public void b() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).a();
            }
        }
    }

    // Adapter observer.
    public abstract static class g {
        // The adapter's data changed.
        public abstract void a();
    }

    // ViewHolder.
    public abstract static class b0 {
        public final View itemView;
        int position = -1;

        public b0(View itemView) {
            this.itemView = itemView;
        }

        // The holder's current adapter position, -1 when it is no longer shown.
        public final int e() {
            return position;
        }
    }

    // LayoutManager (short name).
    public abstract static class m {
        int spanCount() {
            return 1;
        }
    }

    // LayoutManager (full name).
    public abstract static class LayoutManager extends m {
    }

    // ItemDecoration.
    public abstract static class l {
        // Space left below each row.
        public int b() {
            return 0;
        }

        // Draws over the rows container.
        public void a(Canvas canvas, ViewGroup rows) {
        }
    }

    final LinearLayout rows;
    final List<b0> holders = new ArrayList<>();
    final List<l> decorations = new ArrayList<>();
    e adapter;
    m layoutManager;
    final g observer = new g() {
        @Override
        public void a() {
            rebuild();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        rows = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                for (l decoration : decorations) {
                    decoration.a(canvas, this);
                }
            }
        };
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setWillNotDraw(false);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(e adapter) {
        if (this.adapter != null) {
            this.adapter.k_2.unregisterObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.k_2.registerObserver(observer);
        }
        rebuild();
    }

    public void setLayoutManager(m layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    public void setHasFixedSize(boolean fixed) {
    }

    // Adds an item decoration.
    public void g(l decoration) {
        decorations.add(decoration);
        rebuild();
    }

    // Drops all rows, then creates and binds a holder per item, in order.
    @SuppressWarnings("unchecked")
    void rebuild() {
        for (b0 holder : holders) {
            holder.position = -1;
        }
        holders.clear();
        rows.removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int spans = layoutManager.spanCount();
        int gap = 0;
        for (l decoration : decorations) {
            gap += decoration.b();
        }
        int count = adapter.c();
        LinearLayout gridRow = null;
        for (int i = 0; i < count; i++) {
            b0 holder = adapter.g(this, 0);
            holder.position = i;
            adapter.f(holder, i);
            holders.add(holder);
            View view = holder.itemView;
            ViewGroup.LayoutParams p = view.getLayoutParams();
            int height = p != null ? p.height : LinearLayout.LayoutParams.WRAP_CONTENT;
            if (spans == 1) {
                int width = p != null ? p.width : LinearLayout.LayoutParams.MATCH_PARENT;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                lp.bottomMargin = gap;
                rows.addView(view, lp);
            } else {
                if (i % spans == 0) {
                    gridRow = new LinearLayout(getContext());
                    gridRow.setOrientation(LinearLayout.HORIZONTAL);
                    gridRow.setWeightSum(spans);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rowParams.bottomMargin = gap;
                    rows.addView(gridRow, rowParams);
                }
                gridRow.addView(view, new LinearLayout.LayoutParams(0, height, 1));
            }
        }
    }
}
