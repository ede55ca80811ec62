/*
 * Factory contract that builds a Component2 from a Dependencies instance.
 */
package unnamed;

public interface ComponentFactory {
  Component2 create(Dependencies dependencies);
}
