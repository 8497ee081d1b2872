/*
 * Holds a root layout, a recycler list and an empty-state view for a list screen. The constructor
 * stores the root, list and emptyView references as given, without any checks.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutBinding {

    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final View emptyView;

    public RecyclerLayoutBinding(ConstraintLayout rootView, RecyclerView recyclerView, TextView emptyText, View emptyView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

}
