package unnamed;

public final class SessionFactory implements SessionRegistry.Factory {
    /**
     * Shared instance. The delegate is created once and reused, but each createRequest returns a
     * new request.
     */
    public static final SessionFactory INSTANCE = new SessionFactory();
    public final SessionStore2 delegate = new SessionStoreImpl();

    public SessionRequest createRequest() {
        return new SessionRequestImpl();
    }
}
