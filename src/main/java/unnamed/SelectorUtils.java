package unnamed;

import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;

/**
 * What a SelectorBottomSheet listener answers when it does not say itself.
 */
public final class SelectorUtils {
    private SelectorUtils() {
    }

    /** A listener that marks no chosen entry answers -1 (as OnSelectionListener.indexOf2 does). */
    public static int defaultIndexOf(SelectorBottomSheet.OnSelectionListener listener, String option) {
        return -1;
    }
}
