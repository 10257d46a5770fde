// Stand-in for an HTTP call (okhttp3.Call).
package e;

import java.io.IOException;
import okhttp3.Call;

public class M {
    final Call o;

    M(Call o) {
        this.o = o;
    }

    public T execute() throws IOException {
        return new T(o.execute());
    }
}
