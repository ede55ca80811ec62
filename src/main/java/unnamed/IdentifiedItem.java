/*
 * Carries a fixed priority for the Prioritized interface, which defaults to 3 when built with no
 * argument.
 */
package unnamed;

public class IdentifiedItem implements Prioritized {

    public static final Class<?> ownerClass = IdentifiedItem.class;
    public final int priority;

    public IdentifiedItem() {
        this.priority = 3;
    }

    public IdentifiedItem(int priority) {
        this.priority = priority;
    }
}
