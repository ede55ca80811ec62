package unnamed;

/**
 * Told when a drawable is shown or hidden.
 */
public interface VisibilityListener {

    void onVisibilityChange(boolean isVisible);
}
