/*
 * Holder that fills a UnifiedNativeAdView from a NativeAdModel and, when the fill call returns
 * true, hides itself and then removes its own row from the adapter. recycle clears the headline,
 * body, price, store, rating and other views the ad view exposes, so a reused holder shows nothing
 * stale.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evrovan.erudirereader.model.miscellaneous.NativeAdModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Displays a native ad in a {@link UnifiedNativeAdView}.
 */
public class NativeAdViewHolder extends BaseBindingHolder {
    public PaginatedModelAdapter adCallback;

    public UnifiedNativeAdView adView;

    /**
     * Model from the latest bind, compared by identity in the posted removal; it is null after
     * recycle, which cancels a pending removal.
     */
    private Object boundModel;

    /**
     * Creates a new NativeAdViewHolder.
     */
    public NativeAdViewHolder(UnifiedNativeAdView adView, PaginatedModelAdapter adCallback) {
        super(adView);
        this.adView = adView;
        this.adCallback = adCallback;
    }

    @Override
    public void bind(Object model) {
        boundModel = model;
        final boolean isVisible = BindingAdapters.populateNativeAdView(
                ((NativeAdModel) model).getUnifiedNativeAd(), adView);

        if (isVisible) {
            itemView.setVisibility(View.GONE);
            // Posting defers the removal past the current bind, since RecyclerView does not allow
            // adapter changes while it computes a layout. The check skips the removal if the
            // holder was rebound or recycled in the meantime, or has no position (-1).
            adCallback.recyclerView.post(() -> {
                final int position = getAdapterPosition();
                if (boundModel == model && position >= 0) adCallback.removeAt(position);
            });
        } else itemView.setVisibility(View.VISIBLE);
    }

    @Override
    public void recycle() {
        boundModel = null;
        final HostActivity activity = HelperMethodUtil.findHostActivity(adView.getContext());

        if (adView.getHeadlineView() != null) ((TextView) adView.getHeadlineView()).setText(null);

        // Image views are cleared only while the host activity is found and is neither finishing
        // nor destroyed; otherwise their content is left as is.
        if (adView.getMediaView() != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            BindingAdapters.with(activity).clear(adView.getMediaView());
        }

        if (adView.getBodyView() != null) ((TextView) adView.getBodyView()).setText(null);

        if (adView.getCallToActionView() != null) {
            if (adView.getCallToActionView() instanceof Button) {
                ((Button) adView.getCallToActionView()).setText(null);
            } else if (adView.getCallToActionView() instanceof TextView) {
                ((TextView) adView.getCallToActionView()).setText(null);
            }
        }

        if (adView.getIconView() != null && activity != null && !activity.isFinishing() && !activity.isDestroyed())
            BindingAdapters.with(activity).clear(adView.getIconView());

        if (adView.getPriceView() != null) ((TextView) adView.getPriceView()).setText(null);

        if (adView.getStoreView() != null) ((TextView) adView.getStoreView()).setText(null);

        if (adView.getStarRatingView() != null) ((RatingBar) adView.getStarRatingView()).setRating(0.0f);

        if (adView.getAdvertiserView() != null) ((TextView) adView.getAdvertiserView()).setText(null);
    }
}
