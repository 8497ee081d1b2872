/*
 * Shows folder entries in the item_song_player row layout, with the entry's name in the title slot
 * and its song count in the artist slot. Taps on the image, title or artist report the row's
 * adapter position to clickListener. The more icon passes the entry's position field, the adapter
 * position and the icon to menuListener. The list is the caller's, kept by reference.
 */
package app.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.listener.ItemClickListener;
import app.gallery.model.FolderEntry;

import com.player.dnegamer.R;

import java.util.ArrayList;

public class PlaylistItemAdapter extends RecyclerView.Adapter {

    public ArrayList<FolderEntry> items = new ArrayList<>();
    public ItemClickListener clickListener;
    public PlayerSongAdapter.MenuActionListener menuListener;

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView albumArt;
        public TextView titleView;
        public TextView artistView;
        public ImageView moreButton;

        public ItemViewHolder(View rowView) {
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
            // Both text views forward to the image so all taps share one handler.
            artistView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    albumArt.performClick();
                }
            });
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    albumArt.performClick();
                }
            });

            // Song item click menu
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first argument is read from the entry's own position field, not the row
                    // index passed second.
                    menuListener.onMenuClick(items.get(getAdapterPosition()).position,getAdapterPosition(), v);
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

        return new PlaylistItemAdapter.ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        final PlaylistItemAdapter.ItemViewHolder viewHolder = (PlaylistItemAdapter.ItemViewHolder) holder;
        final FolderEntry item = items.get(pos);

        viewHolder.titleView.setText(item.name);
        // Concatenating with "" turns the int count into text; an int passed directly to setText
        // is taken as a string resource id.
        viewHolder.artistView.setText("" + item.songCount);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Size of the caller's list at call time.
        return items.size();
    }

    public PlaylistItemAdapter(Context ctx, ArrayList<FolderEntry> items, ItemClickListener clickListener, PlayerSongAdapter.MenuActionListener menuListener) {
        this.clickListener = clickListener;
        this.items = items;
        this.menuListener = menuListener;
    }
}
