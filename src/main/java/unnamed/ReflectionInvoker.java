package unnamed;

import java.lang.reflect.Modifier;

/**
 * Creates instances of a type by reflection.
 */
public abstract class ReflectionInvoker {
    public abstract <T> T invoke(Class<T> type) throws Exception;

    /** Throws if the type is an interface or an abstract class, which cannot be instantiated. */
    public static void checkInstantiable(Class<?> type) {
        int modifiers = type.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException(
                    "Interface can't be instantiated! Interface name: " + type.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException(
                    "Abstract class can't be instantiated! Class name: " + type.getName());
        }
    }
}
