package rentenia.randomchat.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class PermissionRequestListener implements DialogInterface.OnClickListener {
    final Context context;

    PermissionRequestListener(Context aContext) {
        this.context = aContext;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        a.a.e.a.b_2.a((Activity) context, HomeActivity.PERMISSIONS, 101);
    }
}
