/*
 * Loads the JVM's sun.misc.Unsafe singleton once, at class initialization, by reading its private
 * theUnsafe field through reflection.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/** Reads and writes object fields directly by their offset. */
public final class UnsafeFields {

    public static final Unsafe memory = loadUnsafe();

    private UnsafeFields() {}

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // Thrown inside the static initializer, so the first use of the class fails with
            // ExceptionInInitializerError.
            throw new IllegalStateException("sun.misc.Unsafe is not available", e);
        }
    }
}
