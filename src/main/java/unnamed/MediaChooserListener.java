package unnamed;

import java.util.List;

/**
 * A screen that opens the media chooser: it may veto a pick with {@link #accept}, then gets the
 * picked file or files with the request code it opened the chooser with. Returning true reports
 * the pick as handled.
 */
public interface MediaChooserListener {

    boolean accept(UploadResult result);

    boolean onMediaSelected(UploadResult result, int requestCode);

    boolean onMediaSelectionChanged(List<UploadResult> results, int requestCode);

    default void onChooserDismissed() {
    }
}
