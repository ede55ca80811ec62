package unnamed;

import com.evrovan.erudirereader.model.topic_subscription.local.TopicSubEntity;

/**
 * Posted on the event bus when the user's subscription to a piece of content is added or removed
 * locally, with the subscription entry concerned.
 */
public class SubscriptionChangedEvent {
    public final TopicSubEntity subscription;

    public SubscriptionChangedEvent(TopicSubEntity subscription) {
        this.subscription = subscription;
    }
}
