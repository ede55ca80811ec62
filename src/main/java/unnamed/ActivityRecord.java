/*
 * A deprecated record type whose constructor takes a start date, record type, attribute set,
 * continuity flag and an optional last location.
 */
package unnamed;

import android.location.Location;

import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Set;

@Deprecated
public class ActivityRecord {

  public ActivityRecord(
      Date startDate,
      RecordType activity,
      Set<String> attributes,
      boolean isContinuous,
      @Nullable Location lastLocation) {
  }


}
