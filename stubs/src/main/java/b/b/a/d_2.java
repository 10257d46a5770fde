// Stand-in for the image loader's request: fetches by okhttp3 (or reads a file) on an executor,
// decodes with BitmapFactory and delivers on the main thread.
package b.b.a;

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

import b.b.a.d.d.b.b_2;
import b.b.a.h.b.g;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

public class d_2 {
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
    private static final Map<ImageView, d_2> CURRENT = new WeakHashMap<>();

    private final Context context;
    private final String model;
    private final boolean file;
    private int placeholder;
    private boolean centerCrop;
    private b.b.a.d.b.b_2 strategy;
    private b.b.a.h.d_2<String, b_2> listener;

    d_2(Context context, String model, boolean file) {
        this.context = context;
        this.model = model;
        this.file = file;
    }

    public void a_8(int res) {
        placeholder = res;
    }

    public void c() {
        centerCrop = true;
    }

    public void a_10(b.b.a.d.b.b_2 strategy) {
        this.strategy = strategy;
    }

    public void a_9(b.b.a.h.d_2<String, b_2> listener) {
        this.listener = listener;
    }

    public void a(ImageView view) {
        CURRENT.put(view, this);
        if (placeholder != 0) view.setImageResource(placeholder);
        if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        load(view, null);
    }

    public void a(g<Bitmap> target) {
        load(null, target);
    }

    private void load(ImageView view, g<Bitmap> target) {
        Bitmap hit = strategy == null ? null : MEMORY.get(model);
        if (hit != null) {
            MAIN.post(() -> done(hit, true, view, target));
            return;
        }
        POOL.execute(() -> {
            try {
                Bitmap bitmap = decode();
                if (strategy != null) MEMORY.put(model, bitmap);
                MAIN.post(() -> done(bitmap, false, view, target));
            } catch (Exception e) {
                MAIN.post(() -> {
                    if (view != null && CURRENT.get(view) == this && listener != null)
                        listener.a(e, model, null, true);
                });
            }
        });
    }

    private Bitmap decode() throws IOException {
        byte[] bytes;
        if (file) {
            try (BufferedSource source = Okio.buffer(Okio.source(new File(model)))) {
                bytes = source.readByteArray();
            }
        } else {
            try (Response response = HTTP.newCall(new Request.Builder().url(model).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + model);
                bytes = response.body().bytes();
            }
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) throw new IOException("not an image: " + model);
        return bitmap;
    }

    private void done(Bitmap bitmap, boolean fromMemory, ImageView view, g<Bitmap> target) {
        if (target != null) {
            target.a(bitmap, null);
            return;
        }
        if (CURRENT.get(view) != this) return;
        b_2 drawable = new b_2(context.getResources(), bitmap);
        if (listener == null || !listener.a(drawable, model, null, fromMemory, true)) view.setImageDrawable(drawable);
    }
}
