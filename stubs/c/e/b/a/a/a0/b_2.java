// Stand-in for the ads library's interstitial load callback (InterstitialAdLoadCallback, shrunk name c.e.b.a.a.a0.b_2).
package c.e.b.a.a.a0;

import c.e.b.a.a.l;

public abstract class b_2 {
    // failed to load
    public void a(l error) {
    }

    // loaded
    public void b(a_2 ad) {
    }
}
