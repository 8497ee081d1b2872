/*
 * Holds the shuffle icon, shuffle label, recycler list and empty-data text of the songs layout.
 * PlayListFragment inflates it and reuses the shuffle icon and label as its add control. bind
 * verifies each view by id, so a returned binding never has a null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.player.dnegamer.R;

public final class SongsPlayerBinding {

    public final ConstraintLayout rootView;

    public final ImageView shuffleImage;

    public final RecyclerView recyclerView;

    public final TextView dataAvailableText;

    public final TextView shuffleText;

    public SongsPlayerBinding(ConstraintLayout rootView, ImageView shuffleImage, RecyclerView recyclerView, TextView dataAvailableText, TextView shuffleText) {
        this.rootView = rootView;
        this.shuffleImage = shuffleImage;
        this.recyclerView = recyclerView;
        this.dataAvailableText = dataAvailableText;
        this.shuffleText = shuffleText;
    }

    /**
     * When attachToParent is true, parent must be non-null; the root is inflated detached and then
     * added to it with addView.
     */
    public static SongsPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_songs_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static SongsPlayerBinding bind(View rootView) {
        int id;
        // Lookups run in the order imgShuffle, recSong, txtDataAvailable, txtShuffle. id is set
        // before each one, so the first absent view is the one reported.
        missingId: {
            id = R.id.imgShuffle;
            ImageView shuffleImage = rootView.findViewById(id);
            if (shuffleImage != null) {
                id = R.id.recSong;
                RecyclerView recyclerView = rootView.findViewById(id);
                if (recyclerView != null) {
                    id = R.id.txtDataAvailable;
                    TextView dataAvailableText = rootView.findViewById(id);
                    if (dataAvailableText != null) {
                        id = R.id.txtShuffle;
                        TextView shuffleText = rootView.findViewById(id);
                        if (shuffleText != null) {
                            // The layout root must be a ConstraintLayout, otherwise this cast
                            // throws ClassCastException.
                            return new SongsPlayerBinding((ConstraintLayout) rootView, shuffleImage, recyclerView, dataAvailableText, shuffleText);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: a layout lacking txtShuffle but with the other three views fails here with a
        // message ending in the resource name of txtShuffle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
