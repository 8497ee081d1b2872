/*
 * Lists playlist songs from the static sharedSongs list, which updateSongs refills in place before
 * a full redraw. Rows show title, artist and album art loaded through Glide. Image, title and
 * artist taps send the adapter position to clickListener. The more icon opens a PopupMenu built
 * from R.menu.playlist_detail_menu whose item clicks go to a SongMenuListener given the callback,
 * position and duration.
 */
package app.player.adapter;

import android.app.Activity;
import android.content.ContentUris;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.listener.ItemClickListener;
import app.gallery.model.SongItem;
import app.folder.ui.SongMenuListener;
import app.folder.ui.SongAdapterCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.player.dnegamer.R;

import java.util.ArrayList;

public class PlaylistSongAdapter extends RecyclerView.Adapter {

    /**
     * Static and created once, so every PlaylistSongAdapter shares one list and updateSongs on any
     * instance changes what all of them show.
     */
    public static ArrayList<SongItem> sharedSongs = new ArrayList<>();
    public Activity activity;
    public ItemClickListener clickListener;
    public PlaylistMenuListener menuListener;

    /**
     * Declares no methods; the more-icon handler casts the stored listener to SongAdapterCallback,
     * so the object passed in must be one.
     */
    public interface PlaylistMenuListener { }

    public class PlaylistSongViewHolder extends RecyclerView.ViewHolder {

        public ImageView albumArt;
        public TextView titleView;
        public TextView artistView;
        public ImageView moreButton;

        public PlaylistSongViewHolder(View rowView) {
            super(rowView);
            albumArt = rowView.findViewById(R.id.imageView);
            titleView = rowView.findViewById(R.id.textViewSongTitle);
            artistView = rowView.findViewById(R.id.textViewArtistName);
            moreButton = rowView.findViewById(R.id.imgMore);

            // Item click
            albumArt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(getAdapterPosition());
                }
            });
            // Title and artist taps are forwarded to the album art so all three share one handler.
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    albumArt.performClick();
                }
            });
            artistView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    albumArt.performClick();
                }
            });

            // Song item click menu
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast throws ClassCastException at tap time unless the constructor
                    // received a SongAdapterCallback.
                    SongAdapterCallback callback = (SongAdapterCallback) menuListener;
                    int currentPosition = getAdapterPosition();
                    // Position and duration are read when the icon is tapped and handed to
                    // SongMenuListener, so the menu acts on the values from when it opened.
                    int duration = sharedSongs.get(getAdapterPosition()).duration;

                    // Uses the callback's fragment context, with the tapped icon as anchor.
                    PopupMenu popupMenu = new PopupMenu(callback.fragment.getContext(), v);

                    // Listen to menu item clicks
                    popupMenu.setOnMenuItemClickListener(new SongMenuListener(callback, currentPosition, duration));

                    // The item listener is attached before inflating and showing; a new menu is
                    // built on every tap.
                    popupMenu.inflate(R.menu.playlist_detail_menu);
                    popupMenu.show(); // Show popup
                }
            });
        }
    }

    // create new views
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_song_player, parent, false);

        return new PlaylistSongAdapter.PlaylistSongViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        final PlaylistSongAdapter.PlaylistSongViewHolder viewHolder = (PlaylistSongAdapter.PlaylistSongViewHolder) holder;

        // Title and artist are shown as stored, with no fallback text for empty values.
        viewHolder.titleView.setText(sharedSongs.get(pos).title);
        viewHolder.artistView.setText(sharedSongs.get(pos).artist);

        try {
            // Appends the song's dateAdded value as the id under the album-art content Uri, shows
            // ic_music_icon_main until loaded, and asks for a 10 percent thumbnail first.
            RequestBuilder request = Glide.with(activity)
                    .load(ContentUris.withAppendedId(
                            /* baseUri = */ Uri.parse("content://media/external/audio/albumart"),
                            /* id = */ sharedSongs.get(pos).dateAdded
                    ).toString())
                    .apply(

                            new RequestOptions()
                                    .placeholder(R.drawable.ic_music_icon_main)
                                    .diskCacheStrategy(c.c.a.m.u.k.c_4)
                    )
                    .thumbnail(0.10f);
            // Any exception while setting up the load is caught and ignored, leaving the image
            // view as it was.
            request.transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.albumArt);
        } catch (Exception e) { }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return sharedSongs.size();
    }

    /**
     * Copies into the shared list rather than keeping the argument, so later changes to the
     * caller's list do not reach the rows; because clear runs first, passing sharedSongs itself
     * would leave it empty.
     */
    public void updateSongs(ArrayList<SongItem> songs) {
        sharedSongs.clear();
        sharedSongs.addAll(songs);
        notifyDataSetChanged();
    }

    /**
     * Takes no songs; rows come from the shared list, filled through updateSongs.
     */
    public PlaylistSongAdapter(Activity activity, ItemClickListener clickListener, PlaylistMenuListener menuListener) {
        this.activity = activity;
        this.clickListener = clickListener;
        this.menuListener = menuListener;
    }
}
