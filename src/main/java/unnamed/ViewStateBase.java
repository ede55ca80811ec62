package unnamed;

/**
 * Common supertype of the view states.
 */
public interface ViewStateBase {
}
