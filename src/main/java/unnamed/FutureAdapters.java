package unnamed;

/** Adapts calls into futures (CancellableFuture). */
public final class FutureAdapters {
    private FutureAdapters() {
    }

    /** Adapts a call whose future gives the whole response. */
    public static final class ResponseCallAdapter {
    }
}
