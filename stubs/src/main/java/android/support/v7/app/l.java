// Stand-in for the support library's alert dialog (builder a_2), over the platform AlertDialog.Builder.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;

public class l {

    public static class a_2 {
        final android.app.AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        // title
        public a_2 b(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        // message
        public a_2 a(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        // positive button
        public a_2 b(int text, OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        // negative button
        public a_2 a(int text, OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        // icon
        public a_2 a(int icon) {
            builder.setIcon(icon);
            return this;
        }

        // show
        public void c() {
            builder.show();
        }
    }
}
