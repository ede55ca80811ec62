/*
 * Carries an event name and a parameter bundle so logging can run later on whichever thread
 * executes it. run builds a UserSessionManager from the app context and logs through its store2.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsEventTask implements Runnable {
    public final String eventName;
    public final Bundle params;

    public AnalyticsEventTask(String eventName, Bundle params) {
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        UserSessionManager.create(AppDependencies.getContext())
                .store2.logEvent(this.eventName, this.params);
    }
}
