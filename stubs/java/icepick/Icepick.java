// Stand-in for the unserved library Icepick: finds the <Class>$$Icepick injector of a target (of
// its class or the nearest superclass that has one) by name and lets it save or restore the state.
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class Icepick {
    private static final Injector.Object<Object> NONE = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new HashMap<>();

    public static void saveInstanceState(Object target, Bundle state) {
        injectorFor(target.getClass()).save(target, state);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        injectorFor(target.getClass()).restore(target, state);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> injectorFor(Class<?> cls) {
        Injector.Object<Object> injector = INJECTORS.get(cls);
        if (injector != null) {
            return injector;
        }
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
            injector = NONE;
        } else {
            try {
                injector = (Injector.Object<Object>) Class.forName(name + "$$Icepick", true, cls.getClassLoader()).getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                injector = injectorFor(cls.getSuperclass());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create the state injector of " + name, e);
            }
        }
        INJECTORS.put(cls, injector);
        return injector;
    }
}
