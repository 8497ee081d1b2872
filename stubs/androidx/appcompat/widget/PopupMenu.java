// Stand-in for androidx.appcompat.widget.PopupMenu (full names): the same menu as b.b.i.r0,
// whose listener field e receives the OnMenuItemClickListener; inflate and show are the framework's.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends b.b.i.r0 {

    public interface OnMenuItemClickListener extends b.b.i.r0.a_2 {
    }

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        e = listener;
    }
}
