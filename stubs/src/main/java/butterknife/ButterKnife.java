// Stand-in for the view binding library's entry point: runs the target's generated _ViewBinding.
package butterknife;

import android.view.View;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    private ButterKnife() {
    }

    public static Unbinder bind(Object target, View source) {
        Class<?> c = target.getClass();
        try {
            return (Unbinder) Class.forName(c.getName() + "_ViewBinding", true, c.getClassLoader())
                    .getConstructor(c, View.class).newInstance(target, source);
        } catch (InvocationTargetException e) {
            // A missing or mistyped view: hand on the binding's own failure.
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind views for " + c.getName(), e);
        }
    }
}
