/*
 * Passes every onSelected call unchanged to the wrapped listener, while indexOf2 looks up options
 * through SelectorUtils.defaultIndexOf with this wrapper.
 */
package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;

// Forwards selections from the bottom sheet to its host
public final class ForwardingSelectionListener implements SelectorBottomSheet.OnSelectionListener {
    private final SelectorBottomSheet.OnSelectionListener delegate;

    public ForwardingSelectionListener(SelectorBottomSheet.OnSelectionListener delegate) {
        // delegate must not be null, because onSelected calls it without a check.
        this.delegate = delegate;
    }

    @Override
    public int indexOf2(String option) {
        return SelectorUtils.defaultIndexOf(this, option);
    }

    @Override
    public final void onSelected(Context context, String tag, int i, String value) {
        delegate.onSelected(context, tag, i, value);
    }
}
