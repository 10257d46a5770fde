// Stand-in for the image loader's target.
package b.b.a.h.b;

public interface j<R> {
}
