package unnamed;

import android.net.ConnectivityManager;

/**
 * Watches the network through the connectivity manager.
 */
public class NetworkMonitor {
    public ConnectivityManager connectivityManager;

    /** The callback registered with the connectivity manager. */
    public static class NetworkCallback extends ConnectivityManager.NetworkCallback {
    }
}
