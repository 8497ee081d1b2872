/*
 * Shows folder entries in a RecyclerView using the item_bottom_player row, each with the entry's
 * name and its song count. Taps on the image, title or artist text all report the row's adapter
 * position to clickListener. The list is the one passed to the constructor, held by reference, so
 * changes the caller makes to it show up after a notify call.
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

public class BottomPlayerAdapter extends RecyclerView.Adapter {

    public ArrayList<FolderEntry> items = new ArrayList<>();
    public ItemClickListener clickListener;

    public class BottomViewHolder extends RecyclerView.ViewHolder {

        public ImageView albumArt;
        public TextView titleView;
        public TextView artistView;

        public BottomViewHolder(View rowView) {
            super(rowView);
            albumArt = rowView.findViewById(R.id.imageView);
            titleView = rowView.findViewById(R.id.textViewSongTitle);
            artistView = rowView.findViewById(R.id.textViewArtistName);

            // Item click
            albumArt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(getAdapterPosition());
                }
            });
            // Title and artist taps are forwarded to the image view so all three share one
            // handler.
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
        }
    }

    // create new views
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bottom_player, parent, false);


        return new BottomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        final BottomViewHolder viewHolder = (BottomViewHolder) holder;
        // Row data is read from the caller's list at bind time.
        final FolderEntry item = items.get(pos);

        viewHolder.titleView.setText(item.name);
        // Concatenating with "" turns the int count into text; an int passed straight to setText
        // would be read as a string resource id.
        viewHolder.artistView.setText("" + item.songCount);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Row count follows the list's current size.
        return items.size();
    }

    public BottomPlayerAdapter(Context ctx, ArrayList<FolderEntry> items, ItemClickListener clickListener, PlayerSongAdapter.MenuActionListener menuListener) {
        this.clickListener = clickListener;
        this.items = items;
    }
}
