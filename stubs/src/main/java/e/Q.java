// Stand-in for a request body (okhttp3.RequestBody).
package e;

import java.io.File;
import okhttp3.RequestBody;

public class Q {
    final RequestBody o;

    Q(RequestBody o) {
        this.o = o;
    }

    public static Q a(F type, File file) {
        return new Q(RequestBody.create(type.o, file));
    }
}
