// Stand-in for the dialog library's dialog and its Builder, over android.app.AlertDialog.
package b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

public class l {
    final AlertDialog d;
    final View v;

    l(AlertDialog d, View v) {
        this.d = d;
        this.v = v;
    }

    public void dismiss() {
        d.dismiss();
    }

    public View findViewById(int id) {
        return v.findViewById(id);
    }

    public interface j {
        void a(l dialog, c_2 which);
    }

    public static class a_2 {
        final AlertDialog.Builder o;
        View v;
        j positive, negative;
        boolean autoDismiss = true;

        public a_2(Context context) {
            o = new AlertDialog.Builder(context);
        }

        public a_2 c(int title) {
            o.setTitle(title);
            return this;
        }

        public a_2 a(boolean cancelable) {
            o.setCancelable(cancelable);
            return this;
        }

        public a_2 a(int layout, boolean wrapInScrollView) {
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

        public a_2 b(int text) {
            o.setPositiveButton(text, null);
            return this;
        }

        public a_2 b(j listener) {
            positive = listener;
            return this;
        }

        public a_2 a(int text) {
            o.setNegativeButton(text, null);
            return this;
        }

        public a_2 a(j listener) {
            negative = listener;
            return this;
        }

        public a_2 b(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public l c() {
            l dialog = new l(o.show(), v);
            // The buttons' own listeners replace the platform's, which would always dismiss.
            onPress(dialog, AlertDialog.BUTTON_POSITIVE, positive, c_2.POSITIVE);
            onPress(dialog, AlertDialog.BUTTON_NEGATIVE, negative, c_2.NEGATIVE);
            return dialog;
        }

        private void onPress(l dialog, int button, j listener, c_2 which) {
            boolean dismiss = autoDismiss;
            dialog.d.getButton(button).setOnClickListener(view -> {
                if (listener != null) listener.a(dialog, which);
                if (dismiss) dialog.dismiss();
            });
        }
    }
}
