package unnamed;

/**
 * The topic subscription service a books repository holds; TopicSubscriptionRepository is it.
 */
public interface TopicSubscriptionApi {
}
