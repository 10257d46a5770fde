// Stand-in for the image loader's simple target, given the loaded resource.
package b.b.a.h.b;

import b.b.a.h.a.c_2;

public abstract class g<Z> implements j<Z> {
    public abstract void a(Z resource, c_2<? super Z> transition);
}
