// Stand-in for the cropper's entry point: opens the image picker, starts CropImageActivity, reads results.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public final class CropImage {
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String X = "x", Y = "y";

    private static Uri camera(Context context) {
        return Uri.fromFile(new File(context.getCacheDir(), "camera.jpg"));
    }

    // a chooser over the gallery, with the camera offered beside it
    public static void startPickImageActivity(Activity activity) {
        Uri out = camera(activity);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, out);
        // the clip data the platform would add itself, so it leaves the file Uri as it is
        capture.setClipData(ClipData.newRawUri(null, out));
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        activity.startActivityForResult(chooser, PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    public static Uri getPickImageResultUri(Context context, Intent data) {
        return data == null || data.getData() == null ? camera(context) : data.getData();
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return new ActivityResult(data.getData());
    }

    public static final class ActivityBuilder {
        private final Intent intent;

        private ActivityBuilder(Uri uri) {
            intent = new Intent().setData(uri);
        }

        // guidelines belong to a cropping UI; the crop screen here has none
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            intent.putExtra(X, x).putExtra(Y, y);
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(intent.setClass(activity, CropImageActivity.class), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        private ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
