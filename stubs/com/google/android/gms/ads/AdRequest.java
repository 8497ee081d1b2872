// Stand-in for the ads library's AdRequest: carries nothing, nothing is sent.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
