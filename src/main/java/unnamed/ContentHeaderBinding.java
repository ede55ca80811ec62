package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The header strip of a content's detail page; nothing in it is bound.
 */
public abstract class ContentHeaderBinding extends ViewDataBinding {
    public ContentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
