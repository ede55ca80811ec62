/*
 * Holds immutable bounds, a sparse int map and a fallback value, plus a mutable enabled flag that
 * starts false.
 */
package unnamed;

import android.util.SparseIntArray;

public class IndexRange {
  public final SparseIntArray values;
  public final int minValue;
  public final int maxValue;
  public final int fallback;
  public boolean enabled;

  public IndexRange(int minValue, int maxValue, SparseIntArray values) {
    this(minValue, maxValue, values, 0, Integer.MAX_VALUE, -1);
  }

  // lowerMapTo and higherMapTo are not stored
  public IndexRange(int minValue, int maxValue, SparseIntArray values, int lowerMapTo, int higherMapTo, int fallback) {
    // Rejects a negative minimum or a maximum below the minimum; equal bounds are allowed.
    ParamChecks.checkState(minValue >= 0 && maxValue >= minValue);
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.values = values;
    this.fallback = fallback;

  }
}
