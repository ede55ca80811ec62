package unnamed;

/**
 * Told about the sensor session.
 */
public interface SensorSessionListener {
}
