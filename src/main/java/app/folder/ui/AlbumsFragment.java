/*
 * Lists albums from MainPlayerActivity.albumList in a two-column grid, or shows the empty-state
 * text when that list is empty. Tapping an album tells the host ActivityCallback, stored in
 * onAttach, to open a detail screen with the tapped index and the tag "AlbumsFragment". The list
 * size is checked only in onCreateView, so the choice between grid and empty text holds until the
 * view is recreated.
 */
package app.folder.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.player.callback.ActivityCallback;
import app.gallery.listener.ItemClickListener;
import app.player.adapter.AlbumAdapter;
import ui.binding.AlbumsPlayerBinding;

import com.player.dnegamer.activity.MainPlayerActivity;

public class AlbumsFragment extends Fragment {

    public RecyclerView.LayoutManager layoutManager;
    /**
     * Static, so it holds the adapter built by the most recently created view.
     */
    public static AlbumAdapter albumsAdapter;
    public AlbumsPlayerBinding binding;
    public ActivityCallback listener;
    public AlbumsFragment() {
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= AlbumsPlayerBinding.inflate(inflater,container,false);
        View view= binding.rootView;


        // The adapter and layout manager are built only for a non-empty list. On an empty list,
        // both fields keep their previous values, which are null on first creation.
        if (MainPlayerActivity.albumList.size()>0){
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.availableText.setVisibility(View.GONE);
            binding.recyclerView.setHasFixedSize(true);
            layoutManager = new GridLayoutManager(getContext(),2);
            // The adapter receives only the click listener and no list.
            albumsAdapter=new AlbumAdapter(new ItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    // Posts the open call 50 ms later on the current thread's looper instead of
                    // running it inside the click callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // position is the tapped adapter row, passed unchanged to the host.
                            listener.openDetail(position, "AlbumsFragment");
                        }
                    },50 );
                }
            });
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(albumsAdapter);

        }else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.availableText.setVisibility(View.VISIBLE);

        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement ActivityCallback. Otherwise the ClassCastException is
            // rethrown with the host's toString() prepended to the message.
            listener = (ActivityCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement onSomeEventListener");

        }
    }
}
