package unnamed;

/**
 * A subscription with the key it is sorted by; a null key sorts last.
 */
public class SubscriptionEntry {
    public Long sortKey;
}
