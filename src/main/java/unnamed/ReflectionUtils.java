package unnamed;

import java.lang.reflect.Field;

/**
 * Reads fields that a class does not make public.
 */
public final class ReflectionUtils {
    private ReflectionUtils() {}

    /** Returns the field of the class with the name, made accessible, or null if there is none. */
    public static Field findField(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Returns the value of the field in target (null for a static field), or defaultValue if the
     * field is null or can't be read.
     */
    public static Object readField(Object target, Object defaultValue, Field field) {
        if (field == null) {
            return defaultValue;
        }
        try {
            return field.get(target);
        } catch (IllegalAccessException | RuntimeException e) {
            return defaultValue;
        }
    }
}
