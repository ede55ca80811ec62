package unnamed;

/**
 * The path a moving view takes from its start to its end position: {@link #DEFAULT} is the straight
 * line; a {@link Custom} path is drawn point by point.
 */
public class MotionPath {
    /** The straight line between the two positions. */
    public static final MotionPath DEFAULT = new MotionPath();

    /** A path other than the straight line. */
    public static class Custom extends MotionPath {
    }
}
