// Stand-in for the socket.io client socket (io.socket.client.Socket).
package d.a.b;

import io.socket.client.Socket;

public class J extends d.a.c.a_2 {
    final Socket s;

    J(Socket s) {
        super(s);
        this.s = s;
    }

    public J d() {
        s.connect();
        return this;
    }

    public boolean e() {
        return s.connected();
    }

    public J a(String event, Object... args) {
        s.emit(event, args);
        return this;
    }

    public J f() {
        s.off();
        return this;
    }

    public J a() {
        s.disconnect();
        return this;
    }
}
