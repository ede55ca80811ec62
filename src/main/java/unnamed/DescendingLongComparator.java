/*
 * Compares SubscriptionEntry values by sortKey. For keys 9 and 5, the result is 5.compareTo(9) =
 * -1, so 9 sorts ahead; two null keys compare equal.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders entries by descending key; entries without a key come first.
 */
public final class DescendingLongComparator implements Comparator {
  @Override
  public final int compare(Object first, Object second) {
    SubscriptionEntry firstEntry = (SubscriptionEntry)first;
    SubscriptionEntry secondEntry = (SubscriptionEntry)second;
    Long firstKey = firstEntry.sortKey;
    int result = secondEntry.sortKey == null ? 0 : -1;
    if (firstKey != null) {
      Long secondKey = secondEntry.sortKey;
      if (secondKey != null) {
        result = secondKey.compareTo(firstKey);
      } else {
        result = 1;
      }
    }

    return result;
  }
}
