// Stand-in for the image loader's request manager (Glide RequestManager).
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    // the context requests load with
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    // starts a request for a model (a Uri, a uri string or a file path)
    public RequestBuilder load(Object model) {
        return new RequestBuilder(context).load(model);
    }
}
