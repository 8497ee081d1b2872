/*
 * Lists the songs in the static PlaybackState.songs, holding no list of its own and showing
 * whatever that list contains when rows are bound. Each row shows title and artist and loads album
 * art through Glide, with a placeholder and a small thumbnail first. Taps on the art, title or
 * artist send the adapter position to clickListener, and the more icon calls menuListener with
 * values read from the same list.
 */
package app.player.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.PlaybackState;
import app.gallery.listener.ItemClickListener;
import app.gallery.model.SongItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.player.dnegamer.R;

import java.util.ArrayList;

public class PlayerSongAdapter extends RecyclerView.Adapter {

    public Context context;
    public ItemClickListener clickListener;
    public MenuActionListener menuListener;

    /**
     * Called for the more icon with two ints and the tapped view as anchor.
     */
    public interface MenuActionListener {
        void onMenuClick(int itemPos, int viewModelPos, View v);
    }


    public class PlayerSongViewHolder extends RecyclerView.ViewHolder {



        public ImageView albumArt;
        public TextView titleView;
        public TextView artistView;
        public ImageView moreButton;

        public PlayerSongViewHolder(View rowView) {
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
            // Title and artist taps are forwarded to the album art so one handler serves all
            // three.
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
                    // Passes the song's duration value as the first argument and the row's current
                    // adapter position as the second, with the icon as anchor.
                    menuListener.onMenuClick(PlaybackState.songs.get(getAdapterPosition()).duration,getAdapterPosition(), v);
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

        return new PlayerSongViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        final PlayerSongViewHolder viewHolder = (PlayerSongViewHolder) holder;

        // Title and artist are shown as stored, with no fallback text for empty values.
        viewHolder.titleView.setText(PlaybackState.songs.get(pos).title);
        viewHolder.artistView.setText(PlaybackState.songs.get(pos).artist);

        try {
            RequestManager requestManager = Glide.with(context);
            // Appends the song's dateAdded value as the id under the album-art content Uri; the
            // Uri itself is passed to Glide here rather than its string form.
            Uri uri = ContentUris.withAppendedId(
                    /* baseUri = */ Uri.parse("content://media/external/audio/albumart"),
                    /* id = */ PlaybackState.songs.get(pos).dateAdded
            );
            // Drawable request that loads the album art Uri
            RequestBuilder request = requestManager
                    .load(uri)
                    .apply(

                            new RequestOptions()
                                    .placeholder(R.drawable.ic_music_icon_main)
                                    .diskCacheStrategy(c.c.a.m.u.k.c_4)
                    )
                    .thumbnail(0.10f);
            // Cross-fades into the loaded image; any exception while building or starting the load
            // is caught and ignored, leaving the image view as it was.
            request.transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.albumArt);
        } catch (Exception e) { }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Reads the static list on each call; a null list counts as zero rows, so the adapter can
        // exist before the list is set.
        ArrayList<SongItem> songs = PlaybackState.songs;
        return songs != null ? songs.size() : 0;
    }

    /**
     * The context is kept for Glide.with in onBindViewHolder.
     */
    public PlayerSongAdapter(Context ctx, ItemClickListener clickListener, MenuActionListener menuListener) {
        this.context = ctx;
        this.clickListener = clickListener;
        this.menuListener = menuListener;
    }
}
