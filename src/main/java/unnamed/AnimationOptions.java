package unnamed;

/**
 * Options of an animation handed along with a result.
 */
public interface AnimationOptions {
}
