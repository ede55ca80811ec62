package unnamed;

/**
 * Finds the full extension registry class when it is on the class path; the lite runtime has
 * none, and registryClass is then null.
 */
public final class FullRegistryLocator {
    public static final String FULL_REGISTRY_CLASS_NAME = "com.google.protobuf.ExtensionRegistry";

    public static final Class<?> registryClass = findRegistryClass();

    private FullRegistryLocator() {
    }

    public static Class<?> findRegistryClass() {
        try {
            return Class.forName(FULL_REGISTRY_CLASS_NAME);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
