/*
 * Holds process-wide sensor session state in static fields; on activity destruction it removes
 * that activity, keyed by its hashCode, from the tracker's activity collection.
 */
package unnamed;

import android.app.Activity;
import android.hardware.SensorManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SensorState {

  public static SensorManager sensorManager;
  public static SensorSessionListener listener;

  public static final SensorStore store = new SensorStore();

  public static final AtomicBoolean firstLaunch = new AtomicBoolean(true);
  /**
   * Assigns false to enabled as well; enabled has no initializer of its own.
   */
  public static volatile Boolean enabledFlag = enabled = false;
  public static String sessionId;

  public static Boolean enabled;

  public static void onActivityDestroyed(Activity activity) {
    SensorActivityTracker manager = SensorActivityTracker.getInstance();
    manager.activities.remove(Integer.valueOf(activity.hashCode()));
  }
}
