/*
 * Abstract data-binding base for a layout with a card and three rounded thumbnails; the
 * constructor passes only the binding component, root and local field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class TripleImageBinding extends ViewDataBinding {

    public TripleImageBinding(Object bindingComponent, View root, int localFieldCount,
                              View card, RoundedImageView topicThumbnail1,
                              RoundedImageView topicThumbnail2, RoundedImageView topicThumbnail3) {
        super(bindingComponent, root, localFieldCount);
    }
}
