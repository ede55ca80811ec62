package unnamed;

/**
 * Loads an instance of a component.
 */
public final class InstanceLoader {
    private InstanceLoader() {}

    /** Where the instance came from. */
    public enum Source {
        /** Built from the component's declared dependencies. */
        FROM_DEPENDENCIES,
        /** Found through the class loader. */
        FROM_CLASS_LOADER,
        /** The fallback instance, when neither of the others gave one. */
        FALLBACK
    }
}
