// Stand-in for a form body (okhttp3.FormBody and its Builder).
package e;

import okhttp3.FormBody;

public class y extends Q {
    y(FormBody o) {
        super(o);
    }

    public static class a_2 {
        final FormBody.Builder o = new FormBody.Builder();

        public a_2 a(String name, String value) {
            o.add(name, value);
            return this;
        }

        public y a() {
            return new y(o.build());
        }
    }
}
