package unnamed;

/**
 * The delegate that a {@link ValueProvider2} exposes.
 */
public interface Delegate {
}
