// Stand-in for the image loader's RequestOptions (Glide).
package com.bumptech.glide.request;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}
