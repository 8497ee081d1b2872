// Stand-in for the ads library's banner view (AdView): an empty view; no ad ever loads, each load
// reports its failure to the listener set, on the main looper; nothing is sent anywhere.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.e.b.a.a.c_2;

public class AdView extends FrameLayout {
    public c_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    // always fails (no ad is served)
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.e();
                }
            }
        });
    }
}
