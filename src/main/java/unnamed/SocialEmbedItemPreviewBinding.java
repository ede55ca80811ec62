/*
 * Abstract data binding for a layout built from seven rounded image frames; its constructor passes
 * the binding component, root view and local field count up to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class SocialEmbedItemPreviewBinding extends ViewDataBinding {
    public SocialEmbedItemPreviewBinding(Object bindingComponent, View root, int localFieldCount, RoundedImageView bgFrame, RoundedImageView buttonFrame, RoundedImageView imageFrame, RoundedImageView logoFrame, RoundedImageView textFrame, RoundedImageView titleFrame, RoundedImageView borderFrame) {
        super(bindingComponent, root, localFieldCount);
    }
}
