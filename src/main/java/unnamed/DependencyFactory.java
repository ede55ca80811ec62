package unnamed;

/**
 * Only stores the two injected providers.
 */
public class DependencyFactory implements rj7 {
    public final wm7<rw6> dep1;
    public final wm7<ok7> dep2;

    public DependencyFactory(wm7<rw6> dep1, wm7<ok7> dep2) {
        this.dep1 = dep1;
        this.dep2 = dep2;
    }
}
