package unnamed;

import java.lang.reflect.AccessibleObject;

/**
 * Opens fields and constructors for reflective access.
 */
public final class ReflectionAccessor {
    public static final ReflectionAccessor INSTANCE = new ReflectionAccessor();

    /** Makes the field, method or constructor accessible, whatever its modifiers. */
    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
