// Holds the event listener (io.socket.emitter.Emitter.Listener), which code names d.a.c.a_2.a_2:
// Java won't let a_2 declare a member named a_2, but it may inherit one.
package d.a.c;

interface L {
    interface a_2 {
        void a(Object... args);
    }
}
