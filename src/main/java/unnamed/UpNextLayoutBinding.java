package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The up-next strip under a topic; nothing in it is bound.
 */
public abstract class UpNextLayoutBinding extends ViewDataBinding {
    public UpNextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
