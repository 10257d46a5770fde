// Stand-in for the image loader's request: fetches by okhttp3 (or reads a file) on an executor,
// decodes with BitmapFactory and delivers on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

/**
 * Unlike the library, this caches decoded bitmaps only in memory and only when a cache strategy
 * was set; nothing is written to disk.
 */
public class DrawableTypeRequest<ModelType> {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient HTTP = new OkHttpClient();
    // decoded bitmaps of requests with a cache strategy, keyed by model
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(8 << 20) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    // the latest request of each view, so a late result of a recycled view is dropped
    private static final Map<ImageView, DrawableTypeRequest<?>> CURRENT = new WeakHashMap<>();

    private final Context context;
    private final ModelType model;
    private int placeholder;
    private boolean centerCrop;
    private DiskCacheStrategy strategy;
    private RequestListener<? super ModelType, GlideDrawable> listener;

    DrawableTypeRequest(Context context, ModelType model) {
        this.context = context;
        this.model = model;
    }

    /**
     * Returns void, where the library's builder methods return the request so calls can be
     * chained.
     */
    public void placeholder(int res) {
        placeholder = res;
    }

    public void centerCrop() {
        centerCrop = true;
    }

    public void diskCacheStrategy(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    public void listener(RequestListener<? super ModelType, GlideDrawable> listener) {
        this.listener = listener;
    }

    public void into(ImageView view) {
        CURRENT.put(view, this);
        if (placeholder != 0) view.setImageResource(placeholder);
        if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        load(view, null);
    }

    public void into(SimpleTarget<Bitmap> target) {
        load(null, target);
    }

    private void load(ImageView view, SimpleTarget<Bitmap> target) {
        Bitmap hit = strategy == null ? null : MEMORY.get(model.toString());
        if (hit != null) {
            MAIN.post(() -> done(hit, true, view, target));
            return;
        }
        POOL.execute(() -> {
            try {
                Bitmap bitmap = decode();
                if (strategy != null) MEMORY.put(model.toString(), bitmap);
                MAIN.post(() -> done(bitmap, false, view, target));
            } catch (Exception e) {
                MAIN.post(() -> {
                    // Only a request into a view reports failure; for a SimpleTarget the failure
                    // is dropped, where the library tells the target.
                    if (view != null && CURRENT.get(view) == this && listener != null)
                        listener.onException(e, model, null, true);
                });
            }
        });
    }

    private Bitmap decode() throws IOException {
        byte[] bytes;
        if (model instanceof File) {
            try (BufferedSource source = Okio.buffer(Okio.source((File) model))) {
                bytes = source.readByteArray();
            }
        } else {
            try (Response response = HTTP.newCall(new Request.Builder().url(model.toString()).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + model);
                bytes = response.body().bytes();
            }
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) throw new IOException("not an image: " + model);
        return bitmap;
    }

    private void done(Bitmap bitmap, boolean fromMemory, ImageView view, SimpleTarget<Bitmap> target) {
        if (target != null) {
            target.onResourceReady(bitmap, null);
            return;
        }
        if (CURRENT.get(view) != this) return;
        GlideDrawable drawable = new GlideDrawable(context.getResources(), bitmap);
        // Passes null as the target, where the library passes the real one.
        if (listener == null || !listener.onResourceReady(drawable, model, null, fromMemory, true)) view.setImageDrawable(drawable);
    }
}
