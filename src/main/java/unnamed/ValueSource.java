/*
 * Abstract base whose subclasses supply a ValueHolder through getSource.
 */
package unnamed;

public abstract class ValueSource {
  public abstract ValueHolder getSource();
}
