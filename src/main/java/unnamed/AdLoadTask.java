package unnamed;

import com.evrovan.erudirereader.model.miscellaneous.NativeAdModel;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Keeps a native ad that arrived for a list: wraps it as a list item and adds it to the view
 * model's ads, which AdSortTask later places among the items.
 */
public class AdLoadTask extends BackgroundTaskCallback<Void, NativeAdModel> {
    public final BaseViewModel viewModel;
    public final String tag;
    public final UnifiedNativeAd ad;

    public AdLoadTask(BaseViewModel viewModel, String tag, UnifiedNativeAd ad) {
        this.viewModel = viewModel;
        this.tag = tag;
        this.ad = ad;
    }

    @Override
    public NativeAdModel onBackgroundTask(Void[] params, CallbackAsyncTask<Void, NativeAdModel> task) {
        return new NativeAdModel(tag + "_" + viewModel.newRequestId(), ad);
    }

    @Override
    public void taskComplete(NativeAdModel model) {
        viewModel.getNativeAds().add(model);
        viewModel.getAdModels().add(model);
        viewModel.hasAdsState.publish(new Event<>(true));
    }
}
