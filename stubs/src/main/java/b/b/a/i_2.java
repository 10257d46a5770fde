// Stand-in for the image loader's entry point: own, loading by b.b.a.d_2.
package b.b.a;

import android.app.Activity;
import android.content.Context;

import java.io.File;

public class i_2 {
    private final Context c;

    private i_2(Context c) {
        this.c = c;
    }

    public static i_2 a(Activity activity) {
        return new i_2(activity);
    }

    public static i_2 b(Context context) {
        return new i_2(context);
    }

    public d_2 a(String url) {
        return new d_2(c, url, false);
    }

    public d_2 a(File file) {
        return new d_2(c, file.getPath(), true);
    }
}
