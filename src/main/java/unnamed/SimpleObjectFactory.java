/*
 * Creates a new ProvidedInstance on every get call, checked for null.
 */
package unnamed;

public final class SimpleObjectFactory implements ObjectFactory {

    /**
     * The holder class creates the shared factory only when INSTANCE is first read.
     */
    public static final class InstanceHolder {
        public static final SimpleObjectFactory INSTANCE = new SimpleObjectFactory();
    }

    @Override
    public Object get() {
        ProvidedInstance instance = new ProvidedInstance();
        Checks.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
