// Stand-in for the support library's FragmentManager, over the platform one.
package a.a.e.a;

import android.app.FragmentManager;

public class s {
    final FragmentManager manager;

    public s(FragmentManager manager) {
        this.manager = manager;
    }

    // begins a transaction
    public E a() {
        return new E(manager.beginTransaction());
    }
}
