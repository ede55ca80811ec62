/*
 * Forwards measurement events to the bridge's listener as message type 3. Each event goes inside a
 * new Bundle that holds its name, its timestamp and the original params.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class FirebaseEventForwarder implements AppMeasurementSdk.OnEventListener {

    public final FirebaseEventBridge bridge;

    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestampInMillis) {
        // Drops events that have no origin, come from the "crash" origin, or have a name listed in
        // EventFilter.excludedEvents.
        if (origin == null || origin.equals("crash") || EventFilter.excludedEvents.contains(name)) {
            return;
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString("name", name);
        bundle2.putLong("timestampInMillis", timestampInMillis);
        bundle2.putBundle("params", bundle);
        ((AnalyticsEventForwarder) bridge.listener).onMessageTriggered(3, bundle2);
    }

    public FirebaseEventForwarder(FirebaseEventBridge firebaseEventBridge) {
        this.bridge = firebaseEventBridge;
    }
}
