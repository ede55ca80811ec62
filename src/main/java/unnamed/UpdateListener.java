package unnamed;

/**
 * Told when a named value is updated.
 */
public interface UpdateListener {
    void onUpdate(String name, int newValue, boolean override, String logContext);
}
