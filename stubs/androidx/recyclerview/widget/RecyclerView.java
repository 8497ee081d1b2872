// Stand-in for androidx.recyclerview.widget.RecyclerView: a scroll view holding a vertical container
// that shows every row of the adapter, laid out by the layout manager (a list, or rows of N
// columns); rebuilt whenever the adapter changes.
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

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        // Everything changed: tells each observer.
        public void notifyDataSetChanged() {
            for (int i = observers.size() - 1; i >= 0; i--) {
                observers.get(i).onChanged();
            }
        }

        /**
         * Rebuilds every row, unlike the library, which removes just that item's view, animated by
         * default, and shifts the later positions.
         */
        public void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class AdapterDataObserver {
        // The adapter's data changed.
        public void onChanged() {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        // The holder's current adapter position, -1 when it is no longer shown.
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        int spanCount() {
            return 1;
        }
    }

    public abstract static class ItemDecoration {
        // Space left below each row.
        int spaceBelow() {
            return 0;
        }

        // Draws over the rows container.
        void drawOver(Canvas canvas, ViewGroup rows) {
        }
    }

    final LinearLayout rows;
    final List<ViewHolder> holders = new ArrayList<>();
    final List<ItemDecoration> decorations = new ArrayList<>();
    Adapter adapter;
    LayoutManager layoutManager;
    final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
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
                for (ItemDecoration decoration : decorations) {
                    decoration.drawOver(canvas, this);
                }
            }
        };
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setWillNotDraw(false);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        rebuild();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    /**
     * The flag is ignored here; the library uses it to skip a new layout pass when adapter changes
     * cannot change the view's size.
     */
    public void setHasFixedSize(boolean fixed) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        rebuild();
    }

    // Drops all rows, then creates and binds a holder per item, in order.
    @SuppressWarnings("unchecked")
    void rebuild() {
        for (ViewHolder holder : holders) {
            holder.position = -1;
        }
        holders.clear();
        rows.removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int spans = layoutManager.spanCount();
        int gap = 0;
        for (ItemDecoration decoration : decorations) {
            gap += decoration.spaceBelow();
        }
        int count = adapter.getItemCount();
        LinearLayout gridRow = null;
        for (int i = 0; i < count; i++) {
            // A holder is created and bound for every item, not only visible ones, and the view
            // type is always 0, unlike the library, which recycles holders and asks the adapter
            // for each item's type.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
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
