// Stand-in for the support library's ActivityCompat: runtime permissions through the platform Activity.
package a.a.e.a;

import android.app.Activity;

public class b_2 {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    // should show rationale
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
