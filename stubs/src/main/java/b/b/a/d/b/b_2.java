// Stand-in for the image loader's cache strategy.
package b.b.a.d.b;

public enum b_2 {
    ALL
}
