/*
 * Logs a warning that names the intent action whose processing took too long, then finishes the
 * wrapped service.
 */
package unnamed;

import android.util.Log;

public final class ServiceTimeoutRunnable implements Runnable {

  public final ServiceWrapper service;

  public ServiceTimeoutRunnable(ServiceWrapper service) {
    this.service = service;
  }

  @Override
  public final void run() {
    ServiceWrapper service = this.service;
    String action = service.intent.getAction();
    StringBuilder stringBuilder =
        new StringBuilder(StringUtils2.lengthPlus(action, 61));
    stringBuilder.append("Service took too long to process intent: ");
    stringBuilder.append(action);
    stringBuilder.append(" App may get closed.");
    Log.w("FirebaseInstanceId", stringBuilder.toString());
    service.finish();
  }
}
