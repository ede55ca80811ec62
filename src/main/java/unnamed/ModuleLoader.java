/*
 * Loads a class by name through reflection, builds it with its no-argument constructor and returns
 * it as an ImageModule. A class that cannot be found becomes IllegalArgumentException; a failed
 * construction or an object of the wrong type becomes RuntimeException.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleLoader {

    public static ImageModule instantiateModule(String className) {
        Class moduleClazz;
        Object result;
        try {
            moduleClazz = Class.forName(className);
            result = moduleClazz;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            // Needs a declared no-argument constructor. Each of the four reflective failures goes
            // to throwInstantiationError, which always throws, so the check below is reached only
            // after construction succeeds.
            result = moduleClazz.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (InstantiationException e) {
            throwInstantiationError(moduleClazz, e);
        } catch (IllegalAccessException e) {
            throwInstantiationError(moduleClazz, e);
        } catch (NoSuchMethodException e) {
            throwInstantiationError(moduleClazz, e);
        } catch (InvocationTargetException e) {
            throwInstantiationError(moduleClazz, e);
        }
        if (result instanceof ImageModule) {
            return (ImageModule) result;
        }
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + result);
    }

    /**
     * Never returns normally: it wraps the cause in a RuntimeException that names the class.
     */
    public static void throwInstantiationError(Class<?> moduleClazz, Exception e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + moduleClazz, e);
    }
}
