// Stand-in for response headers (okhttp3.Headers).
package e;

import okhttp3.Headers;

public class B {
    final Headers o;

    B(Headers o) {
        this.o = o;
    }

    public int b() {
        return o.size();
    }

    public String a(int i) {
        return o.name(i);
    }

    public String b(int i) {
        return o.value(i);
    }
}
