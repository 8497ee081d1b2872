package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small view helpers shared by the adapters.
 */
public class Helpers {

    // Inflates a list row with the parent's context.
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // The parent's context carries the theme the row is inflated with.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
