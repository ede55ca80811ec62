/*
 * Holds two providers, for rw6 and ok7, set once at construction.
 */
package unnamed;

public class DependencyFactory implements rj7 {
    public final Provider<rw6> dep1;
    public final Provider<ok7> dep2;

    public DependencyFactory(Provider<rw6> dep1, Provider<ok7> dep2) {
        this.dep1 = dep1;
        this.dep2 = dep2;
    }
}
