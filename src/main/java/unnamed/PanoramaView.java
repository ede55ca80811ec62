package unnamed;

import android.graphics.PointF;
import android.opengl.Matrix;

/**
 * A view of a 360-degree image or video, turned by dragging.
 */
public final class PanoramaView {

    private PanoramaView() {
    }

    /**
     * Keeps the view's rotation from drag gestures as two rotation matrices: pitch (up/down, about
     * the x axis) and yaw (left/right, about the y axis), which drawing applies to the scene.
     */
    public static class PanoramaRenderer implements PanGestureHandler.RotationListener {

        public final float[] touchPitchMatrix = new float[16];
        public final float[] touchYawMatrix = new float[16];
        public float touchPitch;

        public PanoramaRenderer() {
            Matrix.setIdentityM(touchPitchMatrix, 0);
            Matrix.setIdentityM(touchYawMatrix, 0);
        }

        /** Takes the accumulated drag rotation: x is the yaw and y the pitch, in degrees. */
        public synchronized void updateRotation(PointF rotation) {
            touchPitch = rotation.y;
            Matrix.setRotateM(touchPitchMatrix, 0, -touchPitch, 1, 0, 0);
            Matrix.setRotateM(touchYawMatrix, 0, -rotation.x, 0, 1, 0);
        }
    }
}
