// Stand-in for the ads library's FullScreenContentCallback.
package com.google.android.gms.ads;

/**
 * Empty hooks to override, as in the library.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
