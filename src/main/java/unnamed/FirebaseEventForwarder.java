package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class FirebaseEventForwarder implements AppMeasurementSdk.OnEventListener {

    public final FirebaseEventBridge bridge;

    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        if (str == null || str.equals("crash") || EventFilter.excludedEvents.contains(str2)) {
            return;
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString("name", str2);
        bundle2.putLong("timestampInMillis", j);
        bundle2.putBundle("params", bundle);
        ((AnalyticsEventForwarder) bridge.listener).onMessageTriggered(3, bundle2);
    }

    public FirebaseEventForwarder(FirebaseEventBridge firebaseEventBridge) {
        this.bridge = firebaseEventBridge;
    }
}
