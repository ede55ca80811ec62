package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/**
 * A progress frame shown while a page loads; nothing in it is bound.
 */
public abstract class MaterialProgressLayoutBinding extends ViewDataBinding {
    public MaterialProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
