// Stand-in for the socket.io client factory (io.socket.client.IO and IO.Options).
package d.a.b;

import io.socket.client.IO;
import java.net.URISyntaxException;

public class b_2 {
    public static J a(String uri, a_2 options) throws URISyntaxException {
        IO.Options o = new IO.Options();
        o.query = options.s;
        return new J(IO.socket(uri, o));
    }

    public static class a_2 {
        public String s;
    }
}
