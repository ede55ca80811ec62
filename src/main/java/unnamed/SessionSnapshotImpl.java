package unnamed;

/**
 * Holds the builder that {@link SessionSnapshot#builder()} hands out.
 */
public final class SessionSnapshotImpl {
    private SessionSnapshotImpl() {
    }

    /** The builder of a session snapshot. */
    public static final class Builder extends SessionSnapshot.Builder {
    }
}
