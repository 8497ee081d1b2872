/*
 * Lists songs in a RecyclerView, filters them by a typed prefix, and shows a full-screen
 * interstitial ad once four row taps have been counted, if an ad has loaded. Rows read from the
 * static sharedSongs list, while allSongs keeps an unfiltered copy that each filter pass rebuilds
 * sharedSongs from. The constructor links adOwner to this adapter and calls loadAd. Once an ad
 * loads it gets an InterstitialAdCallback holding adOwner, which clears interstitialAd and reloads
 * through this adapter, and also resets adStep when the ad is dismissed. Each row tap still
 * reaches clickListener, whether or not an ad is shown.
 */
package app.player.adapter;

import android.app.Activity;
import android.content.ContentUris;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryHolder;
import app.gallery.listener.ItemClickListener;
import app.gallery.model.SongItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.player.dnegamer.R;

import java.util.ArrayList;
import java.util.List;

public class AdSongAdapter extends RecyclerView.Adapter implements Filterable {


    /**
     * Static, so every AdSongAdapter instance reads and rewrites the same list; the constructor
     * points it at the caller's list, so filtering clears and refills that very list in place.
     */
    public static ArrayList<SongItem> sharedSongs;
    /**
     * Copy of the songs given to the constructor; every filter pass starts from it, so narrowing
     * the view never loses entries.
     */
    public ArrayList<SongItem> allSongs;

    public Activity activity;
    public AdMenuListener menuListener;

    /**
     * Tap counter running from 0 to 3: each tap below 3 adds one, and a tap at 3 tries to show the
     * ad; InterstitialAdCallback sets it back to 0 after the ad is dismissed.
     */
    public int adStep = 0;
    /**
     * Holds at most one loaded ad; it is null while loading, after a failed load, and once the ad
     * has shown, which lets loadAd request again.
     */
    public InterstitialAd interstitialAd;

    public ItemClickListener clickListener;

    public interface AdMenuListener { void onItemMenuClick(View view, int position); }


    public class AdSongViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;

        public ImageView albumArt;
        public TextView titleView;
        public TextView artistView;
        public ImageView moreButton;


        public AdSongViewHolder(View rowView) {
            super(rowView);

            cardView = rowView.findViewById(R.id.cvimageView);
            albumArt = rowView.findViewById(R.id.imageView);
            titleView = rowView.findViewById(R.id.textViewSongTitle);
            artistView = rowView.findViewById(R.id.textViewArtistName);
            moreButton = rowView.findViewById(R.id.imgMore);

            // Item click; shows the interstitial once the click counter has reached 3
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: starting from 0, taps one to three raise adStep to 3 and the fourth
                    // tap shows the ad. If no ad has loaded by then, adStep stays 3 and each later
                    // tap tries again.
                    if (adStep == 3) {
                        if (interstitialAd != null) {
                            // storeShow runs before the ad is shown; InterstitialAdCallback calls
                            // storeHide once the ad is on screen.
                            GalleryHolder.getInstance().storeShow(activity);
                            interstitialAd.show(activity);
                        }
                    } else {
                        adStep++;
                    }

                    clickListener.onItemClick(getAdapterPosition());
                }
            });


            // Title and artist taps are forwarded to the card so they go through the same counter
            // and listener.
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cardView.performClick();
                }
            });
            artistView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cardView.performClick();
                }
            });

            // Song item click menu
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the tapped icon as the anchor view along with the row's current
                    // adapter position.
                    menuListener.onItemMenuClick(view, getAdapterPosition());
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

        return new AdSongViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        final AdSongViewHolder viewHolder = (AdSongViewHolder) holder;

        // An empty title shows as "Unknown" and an empty artist as "<unknown>"; other values are
        // shown as stored.
        viewHolder.titleView.setText(
                sharedSongs.get(pos).title.equalsIgnoreCase("") ? "Unknown" : sharedSongs.get(pos).title
        );
        viewHolder.artistView.setText(
                sharedSongs.get(pos).artist.equalsIgnoreCase("") ? "<unknown>" : sharedSongs.get(pos).artist
        );

        try {
            // Builds the art Uri by appending the song's dateAdded value as the id under the
            // album-art content Uri, shows ic_music_icon_main until it loads, and requests a
            // thumbnail at 10 percent of full size first.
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
            // Cross-fades into the loaded image; any exception from building or starting the
            // request is caught and ignored, leaving the image view as it was.
            request.transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.albumArt);
        } catch (Exception e) { }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Counts the currently filtered rows, not allSongs.
        return sharedSongs.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * performFiltering runs on a worker thread and only reads allSongs; publishResults runs on the
     * main thread and is the only place here that changes sharedSongs.
     */
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            final ArrayList<SongItem> filteredList = new ArrayList<>();
            // A null or empty query restores every song.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(allSongs);
            } else {
                // Case-insensitive prefix match of the trimmed query against title or artist: "be"
                // keeps a title "Beat It" or an artist "Beatles" but not a title "Let It Be".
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
            // The swap waits 400 ms on a Handler tied to the main looper, since publishResults
            // runs there; until then the list keeps showing the previous results.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // results.values is the list built in performFiltering, separate from
                    // sharedSongs, so clearing first does not empty the source of the new rows.
                    sharedSongs.clear();
                    sharedSongs.addAll((List<SongItem>) results.values);
                    notifyDataSetChanged();
                }
            }, 400);
        }
    };

    /**
     * Starts one asynchronous interstitial load with the ad unit id from R.string.admob_int;
     * returns at once if an ad is already held.
     */
    public void loadAd() {
        if (interstitialAd != null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                activity,
                activity.getResources().getString(R.string.admob_int),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError e) { interstitialAd = null; }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The parameter shadows the field, hence the qualified name to store the
                        // ad on the adapter.
                        AdSongAdapter.this.interstitialAd = interstitialAd;
                        // The callback gets adOwner rather than the adapter and reaches the
                        // adapter's fields through adOwner.adapter.
                        interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(adOwner));
                    }
                }
        );
    }



    private AdOwner adOwner = new AdOwner();
    /**
     * Holder whose adapter field the constructor fills; InterstitialAdCallback reads and writes
     * the adapter's ad fields through it.
     */
    public class AdOwner { public AdSongAdapter adapter; }









    public AdSongAdapter(Activity activity, ArrayList<SongItem> songs, ItemClickListener clickListener, AdMenuListener menuListener) {
        this.activity = activity;
        // Assigns the static field, so a later AdSongAdapter replaces the list every instance
        // shows.
        this.sharedSongs = songs;
        // Copied before any filtering, so it holds the full list.
        this.allSongs = new ArrayList<>(songs);
        this.clickListener = clickListener;
        this.menuListener = menuListener;

        // Linked before loadAd so any callback built from adOwner reaches this adapter.
        adOwner.adapter = AdSongAdapter.this;


        // Starts the tap count at zero and requests the first ad.
        adStep = 0; loadAd();
    }
}
