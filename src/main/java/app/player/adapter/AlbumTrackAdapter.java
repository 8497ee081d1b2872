/*
 * Lists one album's songs as title rows, each with its own menu button. The song list is a static
 * field, so building a new adapter swaps the list for every instance. The holder is an inner
 * class, so its click handlers read the adapter's listener fields at click time.
 */
package app.player.adapter;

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

import com.player.dnegamer.R;

import java.util.ArrayList;

public class AlbumTrackAdapter extends RecyclerView.Adapter<AlbumTrackAdapter.AlbumTrackViewHolder> implements Filterable {
    public ItemClickListener listener;
    /**
     * Receives the tapped button view along with the row position.
     */
    public AdSongAdapter.AdMenuListener moreListener;

    /**
     * Shared by all instances; the constructor sets it, and every bind and count reads it.
     */
    public static ArrayList<SongItem> songs;


    public class AlbumTrackViewHolder extends RecyclerView.ViewHolder {
        public TextView songTitleView;
        public ImageView moreButton;

        public AlbumTrackViewHolder(View v) {
            super(v);
            songTitleView = (TextView) v.findViewById(R.id.text_song);
            moreButton = (ImageView) v.findViewById(R.id.imgMoreAlbum);

            songTitleView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only the title text and the menu button forward clicks; other parts of the
                    // row do not.
                    listener.onItemClick(getAdapterPosition());
                }
            });


            moreButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    moreListener.onItemMenuClick(v, getAdapterPosition());
                }
            });
        }
    }

    public AlbumTrackAdapter(ArrayList<SongItem> songs, ItemClickListener listener, AdSongAdapter.AdMenuListener moreListener) {
        this.listener = listener;
        AlbumTrackAdapter.songs = songs;
        this.moreListener = moreListener;
    }

    @Override
    public AlbumTrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Helpers.inflate(parent, R.layout.item_albumsong_player, parent, false);
        return new AlbumTrackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumTrackViewHolder holder, int position) {
        SongItem song = songs.get(position);

        // For a song titled Intro the row reads " -  Intro".
        holder.songTitleView.setText(" -  " + song.title);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public Filter getFilter() {
        return null;
    }
}
