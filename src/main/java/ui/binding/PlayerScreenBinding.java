package ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PlayerScreenBinding {

    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public final TextView textView;

    /**
     * shuffleText is accepted but not stored; only the root, image, list and text view are kept.
     */
    public PlayerScreenBinding(ConstraintLayout rootView, ImageView imageView, RecyclerView recyclerView, TextView textView, TextView shuffleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

}
