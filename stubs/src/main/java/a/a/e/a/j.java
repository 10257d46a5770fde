// Stand-in for the support library's DialogFragment: added with a tag (no container) it shows as a dialog.
package a.a.e.a;

public class j extends m {

    public void b(int style, int theme) {
        setStyle(style, theme);
    }

    public void i(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void ba() {
        dismiss();
    }

    // show
    public int a(E transaction, String tag) {
        return show(transaction.t, tag);
    }
}
