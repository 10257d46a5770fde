// Stand-in for the cropper's screen: cuts the largest centred rectangle of the asked ratio (the whole
// image when none is asked), writes it as JPEG to the cache dir and returns its file Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        try {
            Bitmap source;
            try (InputStream stream = getContentResolver().openInputStream(in.getData())) {
                source = BitmapFactory.decodeStream(stream);
            }
            if (source == null) throw new IOException("not an image: " + in.getData());
            int w = source.getWidth(), h = source.getHeight();
            int x = in.getIntExtra(CropImage.X, w), y = in.getIntExtra(CropImage.Y, h);
            int cw = (int) Math.min(w, (long) h * x / y), ch = (int) Math.min(h, (long) cw * y / x);
            Bitmap cut = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
            File out = File.createTempFile("crop", ".jpg", getCacheDir());
            try (OutputStream stream = new FileOutputStream(out)) {
                cut.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
