/*
 * Holds references to a screen's root layout, a delete-all icon, a recycler list and an empty-data
 * text. The constructor stores them as given, with no lookup or null check.
 */
package ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PlayerScreenBinding {

    public final ConstraintLayout rootView;

    public final ImageView deleteAllImage;

    public final RecyclerView recyclerView;

    public final TextView dataAvailableText;

    public PlayerScreenBinding(ConstraintLayout rootView, ImageView deleteAllImage, RecyclerView recyclerView, TextView dataAvailableText, TextView shuffleText) {
        this.rootView = rootView;
        this.deleteAllImage = deleteAllImage;
        this.recyclerView = recyclerView;
        this.dataAvailableText = dataAvailableText;
    }

}
