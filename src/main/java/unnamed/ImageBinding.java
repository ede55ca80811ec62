/*
 * Holds the image view of a data-bound layout and passes the binding component, root and local
 * field count up to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ImageBinding extends ViewDataBinding {
    public ImageBinding(Object bindingComponent, View root, int localFieldCount
        , SimpleDraweeView image
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }
    public final SimpleDraweeView image;
}
