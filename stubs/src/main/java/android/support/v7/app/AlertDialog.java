// Stand-in for the support library's AlertDialog (its Builder), over the platform AlertDialog.Builder.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;

public class AlertDialog {

    public static class Builder {
        final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(int text, OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(int text, OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setIcon(int icon) {
            builder.setIcon(icon);
            return this;
        }

        /**
         * In this stub show returns nothing, unlike the support library's Builder, which returns
         * the shown AlertDialog. The dialog it builds is a platform android.app.AlertDialog.
         */
        public void show() {
            builder.show();
        }
    }
}
