/*
 * Forwards a selection from the selector bottom sheet to a CommentBoxController as a mention
 * insertion, passing the context, text, position and value through unchanged.
 */
package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;

public final class SelectorSheetCallback implements SelectorBottomSheet.OnSelectionListener {
    private final CommentBoxController delegate;

    public SelectorSheetCallback(CommentBoxController delegate) {
        this.delegate = delegate;
    }

    /** The mention sheet marks no entry as the current one. */
    @Override
    public int indexOf2(String id) {
        return -1;
    }

    @Override
    public final void onSelected(Context context, String text, int position, String value) {
        this.delegate.insertMention(context, text, position, value);
    }
}
