// Stand-in for an HTTP request (okhttp3.Request and its Builder).
package e;

import okhttp3.Request;

public class N {
    final Request o;

    N(Request o) {
        this.o = o;
    }

    public static class a_2 {
        final Request.Builder o = new Request.Builder();

        public a_2 b(String url) {
            o.url(url);
            return this;
        }

        public a_2 a(Q body) {
            o.post(body.o);
            return this;
        }

        public N a() {
            return new N(o.build());
        }
    }
}
