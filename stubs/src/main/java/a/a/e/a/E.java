// Stand-in for the support library's FragmentTransaction, over the platform one.
package a.a.e.a;

import android.app.FragmentTransaction;

public class E {
    final FragmentTransaction t;

    E(FragmentTransaction t) {
        this.t = t;
    }

    // replace
    public E a(int containerId, m fragment) {
        t.replace(containerId, fragment);
        return this;
    }

    // custom animations
    public E a(int enter, int exit) {
        t.setCustomAnimations(enter, exit);
        return this;
    }

    // add
    public E a(m fragment, String tag) {
        t.add(fragment, tag);
        return this;
    }

    // commit
    public int b() {
        return t.commit();
    }

    // commit allowing state loss
    public int a() {
        return t.commitAllowingStateLoss();
    }
}
