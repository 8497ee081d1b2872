/*
 * Lists folder entries as rows that show each entry's path. Tapping the cover image or the title
 * leads to the same item click. The list passed in is kept as the same reference, so later changes
 * to it show once the adapter is notified.
 */
package app.player.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.listener.ItemClickListener;
import app.gallery.model.SortableEntry;
import app.util.Helpers;

import com.player.dnegamer.R;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    public ItemClickListener listener;

    /**
     * The empty starting list is replaced by the constructor argument, and a null argument makes
     * the count fail.
     */
    public ArrayList<SortableEntry> folders = new ArrayList();

    public class FolderViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public ImageView coverView;

        public FolderViewHolder(View v) {
            super(v);
            coverView = (ImageView) v.findViewById(R.id.imageView);
            titleView = (TextView) v.findViewById(R.id.textViewSongTitle);

            coverView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onItemClick(getAdapterPosition());
                }
            });

            titleView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Forwards to the cover's click handler, so both views report the position
                    // through one path.
                    coverView.performClick();
                }
            });
        }
    }

    public FolderAdapter(Context context, ArrayList<SortableEntry> folders, ItemClickListener listener)
    {
        this.listener = listener;
        this.folders = folders;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(Helpers.inflate(parent, R.layout.item_folder_player,
                parent, false));
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position)
    {
        SortableEntry entry = this.folders.get(position);
        // Shows the entry's path string as it is.
        holder.titleView.setText(entry.path);

    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

}
