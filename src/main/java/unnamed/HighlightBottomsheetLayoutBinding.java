package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper makes for highlight_bottomsheet_layout: HighlightBottomSheetBinding, the
 * type BookmarkSheetFragment holds it as.
 */
public class HighlightBottomsheetLayoutBinding extends HighlightBottomSheetBinding {
    public HighlightBottomsheetLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
