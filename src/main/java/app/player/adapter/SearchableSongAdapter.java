/*
 * Lists songs with prefix search and a per-row popup menu. The constructor points the static
 * sharedSongs at the caller's list and copies it into allSongs; each filter pass rebuilds
 * sharedSongs from allSongs on the main thread and redraws. Image, title and artist taps report
 * the adapter position to itemClickListener. The more icon opens a PopupMenu from R.menu.main_menu
 * whose item clicks go to a SongMenuItemListener built from the listener and the row position.
 */
package app.player.adapter;

import android.app.Activity;
import android.content.ContentUris;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.listener.ItemClickListener;
import app.gallery.model.SongItem;
import app.folder.ui.FolderDetailMenuCallback;
import app.folder.ui.SongMenuItemListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.player.dnegamer.R;

import java.util.ArrayList;
import java.util.List;

public class SearchableSongAdapter extends RecyclerView.Adapter implements Filterable {


    /**
     * Static, shared by every instance; filtering clears and refills it, which also changes the
     * list the caller passed in, since it is that same object.
     */
    public static ArrayList<SongItem> sharedSongs;
    /**
     * Full copy made in the constructor; filter passes read only this list.
     */
    public ArrayList<SongItem> allSongs;
    public Activity activity;
    public SongMenuListener menuListener;
    public ItemClickListener itemClickListener;

    /**
     * Declares no methods; the more-icon handler casts the stored listener to
     * FolderDetailMenuCallback, so callers must pass one.
     */
    public interface SongMenuListener { }

    public SearchableSongAdapter(Activity activity, ArrayList<SongItem> songs, ItemClickListener clickListener, SongMenuListener listener) {
        this.activity = activity;
        // Writes the static field, so a new instance changes what every instance shows.
        this.sharedSongs = songs;
        // Copied before any filtering, so it keeps the full list.
        this.allSongs = new ArrayList<>(songs);
        this.itemClickListener = clickListener;
        this.menuListener = listener;
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {

        public ImageView albumArt;
        public TextView titleView;
        public TextView artistView;
        public ImageView moreButton;

        public SongViewHolder(View rowView) {
            super(rowView);
            albumArt = rowView.findViewById(R.id.imageView);
            titleView = rowView.findViewById(R.id.textViewSongTitle);
            artistView = rowView.findViewById(R.id.textViewArtistName);
            moreButton = rowView.findViewById(R.id.imgMore);

            // Item click
            albumArt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() is the holder's current adapter position at click time,
                    // not the position it was bound at.
                    itemClickListener.onItemClick(getAdapterPosition());
                }
            });
            // Artist and title taps forward to the image so they share its handler.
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
                    // The cast throws ClassCastException at tap time unless the constructor
                    // received a FolderDetailMenuCallback.
                    FolderDetailMenuCallback folderListener = (FolderDetailMenuCallback) menuListener;

                    // Captured when the icon is tapped and handed to the menu listener, which is
                    // built fresh for each tap.
                    int currentPosition = getAdapterPosition();

                    PopupMenu popupMenu = new PopupMenu(
                            folderListener.fragment.getContext(),
                            v
                    );

                    // Listen to menu item clicks
                    popupMenu.setOnMenuItemClickListener(new SongMenuItemListener(folderListener, currentPosition));

                    // The item listener is attached before inflating and showing; a new menu is
                    // built on every tap.
                    popupMenu.inflate(R.menu.main_menu);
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

        return new SongViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        final SongViewHolder viewHolder = (SongViewHolder) holder;

        // Title and artist are shown as stored, without fallback text.
        viewHolder.titleView.setText(sharedSongs.get(pos).title);
        viewHolder.artistView.setText(sharedSongs.get(pos).artist);

        try {
            // Appends the song's dateAdded value as the id under the album-art content Uri, with a
            // placeholder and a 10 percent thumbnail loaded first.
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
            // Exceptions from building or starting the load are caught and ignored, leaving the
            // image view as it was.
            request.transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.albumArt);
        } catch (Exception e) { }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Counts the current filtered rows, not allSongs.
        return sharedSongs.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * performFiltering runs on a worker thread and only reads allSongs; publishResults runs on the
     * main thread and is where sharedSongs changes.
     */
    public Filter filter = new Filter() {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            ArrayList<SongItem> filteredList = new ArrayList<>();
            // A null or empty query returns every song.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(allSongs);
            } else {
                // The lowercased, trimmed query must be a prefix of the title or artist: "moon"
                // keeps a title "Moonlight" but not "Blue Moon".
                String pattern = constraint.toString().toLowerCase().trim();
                for (SongItem item : allSongs) {
                    if (item.title.toLowerCase().startsWith(pattern) || item.artist.toLowerCase().startsWith(pattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The swap happens at once, with no delay; results.values is a list separate from
            // sharedSongs, so clearing first does not lose the new rows.
            sharedSongs.clear();
            sharedSongs.addAll((List<SongItem>) results.values);
            notifyDataSetChanged();


        }
    };

}
