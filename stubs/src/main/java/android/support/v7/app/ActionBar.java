// Stand-in for the support library's ActionBar: hands on to the platform action bar (none: nothing to do).
package android.support.v7.app;

public class ActionBar {
    final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        if (bar != null) bar.setDisplayShowTitleEnabled(showTitle);
    }
}
