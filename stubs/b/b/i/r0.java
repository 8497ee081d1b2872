// Stand-in for androidx.appcompat.widget.PopupMenu under its shrunk names (b.b.i.r0): the
// framework popup menu; a(menuRes) inflates, b() shows, the chosen item goes to listener e.
package b.b.i;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class r0 extends PopupMenu {

    // OnMenuItemClickListener.
    public interface a_2 {
        boolean onMenuItemClick(MenuItem item);
    }

    // The listener told of the chosen item.
    public a_2 e;

    public r0(Context context, View anchor) {
        super(context, anchor);
        super.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return e != null && e.onMenuItemClick(item);
            }
        });
    }

    // Inflates the menu resource.
    public void a(int menuRes) {
        inflate(menuRes);
    }

    // Shows the menu.
    public void b() {
        show();
    }
}
