/*
 * Rebuilds the playlist screen whenever the custom folder list changes. It clears playlistItems,
 * then runs HistorySummaryTask followed by one AddSongRunnable per folder. Finally it installs a
 * new layout manager and a PlaylistItemAdapter wired to PlaylistItemListener and PlaylistItemMenu.
 */
package app.folder.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.player.adapter.PlaylistItemAdapter;
import app.gallery.db.CustomFolder;

import java.util.List;

public class SongListObserver2 implements Observer {
    public final PlayListFragment fragment;

    public SongListObserver2(PlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        List<CustomFolder> list = (List<CustomFolder>) data;
        fragment.playlistItems.clear();

        // Each worker thread is joined right after it starts, so the caller blocks and the tasks
        // run one at a time in order: first the summary task, then folder 0, then folder 1, and so
        // on.
        Thread summaryThread = new Thread(new HistorySummaryTask(fragment));
        summaryThread.setPriority(Thread.MAX_PRIORITY);
        summaryThread.start();
        try {
            summaryThread.join();

        } catch (InterruptedException e) {
            // An interrupted join is only logged, and the code moves on without waiting for that
            // thread.
            e.printStackTrace();
        }

        for (int i = 0; i < list.size(); i++) {
            Thread folderThread = new Thread(new AddSongRunnable(this, list, i));
            folderThread.setPriority(Thread.MAX_PRIORITY);
            folderThread.start();
            try {
                folderThread.join();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }


        }

        fragment.binding.recyclerView.setHasFixedSize(true);

        fragment.layoutManager = new LinearLayoutManager(fragment.getContext());
        // A new adapter and menu handler are created on every change, replacing the ones set on
        // the fragment before.
        fragment.adapter = new PlaylistItemAdapter(fragment.getContext(), fragment.playlistItems, new PlaylistItemListener(SongListObserver2.this), new PlaylistItemMenu(SongListObserver2.this));
        fragment.binding.recyclerView.setLayoutManager(fragment.layoutManager);
        fragment.binding.recyclerView.setAdapter(fragment.adapter);

    }

}
