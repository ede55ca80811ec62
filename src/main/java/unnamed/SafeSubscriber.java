/*
 * Rejects a null error, and completes the subscriber only when trySetError reports that the error
 * was recorded.
 */
package unnamed;

public class SafeSubscriber<T> extends BaseSubscriber<T> {
    @Override
    public boolean setError(Throwable th) {
        if (th == null) {
            throw new NullPointerException();
        }
        boolean errorSet = trySetError(th);
        if (errorSet) {
            complete();
        }
        return errorSet;
    }
}
