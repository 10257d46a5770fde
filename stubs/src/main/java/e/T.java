// Stand-in for an HTTP response (okhttp3.Response).
package e;

import okhttp3.Response;

public class T implements java.io.Closeable {
    final Response o;

    T(Response o) {
        this.o = o;
    }

    public boolean s() {
        return o.isSuccessful();
    }

    public String p() {
        return o.message();
    }

    public B r() {
        return new B(o.headers());
    }

    public V n() {
        return new V(o.body());
    }

    @Override
    public void close() {
        o.close();
    }

    @Override
    public String toString() {
        return o.toString();
    }
}
