// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialogFragment (shrunk name
// c.e.b.b.h.e): a fragment whose view is shown in a dialog at the bottom of the screen.
package c.e.b.b.h;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import b.m.c.c0;

public class e extends b.m.c.m {
    private Dialog dialog;

    // show: like a committed transaction, runs on the main looper
    public void K0(final c0 manager, String tag) {
        manager.handler.post(new Runnable() {
            @Override
            public void run() {
                View view = manager.host(e.this, null);
                dialog = new Dialog(p());
                dialog.setContentView(view);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        manager.remove(e.this);
                    }
                });
                dialog.show();
            }
        });
    }

    // dismiss
    public void L0() {
        dialog.dismiss();
    }
}
