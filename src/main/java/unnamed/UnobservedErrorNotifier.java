/*
 * Holds one task in a public field, left null by the constructor.
 */
package unnamed;

public class UnobservedErrorNotifier {

    /**
     * Stays null until a caller assigns it.
     */
    public BoltTask<?> task;

    public UnobservedErrorNotifier() {}
}
