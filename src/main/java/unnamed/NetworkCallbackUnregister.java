/*
 * Runnable that, when run, unregisters the stored callback from the monitor's ConnectivityManager,
 * so removal can be deferred or posted elsewhere.
 */
package unnamed;

public class NetworkCallbackUnregister implements Runnable {

    public final NetworkMonitor monitor;
    public final NetworkMonitor.NetworkCallback callback;

    public NetworkCallbackUnregister(NetworkMonitor monitor, NetworkMonitor.NetworkCallback callback) {
        this.monitor = monitor;
        this.callback = callback;
    }

    @Override
    public void run() {
        monitor.connectivityManager.unregisterNetworkCallback(callback);
    }
}
