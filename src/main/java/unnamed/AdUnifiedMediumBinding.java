package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * A medium native ad for a wider slot; the ad view fills it when an ad loads.
 */
public abstract class AdUnifiedMediumBinding extends ViewDataBinding {
    public AdUnifiedMediumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
