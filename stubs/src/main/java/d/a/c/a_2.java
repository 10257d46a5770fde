// Stand-in for the socket.io event emitter (io.socket.emitter.Emitter).
package d.a.c;

import io.socket.emitter.Emitter;

public class a_2 implements L {
    final Emitter o;

    protected a_2(Emitter o) {
        this.o = o;
    }

    // Inside this class the simple name a_2 is the inherited listener.
    public d.a.c.a_2 b(String event, L.a_2 listener) {
        o.on(event, listener::a);
        return this;
    }
}
