// Stand-in for the image loader's drawable transition options (Glide DrawableTransitionOptions).
package com.bumptech.glide.load.resource.drawable;

public class DrawableTransitionOptions {
    // cross-fade: the image is set at once here
    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }
}
