/*
 * Declares an empty generic interface with a single type parameter N.
 */
package unnamed;

public interface Labeled<N> {}
