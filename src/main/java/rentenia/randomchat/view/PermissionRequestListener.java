/*
 * Dialog button handler that asks the system again for HomeActivity.PERMISSIONS with request code
 * 101.
 */
package rentenia.randomchat.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRequestListener implements DialogInterface.OnClickListener {
    final Context context;

    PermissionRequestListener(Context aContext) {
        this.context = aContext;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored context must be an Activity, or this cast throws.
        ActivityCompat.requestPermissions((Activity) context, HomeActivity.PERMISSIONS, 101);
    }
}
