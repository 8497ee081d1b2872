// Stand-in for the image loader's entry point (Glide): hands out request managers.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    // request manager for an activity or any other context
    public static RequestManager with(Context context) {
        // A new manager on each call; Glide reuses one per lifecycle.
        return new RequestManager(context);
    }
}
