/*
 * Holds the single ImageView of a layout, passed in by a generated subclass. It declares no
 * variables and contains no included bindings.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseImageOnlyBinding extends ViewDataBinding {
    public final ImageView image;

    public BaseImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
