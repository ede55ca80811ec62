package unnamed;

/**
 * The second argument a builder is made with.
 */
public interface SecondBuilderArg {
}
