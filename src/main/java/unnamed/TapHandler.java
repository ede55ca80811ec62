package unnamed;

/**
 * Told of a single tap on a view; returns whether it used the tap.
 */
public interface TapHandler {

    boolean onTap();
}
