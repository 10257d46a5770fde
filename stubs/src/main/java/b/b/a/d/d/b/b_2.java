// Stand-in for the image loader's loaded drawable.
package b.b.a.d.d.b;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class b_2 extends BitmapDrawable {
    public b_2(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
