// Stand-in for the view binding library's lookup helper (used by the _ViewBinding classes).
package butterknife.a;

import android.view.View;

public final class a_2 {
    private a_2() {
    }

    public static <T> T b(View source, int id, String who, Class<T> cls) {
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
