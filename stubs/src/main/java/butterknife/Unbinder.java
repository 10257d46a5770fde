// Stand-in for the view binding library's Unbinder (what bind returns).
package butterknife;

public interface Unbinder {
    void unbind();
}
