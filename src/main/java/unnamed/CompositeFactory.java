/*
 * Wraps any number of components into one CompositeImpl.
 */
package unnamed;

public final class CompositeFactory {
  public Component createComposite(
      Component... shareableResources) {
    return new CompositeImpl(shareableResources);
  }
}
