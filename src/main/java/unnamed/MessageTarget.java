package unnamed;

/**
 * The receiver of a pooled {@link PendingMessage}.
 */
public interface MessageTarget {
}
