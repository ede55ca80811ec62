package unnamed;

/** The image pipeline's error log (ExifOrientationReader), written through Fresco's FLog. */
public final class FLog {
    private FLog() {
    }

    public static void error(Class<?> tag, String message) {
        com.facebook.common.logging.FLog.e(tag, message);
    }
}
