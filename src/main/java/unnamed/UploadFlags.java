package unnamed;

/**
 * Shared state of the slide uploads: once isFinished is set, the upload notification is taken down.
 */
public final class UploadFlags {
    public static volatile boolean isFinished;

    private UploadFlags() {
    }
}
