/*
 * Opens the app-private SharedPreferences file named Gallery and exposes it as a public field.
 */
package app.gallery;

import android.content.Context;
import android.content.SharedPreferences;

public class GalleryPrefs {
	public SharedPreferences prefs;

	public GalleryPrefs(Context context) {
		prefs = context.getSharedPreferences("Gallery", Context.MODE_PRIVATE);
	}
}
