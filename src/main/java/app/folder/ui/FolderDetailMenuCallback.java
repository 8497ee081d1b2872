/*
 * Connects song menus to one FolderDetailFragment; SongMenuItemListener reaches that fragment
 * through the field.
 */
package app.folder.ui;

import app.player.adapter.SearchableSongAdapter;

// Song menu callback of FolderDetailFragment
public class FolderDetailMenuCallback implements SearchableSongAdapter.SongMenuListener {

    public final FolderDetailFragment fragment;

    public FolderDetailMenuCallback(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

}
