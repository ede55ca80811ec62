/*
 * CompletableFuture whose cancel also cancels an underlying CancelHandle, but only when
 * interruption is allowed.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public class CancellableFuture extends CompletableFuture {
    public final CancelHandle cancellable;

    public CancellableFuture(FutureAdapters.ResponseCallAdapter responseCallAdapter, CancelHandle cancelHandle) {
        this.cancellable = cancelHandle;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // With false, only this future is marked cancelled and the handle is left untouched.
        if (mayInterruptIfRunning) {
            this.cancellable.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
