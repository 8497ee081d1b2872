// Stand-in for the ads library's interstitial ad (InterstitialAd, shrunk name c.e.b.a.a.a0.a_2):
// no ad ever loads, the load reports its failure on the main looper; nothing is sent anywhere.
package c.e.b.a.a.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.e.b.a.a.f;
import c.e.b.a.a.k;
import c.e.b.a.a.l;

public abstract class a_2 {
    // loads an interstitial: always fails (no ad is served)
    public static void a(Context context, String adUnitId, f request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(new l(3, "No ad loaded"));
            }
        });
    }

    // sets the full-screen callback
    public abstract void b(k callback);

    // shows the ad
    public abstract void d(Activity activity);
}
