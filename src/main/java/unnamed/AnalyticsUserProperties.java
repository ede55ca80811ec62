package unnamed;

/**
 * The Analytics SDK as the experiment code sees it: conditional user properties, each set under an
 * origin and activated by a trigger event.
 */
public interface AnalyticsUserProperties {

    /** One conditional user property. */
    final class ConditionalProperty {
        public String origin;
        public String name;
        public Object value;
        public String triggerEventName;
        public long triggerTimeout;
        public long timeToLive;
        public long creationTimestamp;
    }
}
