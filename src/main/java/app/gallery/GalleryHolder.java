package app.gallery;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Holds one shared instance, made on first use, and the loader dialog shown while an
 * interstitial opens.
 */
public class GalleryHolder {
    public static GalleryHolder instance;
    public AppCompatDialog store;

    public static GalleryHolder getInstance() {
        if (instance == null) {
            instance = new GalleryHolder();
        }
        return instance;
    }

    // Shows the loader dialog over the given activity.
    public void storeShow(Activity activity) {
        store = new AppCompatDialog(activity);
        TextView loadingText = new TextView(activity);
        loadingText.setText("Loading...");
        store.setContentView(loadingText);
        store.show();
    }

    public void storeHide() {
        store.dismiss();
    }
}
