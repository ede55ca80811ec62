package unnamed;

/**
 * Takes one value and acts on it: a {@link java.util.function.Consumer} under the name its
 * implementors use.
 */
public interface Consumer<T> extends java.util.function.Consumer<T> {
}
