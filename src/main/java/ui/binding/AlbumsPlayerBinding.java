/*
 * Holds the recycler list and empty-data text of the albums layout. inflate builds the layout, and
 * bind checks both views by id, so a caller gets a complete binding or a NullPointerException
 * naming the first missing view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.player.dnegamer.R;

public final class AlbumsPlayerBinding {

    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final TextView availableText;

    public AlbumsPlayerBinding(ConstraintLayout rootView, RecyclerView recyclerView, TextView availableText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.availableText = availableText;
    }

    /**
     * parent must be non-null when attachToParent is true, because the view is added to it by hand
     * after inflation.
     */
    public static AlbumsPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_albums_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static AlbumsPlayerBinding bind(View rootView) {
        int id;
        // Lookups run in order, recAlbum then txtAlbumAvailable. id is updated before each lookup,
        // so it identifies the failing one.
        missingId: {
            id = R.id.recAlbum;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView != null) {
                id = R.id.txtAlbumAvailable;
                TextView availableText = rootView.findViewById(id);
                if (availableText != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return new AlbumsPlayerBinding((ConstraintLayout) rootView, recyclerView, availableText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
