// Stand-in for the HTTP client (okhttp3.OkHttpClient and its Builder).
package e;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public class I {
    final OkHttpClient o;

    I(OkHttpClient o) {
        this.o = o;
    }

    public M a(N request) {
        return new M(o.newCall(request.o));
    }

    public static class a_2 {
        final OkHttpClient.Builder o = new OkHttpClient.Builder();

        public a_2 a(long timeout, TimeUnit unit) {
            o.connectTimeout(timeout, unit);
            return this;
        }

        public a_2 b(long timeout, TimeUnit unit) {
            o.readTimeout(timeout, unit);
            return this;
        }

        public I a() {
            return new I(o.build());
        }
    }
}
