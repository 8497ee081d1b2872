package app.gallery;

import b.b.c.r;

/**
 * Holds one shared instance in a public static field that is never assigned here, so it is null
 * until set elsewhere.
 */
public class GalleryHolder {
    public static GalleryHolder instance;
    public r store;
}
