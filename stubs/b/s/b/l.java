// Stand-in for androidx.recyclerview.widget.DividerItemDecoration (shrunk name b.s.b.l):
// leaves room below each row of a RecyclerView and draws the divider drawable (field a) there.
package b.s.b;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class l extends RecyclerView.l {
    // The divider drawable.
    public Drawable a;
    public final int orientation;

    public l(Context context, int orientation) {
        this.orientation = orientation;
    }

    @Override
    public int b() {
        return a == null ? 0 : Math.max(a.getIntrinsicHeight(), 1);
    }

    @Override
    public void a(Canvas canvas, ViewGroup rows) {
        if (a == null) {
            return;
        }
        int height = b();
        // Between rows: below every row but the last.
        for (int i = 0; i < rows.getChildCount() - 1; i++) {
            View row = rows.getChildAt(i);
            int top = row.getBottom();
            a.setBounds(rows.getPaddingLeft(), top, rows.getWidth() - rows.getPaddingRight(), top + height);
            a.draw(canvas);
        }
    }
}
