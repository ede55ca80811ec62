package unnamed;

/**
 * The receiver of a pooled {@link Message2}.
 */
public interface MessageTarget {
}
