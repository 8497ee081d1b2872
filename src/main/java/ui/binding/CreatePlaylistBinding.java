package ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder for the create-playlist views. There is no inflate or bind here, so the caller must
 * pass views that are already found.
 */
public final class CreatePlaylistBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final EditText nameEdit;

    public final ImageView clearImage;

    public final ImageView backImage;

    public final ImageView searchImage;

    public final RecyclerView recyclerView;

    public final TextView cancelText;

    public final TextView createText;

    public CreatePlaylistBinding(ConstraintLayout rootView, ConstraintLayout headerLayout, ConstraintLayout contentLayout, EditText nameEdit, ImageView clearImage, ImageView backImage, ImageView searchImage, RecyclerView recyclerView, TextView cancelText, TextView createText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.nameEdit = nameEdit;
        this.clearImage = clearImage;
        this.backImage = backImage;
        this.searchImage = searchImage;
        this.recyclerView = recyclerView;
        this.cancelText = cancelText;
        this.createText = createText;
    }

}
