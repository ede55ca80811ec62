package unnamed;

/** A scope that holds entries (ScopedValuePair: an owner with a value). */
public final class Scope {
    private Scope() {
    }

    /** One value held in a scope. */
    public interface Entry {
    }
}
