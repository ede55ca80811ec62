/*
 * On each run, looks up FirebaseAuth for the stored app name and, only when a user is signed in,
 * requests a force-refreshed access token, logs the start and attaches RefreshFailureListener;
 * success is not handled here.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Task that refreshes the current user's access token.
 */
public final class TokenRefreshTask implements Runnable {

  public final AuthRefreshHandler authHandler;

  public final String appName;

  public TokenRefreshTask(AuthRefreshHandler authHandler, String appName) {
    this.authHandler = authHandler;
    // An empty name fails here, at construction, rather than later in run.
    this.appName = Preconditions.checkNotEmpty(appName);
  }

  @Override
  public final void run() {
    final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance(appName));
    if (firebaseAuth.getCurrentUser() != null) {
      final Task<AuthTokenData> tokenDataTask = firebaseAuth.getAccessToken(/*forceRefresh=*/ true);
      AuthRefreshHandler.logger.v("Token refreshing started");
      tokenDataTask.addOnFailureListener(new RefreshFailureListener(this));
    }
  }

}
