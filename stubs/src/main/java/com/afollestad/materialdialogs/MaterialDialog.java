// Stand-in for the dialog library's dialog and its Builder, over android.app.AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

/**
 * Unlike the library's dialog, which extends Dialog, this only wraps the shown AlertDialog and is
 * no Dialog itself.
 */
public class MaterialDialog {
    final AlertDialog d;
    final View v;

    MaterialDialog(AlertDialog d, View v) {
        this.d = d;
        this.v = v;
    }

    public void dismiss() {
        d.dismiss();
    }

    /**
     * Searches only the custom view, so this throws when customView was never called, where the
     * library's dialog searches its whole window.
     */
    public View findViewById(int id) {
        return v.findViewById(id);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        final AlertDialog.Builder o;
        View v;
        SingleButtonCallback positive, negative;
        boolean autoDismiss = true;

        public Builder(Context context) {
            o = new AlertDialog.Builder(context);
        }

        public Builder title(int title) {
            o.setTitle(title);
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            o.setCancelable(cancelable);
            return this;
        }

        public Builder customView(int layout, boolean wrapInScrollView) {
            Context c = o.getContext();
            v = LayoutInflater.from(c).inflate(layout, null);
            View root = v;
            if (wrapInScrollView) {
                root = new ScrollView(c);
                ((ScrollView) root).addView(v);
            }
            o.setView(root);
            return this;
        }

        public Builder positiveText(int text) {
            o.setPositiveButton(text, null);
            return this;
        }

        public Builder onPositive(SingleButtonCallback listener) {
            positive = listener;
            return this;
        }

        public Builder negativeText(int text) {
            o.setNegativeButton(text, null);
            return this;
        }

        public Builder onNegative(SingleButtonCallback listener) {
            negative = listener;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(o.show(), v);
            // The buttons' own listeners replace the platform's, which would always dismiss.
            onPress(dialog, AlertDialog.BUTTON_POSITIVE, positive, DialogAction.POSITIVE);
            onPress(dialog, AlertDialog.BUTTON_NEGATIVE, negative, DialogAction.NEGATIVE);
            return dialog;
        }

        private void onPress(MaterialDialog dialog, int button, SingleButtonCallback listener, DialogAction which) {
            boolean dismiss = autoDismiss;
            dialog.d.getButton(button).setOnClickListener(view -> {
                if (listener != null) listener.onClick(dialog, which);
                if (dismiss) dialog.dismiss();
            });
        }
    }
}
