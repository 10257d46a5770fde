// Stand-in for a Play services Task completion listener.
package b.c.b.a.d;

public interface a_2<T> {
    void a(b_2<T> task);
}
