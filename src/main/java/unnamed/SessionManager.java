package unnamed;

/**
 * The app-events session being recorded, shared by the tasks that record events into it, and the
 * application id its events are logged under.
 */
public final class SessionManager {
    public static volatile SessionState currentSession;
    public static volatile String sessionOptions;

    private SessionManager() {
    }
}
