// Stand-in for the image loader's transition.
package b.b.a.h.a;

public interface c_2<R> {
}
