package unnamed;

/**
 * Schedules the prioritized items.
 */
public interface Scheduler {
}
