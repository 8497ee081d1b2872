// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialogFragment: a fragment whose
// view is shown in a dialog at the bottom of the screen.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows the view in a plain full-width Dialog at the bottom of the screen, with none of the
 * library's dragging or swipe-to-dismiss.
 */
public class BottomSheetDialogFragment extends Fragment {
    private Dialog dialog;

    // like a committed transaction, runs on the main looper
    public void show(final FragmentManager manager, String tag) {
        manager.handler.post(new Runnable() {
            @Override
            public void run() {
                View view = manager.host(BottomSheetDialogFragment.this, null);
                dialog = new Dialog(getActivity());
                dialog.setContentView(view);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        manager.remove(BottomSheetDialogFragment.this);
                    }
                });
                dialog.show();
            }
        });
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
