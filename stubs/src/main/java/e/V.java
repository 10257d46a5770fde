// Stand-in for a response body (okhttp3.ResponseBody).
package e;

import java.io.IOException;
import okhttp3.ResponseBody;

public class V {
    final ResponseBody o;

    V(ResponseBody o) {
        this.o = o;
    }

    public String r() throws IOException {
        return o.string();
    }
}
