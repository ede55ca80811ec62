package unnamed;

/**
 * Receives the events published while data collection runs.
 */
public interface Subscriber {
}
