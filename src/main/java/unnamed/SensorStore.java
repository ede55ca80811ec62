package unnamed;

/**
 * Holds the sensor state of the session.
 */
public class SensorStore {
}
