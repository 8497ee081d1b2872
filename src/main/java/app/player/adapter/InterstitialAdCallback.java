package app.player.adapter;

import app.gallery.GalleryHolder;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Ad callbacks: each one drops the current interstitial so it is shown at most once.
 */
public class InterstitialAdCallback extends FullScreenContentCallback {
    public final AdSongAdapter.AdOwner owner;

    public InterstitialAdCallback(AdSongAdapter.AdOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Drop the shown ad, reset the click counter and load a new one.
        this.owner.adapter.interstitialAd = null;
        this.owner.adapter.adStep = 0;
        // Counter reset first, so three more clicks are needed before the next ad.
        this.owner.adapter.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Drop the ad and load a new one.
        this.owner.adapter.interstitialAd = null;
        // adStep is left as it is, so the next click after a reload can show an ad straight away.
        this.owner.adapter.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Drop the reference so the same ad is not shown a second time,
        // then hide the loader dialog.
        this.owner.adapter.interstitialAd = null;
        // Hides the loader dialog that was shown just before the ad.
        GalleryHolder.getInstance().storeHide();
    }
}
