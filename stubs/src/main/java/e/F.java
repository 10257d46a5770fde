// Stand-in for a media type (okhttp3.MediaType).
package e;

import okhttp3.MediaType;

public class F {
    final MediaType o;

    F(MediaType o) {
        this.o = o;
    }

    public static F a(String type) {
        return new F(MediaType.get(type));
    }
}
