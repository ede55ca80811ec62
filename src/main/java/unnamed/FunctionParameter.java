package unnamed;

/**
 * An argument of a path function.
 */
public interface FunctionParameter {
    Object getValue();
}
