package unnamed;

/**
 * Its simple name is the extra that marks an intent as opened from the slide upload notification.
 */
public final class UploadExtras {
    private UploadExtras() {
    }
}
