// Stand-in for the image compressor: a JPEG copy of the given quality in the cache dir.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Compressor {
    private final Context context;
    private int quality = 80;

    public Compressor(Context context) {
        this.context = context;
    }

    public Compressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /**
     * Keeps the full pixel size, where the library also scales the image down to a maximum width
     * and height.
     */
    public File compressToFile(File file) throws IOException {
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("not an image: " + file);
        File out = File.createTempFile("compressed", ".jpg", context.getCacheDir());
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        return out;
    }
}
