/*
 * Binds songs to rows that show the title and a separate menu button. Title taps go to one
 * listener and button taps to another. The list lives in a static field of this class, so each
 * construction replaces the list for all of its instances.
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

public class AlbumTrackListAdapter extends RecyclerView.Adapter<AlbumTrackListAdapter.AlbumTrackListViewHolder>
        implements Filterable
{

    public ItemClickListener listener;

    public AdSongAdapter.AdMenuListener moreListener;

    /**
     * Static and reassigned by each constructor call; bind and count read it directly, so it must
     * not be null.
     */
    public static ArrayList<SongItem> songs;

    /**
     * Non-static, so its click handlers reach the enclosing adapter's listener fields as they are
     * when the click happens.
     */
    public class AlbumTrackListViewHolder extends RecyclerView.ViewHolder
    {
        public TextView songTitleView;

        public ImageView moreButton;

        public AlbumTrackListViewHolder(View v) {
            super(v);
            songTitleView = (TextView) v.findViewById(R.id.text_song);
            moreButton = (ImageView) v.findViewById(R.id.imgMoreAlbum);

            songTitleView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)  {
                    listener.onItemClick(getAdapterPosition());
                }
            });

            moreButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Passes the button view itself, not the row, together with the holder's
                    // current position.
                    moreListener.onItemMenuClick(v, getAdapterPosition());
                }
            });
        }
    }

    public AlbumTrackListAdapter(ArrayList<SongItem> songs, ItemClickListener listener, AdSongAdapter.AdMenuListener moreListener)
    {
        this.listener = listener;
        AlbumTrackListAdapter.songs = songs;
        this.moreListener = moreListener;
    }

    public AlbumTrackListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumTrackListViewHolder(Helpers.inflate(parent, R.layout.item_albumsong_player
                , parent, false));
    }

    public void onBindViewHolder(AlbumTrackListViewHolder holder, int position)
    {
        SongItem song = songs.get(position);

        // Prefixes a dash and two spaces, so the title Intro becomes " -  Intro".
        holder.songTitleView.setText(" -  " + song.title);
    }

    public int getItemCount() {
        return songs.size();
    }

    public Filter getFilter()
    {
        return null;
    }
}
