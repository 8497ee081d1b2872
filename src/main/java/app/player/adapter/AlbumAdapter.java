/*
 * Shows one row per album group held in the static MainPlayerActivity.albumList. Every bind and
 * count reads that list directly, so the adapter must be notified after the list changes. Each row
 * shows the first song's album and artist and loads its cover through Glide. A tap hands the row
 * position to the ItemClickListener given at construction.
 */
package app.player.adapter;

import android.content.ContentUris;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.listener.ItemClickListener;
import app.gallery.model.SongItem;
import app.util.Helpers;

import c.c.a.m.u.k;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.player.dnegamer.R;
import com.player.dnegamer.activity.MainPlayerActivity;

/**
 * Lists albums from MainPlayerActivity.albumList; each entry is a group of songs and the first song
 * supplies the name, artist and cover.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> implements Filterable {

    /**
     * Handed to each view holder when it is created, so replacing this field later does not change
     * holders that already exist.
     */
    public ItemClickListener listener;

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView artistView;
        public ImageView coverView;

        public AlbumViewHolder(View view, ItemClickListener listener) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.album_name);
            artistView = (TextView) view.findViewById(R.id.album_artist);
            coverView = (ImageView) view.findViewById(R.id.album_image);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a change is
                    // pending, and that value is passed on as is.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public AlbumAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Helpers.inflate(parent, R.layout.item_album_player, parent, false);
        return new AlbumViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        // Each group must hold at least one song, or get(0) throws.
        SongItem song = MainPlayerActivity.albumList.get(position).get(0);
        holder.titleView.setText(song.album);
        holder.artistView.setText(song.artist);

        // The cover address is the media store album-art URI with the song's dateAdded value
        // appended as its id.
        Uri uri = ContentUris.withAppendedId(
                Uri.parse("content://media/external/audio/albumart"),
                song.dateAdded);

        // Glide is bound to the static activity instance, which must be set before any row binds.
        // The placeholder shows until the image or its 10% thumbnail arrives.
        Glide.with(MainPlayerActivity.instance)
                .load(uri.toString())
                .apply(new RequestOptions().placeholder(R.drawable.ic_music_icon).diskCacheStrategy(k.c_4))
                .thumbnail(0.1f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.coverView);
    }

    @Override
    public int getItemCount() {
        return MainPlayerActivity.albumList.size();
    }

    @Override
    public Filter getFilter() {
        return null;
    }
}
