// Stand-in for the support library's AlertDialog (its Builder), over the platform AlertDialog.Builder.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;

public class AlertDialog {

    public static class Builder extends l.a_2 {

        public Builder(Context context) {
            super(context);
        }

        // positive button
        public Builder b(CharSequence text, OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        // negative button
        public Builder a(CharSequence text, OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }
    }
}
