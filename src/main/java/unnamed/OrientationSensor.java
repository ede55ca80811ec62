package unnamed;

/**
 * Reports how the device is held, for views that turn their content with the device.
 */
public final class OrientationSensor {

    private OrientationSensor() {
    }

    /** Told of each new device orientation. */
    public interface OrientationListener {

        /**
         * @param deviceOrientationMatrix the device's rotation matrix (4x4, column-major)
         * @param heading the device's rotation about the viewing axis, in radians
         */
        void onOrientationChange(float[] deviceOrientationMatrix, float heading);
    }
}
