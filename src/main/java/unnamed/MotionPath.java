package unnamed;

import android.graphics.Path;

/**
 * The path a moving view takes from its start to its end position: {@link #DEFAULT} is the straight
 * line; a {@link Custom} path is drawn point by point.
 */
public class MotionPath {
    /** The straight line between the two positions. */
    public static final MotionPath DEFAULT = new MotionPath();

    /**
     * Draws the path from the start to the end position: the straight line, which a Custom path
     * redraws.
     */
    public Path getPath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /** A path other than the straight line, drawn by its getPath. */
    public static class Custom extends MotionPath {
    }
}
