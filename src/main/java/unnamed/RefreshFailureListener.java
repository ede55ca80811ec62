/*
 * Handles a failed token refresh; only a FirebaseNetworkException triggers a retry, and other
 * exceptions are ignored. It grows the shared handler's backoff and stores the next refresh time
 * as now plus that backoff. It then logs the time and posts the refresh runnable after the same
 * delay, so nextRefreshTime and the posted delay agree.
 */
package unnamed;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.FirebaseNetworkException;

public final class RefreshFailureListener implements OnFailureListener {
    public final TokenRefreshTask task;

    @Override
    public final void onFailure(Exception exc) {
        if (exc instanceof FirebaseNetworkException) {
            AuthRefreshHandler.logger.v("Failure to refresh token; scheduling refresh after failure");
            AuthRefreshHandler authRefreshHandler = this.task.authHandler;
            // back off by doubling up to 960 seconds, otherwise start again at 30
            switch ((int) authRefreshHandler.backoffSeconds) {
                case 30:
                case 60:
                case 120:
                case 240:
                case 480:
                    // For example, 480 becomes 960, so the next attempt is posted 960000 ms later.
                    // A starting value of 0, or any other value outside the list, falls to the
                    // default and restarts at 30.
                    authRefreshHandler.backoffSeconds = authRefreshHandler.backoffSeconds + authRefreshHandler.backoffSeconds;
                    break;
                case 960:
                    authRefreshHandler.backoffSeconds = 960;
                    break;
                default:
                    authRefreshHandler.backoffSeconds = 30;
                    break;
            }
            authRefreshHandler.nextRefreshTime = DefaultClock.getInstance().currentTimeMillis() + (authRefreshHandler.backoffSeconds * 1000);
            Logger logger = AuthRefreshHandler.logger;
            long refreshTime = authRefreshHandler.nextRefreshTime;
            // 43 is only the builder's starting capacity.
            StringBuilder sb = new StringBuilder(43);
            sb.append("Scheduling refresh for ");
            sb.append(refreshTime);
            logger.v(sb.toString());
            authRefreshHandler.handler.postDelayed(authRefreshHandler.refreshRunnable, authRefreshHandler.backoffSeconds * 1000);
        }
    }

    public RefreshFailureListener(TokenRefreshTask task) {
        this.task = task;
    }
}
