/*
 * Creates objects by calling one stored constructor with no arguments, turning each reflection
 * failure into an unchecked error.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * An {@link ObjectSupplier} that invokes a no-argument constructor.
 */
public class ConstructorInstantiator implements ObjectSupplier {

    public final Constructor constructor;

    /**
     * The ViewContext argument is not kept; only the constructor is stored.
     */
    public ConstructorInstantiator(ViewContext viewContext, Constructor constructor) {
        this.constructor = constructor;
    }

    @Override
    public Object construct() {
        try {
            return constructor.newInstance((Object[])null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            // Wraps the exception thrown inside the constructor rather than the reflective
            // wrapper, so the real cause heads the chain.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args",
                    e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
