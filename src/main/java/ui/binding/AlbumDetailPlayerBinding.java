/*
 * Holds typed references to the views of the album detail layout. inflate creates the layout and
 * optionally attaches it to a parent. bind then looks up each required view by id and fails fast
 * when any is absent, so a caller gets either a complete binding or an exception.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.player.dnegamer.R;

public final class AlbumDetailPlayerBinding {

    public final CoordinatorLayout rootView;

    public final ImageView albumImage;

    public final ImageView shuffleImage;

    public final RecyclerView recyclerView;

    public final TextView shuffleText;

    public AlbumDetailPlayerBinding(CoordinatorLayout rootView, ImageView albumImage, AppBarLayout appbar, ImageView shuffleImage, RecyclerView recyclerView, TextView shuffleText) {
        this.rootView = rootView;
        this.albumImage = albumImage;
        this.shuffleImage = shuffleImage;
        this.recyclerView = recyclerView;
        this.shuffleText = shuffleText;
    }

    /**
     * Inflated with attachToParent false and added by hand afterwards. When attachToParent is
     * true, parent must be non-null.
     */
    public static AlbumDetailPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_album_detail_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static AlbumDetailPlayerBinding bind(View rootView) {
        int id;
        // id holds the last id looked up, so after a failed lookup it names the first missing
        // view. Leaving the labelled block skips the constructor call and falls through to the
        // throw.
        missingId: {
            id = R.id.albumimage;
            ImageView albumImage = rootView.findViewById(id);
            if (albumImage != null) {
                id = R.id.appbar;
                AppBarLayout appbar = rootView.findViewById(id);
                // appbar is required just like the other views; bind fails if it is absent.
                if (appbar != null) {
                    id = R.id.imgShuffleAlbum;
                    ImageView shuffleImage = rootView.findViewById(id);
                    if (shuffleImage != null) {
                        id = R.id.recAlbumDetail;
                        RecyclerView recyclerView = rootView.findViewById(id);
                        if (recyclerView != null) {
                            id = R.id.txtShuffleAlbum;
                            TextView shuffleText = rootView.findViewById(id);
                            if (shuffleText != null) {
                                // The root itself must be a CoordinatorLayout; any other root type
                                // raises ClassCastException here.
                                return new AlbumDetailPlayerBinding((CoordinatorLayout) rootView, albumImage, appbar, shuffleImage, recyclerView, shuffleText);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if recAlbumDetail is absent, the message ends with that view's full resource
        // name, in the form package:id/recAlbumDetail.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
