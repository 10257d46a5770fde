// Stand-in for a Play services Task (already complete).
package b.c.b.a.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class b_2<T> {
    private final boolean successful;

    public b_2(boolean successful) {
        this.successful = successful;
    }

    public boolean b() {
        return successful;
    }

    // completion listener, posted to the main thread
    public b_2<T> a(Activity activity, final a_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(b_2.this);
            }
        });
        return this;
    }
}
