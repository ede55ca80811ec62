package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The banner ad slot included in a detail page; nothing in it is bound.
 */
public abstract class BannerAdsBinding extends ViewDataBinding {
    public BannerAdsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
