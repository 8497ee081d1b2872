// Stand-in for androidx.recyclerview.widget.DividerItemDecoration: leaves room below each row of a
// RecyclerView and draws the divider drawable there.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    private Drawable divider;
    public final int orientation;

    /**
     * The divider stays null, and nothing is drawn, until setDrawable; the library instead starts
     * with the theme's listDivider drawable.
     */
    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    @Override
    int spaceBelow() {
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    void drawOver(Canvas canvas, ViewGroup rows) {
        if (divider == null) {
            return;
        }
        int height = spaceBelow();
        // Between rows: below every row but the last.
        for (int i = 0; i < rows.getChildCount() - 1; i++) {
            View row = rows.getChildAt(i);
            int top = row.getBottom();
            divider.setBounds(rows.getPaddingLeft(), top, rows.getWidth() - rows.getPaddingRight(), top + height);
            divider.draw(canvas);
        }
    }
}
