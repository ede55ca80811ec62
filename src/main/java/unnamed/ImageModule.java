package unnamed;

/**
 * A module that configures the image loader; {@link ModuleLoader} makes one from its class name.
 */
public interface ImageModule {
}
