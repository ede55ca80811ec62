package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The comment sheet holder of a detail page; nothing in it is bound.
 */
public abstract class BottomSheetCommentBinding extends ViewDataBinding {
    public BottomSheetCommentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
