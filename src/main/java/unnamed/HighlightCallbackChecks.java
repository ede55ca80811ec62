/*
 * Static hooks that take a selection host. canDelete, canShare and canSave return true for any
 * host, including null, and handleHighlight takes no action.
 */
package unnamed;

import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;

public final class HighlightCallbackChecks {

    public static boolean canDelete(Callback2Util.SelectionHost host) {
        return true;
    }

    public static boolean canShare(Callback2Util.SelectionHost icollection) {
        return true;
    }

    public static boolean canSave(Callback2Util.SelectionHost icollection) {
        return true;
    }

    public static void handleHighlight(Callback2Util.SelectionHost host, Highlight highlight) {
    }

}
