// Stand-in for the cropper's entry point: opens the image picker, starts CropImageActivity, reads results.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public final class e_2 {
    static final String X = "x", Y = "y";

    private static Uri camera(Context context) {
        return Uri.fromFile(new File(context.getCacheDir(), "camera.jpg"));
    }

    // a chooser over the gallery, with the camera offered beside it
    public static void a(Activity activity) {
        Uri out = camera(activity);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, out);
        // the clip data the platform would add itself, so it leaves the file Uri as it is
        capture.setClipData(ClipData.newRawUri(null, out));
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        activity.startActivityForResult(chooser, 200);
    }

    public static Uri a(Context context, Intent data) {
        return data == null || data.getData() == null ? camera(context) : data.getData();
    }

    public static a_2 a(Uri uri) {
        return new a_2(uri);
    }

    public static b_2 a(Intent data) {
        return new b_2(data.getData());
    }

    public static final class a_2 {
        private final Intent intent;

        private a_2(Uri uri) {
            intent = new Intent().setData(uri);
        }

        // guidelines belong to a cropping UI; the crop screen here has none
        public a_2 a(CropImageView.c_2 guidelines) {
            return this;
        }

        public a_2 a(int x, int y) {
            intent.putExtra(X, x).putExtra(Y, y);
            return this;
        }

        public void a(Activity activity) {
            activity.startActivityForResult(intent.setClass(activity, CropImageActivity.class), 203);
        }
    }

    public static final class b_2 {
        private final Uri uri;

        private b_2(Uri uri) {
            this.uri = uri;
        }

        public Uri g() {
            return uri;
        }
    }
}
