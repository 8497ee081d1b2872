/*
 * Builds the folder list from every audio row in MediaStore. For each file that still exists, it
 * groups by parent directory, counting files and adding up their byte sizes. The groups are sorted
 * using flags read from preferences and stored in the static folders list, which
 * FolderDetailFragment indexes with the tapped position. A tap asks the host activity, which must
 * be an ActivityCallback, to open that detail after a 50 ms delay.
 */
package app.folder.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.dnegamer.activity.MainPlayerActivity;

import app.gallery.PlaybackState;
import app.music.player.callback.ActivityCallback;
import app.gallery.model.SortableEntry;
import app.player.adapter.FolderAdapter;
import ui.binding.SongsPlayerBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class FolderListFragment extends Fragment {

    public SongsPlayerBinding binding;
    /**
     * Static so FolderDetailFragment can read the tapped entry by position; each onCreateView
     * replaces it.
     */
    public static ArrayList<SortableEntry> folders = new ArrayList<>();
    public FolderAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public ActivityCallback folderListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            folderListener = (ActivityCallback) context;


        } catch (ClassCastException e) {

            throw new ClassCastException(context.toString()
                    + " must implement onSomeEventListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        binding = SongsPlayerBinding.inflate(inflater, container, false);

        LinkedHashMap<String,SortableEntry> folderMap = new LinkedHashMap<>();
        ArrayList<String> foldersToDelete = new ArrayList<>();

        // Pass 0 (images) is skipped, so only the audio table is scanned.
        for (int i = 0; i < 2; i++) {
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            if (i == 0) {
                continue;
            }else if (i == 1) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID};

            ContentResolver contentResolver = MainPlayerActivity.instance.getContentResolver();
            // No selection or sort order is given, so every audio row is read in the provider's
            // default order.
            Cursor cursor = contentResolver.query(contentUri, projection, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {

                int columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);

                do {
                    String songPath = cursor.getString(columnIndex);

                    File file = new File(songPath);
                    String folderPath = file.getParent();


                    // Rows whose file is gone from disk add nothing to any folder's count or size.
                    if (!file.exists()) {
                        foldersToDelete.add(file.getAbsolutePath());
                    } else {

                        // Counts the songs and sums the file sizes per folder
                        if (folderMap.containsKey(folderPath)) {

                            SortableEntry entry = folderMap.get(folderPath);
                            entry.count =  entry.count + 1;
                            long fileLength = file.length();
                            entry.size = entry.size + fileLength;



                        } else {
                            // Only a folder's first file reaches this check; a folder in
                            // PlaybackState.folderNames never enters the map, so all of its files
                            // are left out.
                            if (!PlaybackState.folderNames.contains(folderPath)) {
                                // The display name is the text after the last slash, e.g.
                                // /storage/emulated/0/Music gives Music; a new entry starts at
                                // count 1 with this file's length.
                                int lastIndex = folderPath.lastIndexOf("/");
                                String folder = folderPath.substring(lastIndex + 1);
                                folderMap.put(folderPath, new SortableEntry(folderPath ,songPath, folder, 1, file.length()));
                            }
                        }


                    }
                } while (cursor.moveToNext());
            }
            // An empty cursor is closed too.
            if (cursor != null) {
                cursor.close();
            }


        }

        // LinkedHashMap values come out in first-seen order before the sort reorders them.
        List<SortableEntry> folderList = new ArrayList<>(folderMap.values());
        // The static flags are set before sorting: the saved "directory_sort_order" value, default
        // 2, with the 0x400 bit added, so 2 becomes 0x402.
        SortableEntry.sortFlags = MainPlayerActivity.instance.settings.prefs.getInt("directory_sort_order",2);
        SortableEntry.sortFlags |= 0x400;
        Collections.sort(folderList);

        folders = (ArrayList<SortableEntry>) folderList;
        binding.recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        adapter = new FolderAdapter(getContext(), folders, position -> {


            // The open request runs 50 ms later on a Handler bound to the current thread's looper;
            // position is the adapter index into folders.
            new Handler().postDelayed(() -> folderListener.openDetail(position, "FolderFragment"), 50);


        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        return binding.rootView;
    }


}
