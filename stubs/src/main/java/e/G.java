// Stand-in for a multipart body (okhttp3.MultipartBody and its Builder).
package e;

import okhttp3.MultipartBody;

public class G extends Q {
    G(MultipartBody o) {
        super(o);
    }

    public static class a_2 {
        final MultipartBody.Builder o = new MultipartBody.Builder();

        public a_2 a(F type) {
            o.setType(type.o);
            return this;
        }

        public a_2 a(String name, String value) {
            o.addFormDataPart(name, value);
            return this;
        }

        public a_2 a(String name, String fileName, Q body) {
            o.addFormDataPart(name, fileName, body.o);
            return this;
        }

        public G a() {
            return new G(o.build());
        }
    }
}
