package unnamed;

/**
 * A value that appends itself to a {@link ChainableAppender}.
 */
public interface AppendableValue {
    void accept(ChainableAppender appender);
}
