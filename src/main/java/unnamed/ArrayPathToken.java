package unnamed;

/**
 * The tokens that select array elements by index or slice.
 */
public abstract class ArrayPathToken extends PathToken {
}
