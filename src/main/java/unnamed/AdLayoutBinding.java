package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * A large native ad; the ad view fills it when an ad loads.
 */
public abstract class AdLayoutBinding extends ViewDataBinding {
    public AdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
