package unnamed;

/**
 * The module that holds the built-in declarations.
 */
public interface BuiltInsModule {
}
