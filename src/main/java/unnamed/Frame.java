package unnamed;

/**
 * A decoded frame handed back to a {@link FormatChangeListener} once it is released.
 */
public interface Frame {
}
