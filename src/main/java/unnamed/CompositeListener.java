/*
 * A marker interface that adds no methods to SimpleListener.
 */
package unnamed;

public interface CompositeListener extends SimpleListener {
}
