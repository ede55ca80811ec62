package unnamed;

/**
 * Where a pulled refresh of a list stands (the chapters sheet's spinner follows it): loading, done,
 * or failed.
 */
public class SwipeRefreshEvent {
    public static final int LOADING = 0;
    public static final int COMPLETE = 1;
    public static final int ERROR = 2;

    public final int state;

    public SwipeRefreshEvent(int state) {
        this.state = state;
    }

    public boolean isLoading() {
        return state == LOADING;
    }

    public boolean isComplete() {
        return state == COMPLETE;
    }

    public boolean isError() {
        return state == ERROR;
    }
}
