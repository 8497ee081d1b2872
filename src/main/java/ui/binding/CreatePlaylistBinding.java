/*
 * Groups references to the views of one screen layout: a root, a top bar and an overlay, a search
 * field with close and search icons, a shuffle icon and label, a recycler list and an empty-data
 * text. The constructor stores each view as given, with no lookup or null check, so whoever builds
 * it must pass views from the matching layout.
 */
package ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CreatePlaylistBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout overlayLayout;

    public final EditText searchEdit;

    public final ImageView closeImage;

    public final ImageView searchImage;

    public final ImageView shuffleImage;

    public final RecyclerView recyclerView;

    public final TextView dataAvailableText;

    public final TextView shuffleText;

    /**
     * Several parameters share a type, so swapped arguments still compile; the order must follow
     * the parameter list.
     */
    public CreatePlaylistBinding(ConstraintLayout rootView, ConstraintLayout topLayout, ConstraintLayout overlayLayout, EditText searchEdit, ImageView closeImage, ImageView searchImage, ImageView shuffleImage, RecyclerView recyclerView, TextView dataAvailableText, TextView shuffleText) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.overlayLayout = overlayLayout;
        this.searchEdit = searchEdit;
        this.closeImage = closeImage;
        this.searchImage = searchImage;
        this.shuffleImage = shuffleImage;
        this.recyclerView = recyclerView;
        this.dataAvailableText = dataAvailableText;
        this.shuffleText = shuffleText;
    }

}
