// Stand-in for the ads library's AdRequest (full name of c.e.b.a.a.f): carries nothing, nothing is sent.
package com.google.android.gms.ads;

public class AdRequest extends c.e.b.a.a.f {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends c.e.b.a.a.f.a_2 {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
