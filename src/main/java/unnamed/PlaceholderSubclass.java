/*
 * Subclass of PlaceholderBase with no members of its own, so it behaves exactly as its base.
 */
package unnamed;

public class PlaceholderSubclass extends PlaceholderBase {
}
