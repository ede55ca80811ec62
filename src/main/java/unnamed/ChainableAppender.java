/*
 * Declares a fluent append contract whose overloads return the appender for chaining.
 */
package unnamed;

public interface ChainableAppender {
    ChainableAppender append(Object o);

    ChainableAppender append(String cs);
}
