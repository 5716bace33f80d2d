// Part of the small com.zhy okhttputils replacement: builds a POST whose body is one string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder {

    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final Request.Builder mBuilder = new Request.Builder();
    private String mContent;
    private MediaType mMediaType;

    public PostStringBuilder url(String url) {
        mBuilder.url(url);
        return this;
    }

    public PostStringBuilder content(String content) {
        mContent = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        mMediaType = mediaType;
        return this;
    }

    public PostStringBuilder addHeader(String key, String value) {
        mBuilder.addHeader(key, value);
        return this;
    }

    public PostStringBuilder headers(Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            mBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public RequestCall build() {
        MediaType type = mMediaType != null ? mMediaType : MEDIA_TYPE_PLAIN;
        return new RequestCall(mBuilder.post(RequestBody.create(type, mContent)).build());
    }
}
