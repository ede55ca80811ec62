package unnamed;

/**
 * The first argument a builder is made with.
 */
public interface FirstBuilderArg {
}
