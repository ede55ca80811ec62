package unnamed;

/**
 * The store of events waiting to be sent, as the scheduling factory (WorkSchedulerFactory) is
 * handed it.
 */
public interface EventStore {
}
