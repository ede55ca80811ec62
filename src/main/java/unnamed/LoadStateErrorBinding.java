package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The load-error panel included in a detail page; nothing in it is bound.
 */
public abstract class LoadStateErrorBinding extends ViewDataBinding {
    public LoadStateErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
