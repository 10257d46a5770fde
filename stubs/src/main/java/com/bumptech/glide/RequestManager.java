// Stand-in for the image loader's requests of one context.
package com.bumptech.glide;

import android.content.Context;

import java.io.File;

public class RequestManager {
    private final Context c;

    RequestManager(Context c) {
        this.c = c;
    }

    public DrawableTypeRequest<String> load(String url) {
        return new DrawableTypeRequest<>(c, url);
    }

    public DrawableTypeRequest<File> load(File file) {
        return new DrawableTypeRequest<>(c, file);
    }
}
