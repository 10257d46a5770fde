// Stand-in for the image loader's request listener.
package b.b.a.h;

import b.b.a.h.b.j;

public interface d_2<T, R> {
    boolean a(Exception e, T model, j<R> target, boolean isFirstResource);

    boolean a(R resource, T model, j<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
