// Stand-in for the image loader's loaded drawable.
package com.bumptech.glide.load.resource.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class GlideDrawable extends BitmapDrawable {
    public GlideDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
