/*
 * Shows one row per artist group from the static MainPlayerActivity.artistList, with the artist's
 * name, a song count and a cover loaded by Glide. Bind and count read the list live, so changes to
 * it appear only after the adapter is notified. Row taps send the position to the listener
 * supplied at construction.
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
 * Lists artists from MainPlayerActivity.artistList; the first song of each group supplies the name
 * and cover.
 */
public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ArtistViewHolder> implements  Filterable {

    public ItemClickListener listener;

    /**
     * Static nested holder, so the listener arrives through the constructor and is captured by the
     * click handler rather than read from the adapter.
     */
    public static class ArtistViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView artistView;
        public ImageView coverView;

        public ArtistViewHolder(View view, ItemClickListener listener) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.textViewSongTitle);
            artistView = (TextView) view.findViewById(R.id.textViewArtistName);
            coverView = (ImageView) view.findViewById(R.id.imageView);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public ArtistAdapter(ItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Helpers.inflate(parent, R.layout.item_artist_player, parent, false);
        return new ArtistViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ArtistViewHolder holder, int position) {
        // Name and cover come from the group's first song, so every group must be non-empty.
        SongItem song = MainPlayerActivity.artistList.get(position).get(0);
        holder.titleView.setText(song.artist);
        // The count is the group size with no plural handling: a group of 3 songs shows "3 song".
        holder.artistView.setText(MainPlayerActivity.artistList.get(position).size() + " song");

        // The first song's dateAdded is the id appended to the album-art URI.
        Uri uri = ContentUris.withAppendedId(
                Uri.parse("content://media/external/audio/albumart"),
                song.dateAdded);

        Glide.with(MainPlayerActivity.instance)
                .load(uri.toString())
                .apply(new RequestOptions().placeholder(R.drawable.ic_music_icon_main).diskCacheStrategy(k.c_4))
                .thumbnail(0.1f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.coverView);
    }

    @Override
    public int getItemCount() {
        return MainPlayerActivity.artistList.size();
    }

    @Override
    public Filter getFilter() {
        return null;
    }
}
