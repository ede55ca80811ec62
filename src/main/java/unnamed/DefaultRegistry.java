package unnamed;

/**
 * The process-wide registry held by {@link ConstantsHolder}.
 */
public class DefaultRegistry {
}
