// Stand-in for the view binding library's lookup helper (used by the _ViewBinding classes).
package butterknife.internal;

import android.view.View;

/**
 * Unlike the library, this reads the id's resource entry name even when the view is found.
 */
public final class Utils {
    private Utils() {
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        String name = source.getResources().getResourceEntryName(id);
        if (view == null) {
            throw new IllegalStateException("View '" + name + "' for " + who + " was not found");
        }
        if (!cls.isInstance(view)) {
            throw new IllegalStateException("View '" + name + "' for " + who + " is a "
                    + view.getClass().getName() + ", not a " + cls.getName());
        }
        return cls.cast(view);
    }
}
