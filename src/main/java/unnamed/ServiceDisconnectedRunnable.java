/*
 * Runnable that reports a service disconnection to the IPC client as a failure with code 2 and a
 * fixed message.
 */
package unnamed;

public final class ServiceDisconnectedRunnable implements Runnable {
    public final MessengerIpcClient callback;

    public ServiceDisconnectedRunnable(MessengerIpcClient callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onFailure(2, "Service disconnected");
    }
}
