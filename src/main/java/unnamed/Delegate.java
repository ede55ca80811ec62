package unnamed;

/**
 * The delegate that a {@link ValueProvider2} exposes; {@link TaskRegistry} keys streams by its id.
 */
public class Delegate {
    public final long id;

    public Delegate(long id) {
        this.id = id;
    }
}
