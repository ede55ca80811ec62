package unnamed;

/**
 * Makes the value of one request header, only when the headers are built.
 */
public interface LazyHeaderFactory {
}
