package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.feed.remote.FeedDashBoardModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * A dashboard carousel item (dashboard_item_layout; the mapper makes DashboardItemLayoutBinding, which extends this): its picture and text, or a native ad. setModel shows the item's description (a tap on it opens the whole description).
 */
public abstract class FeedDashboardItemBinding extends ViewDataBinding {
    public final SimpleDraweeView imageView;
    public final TextView titleView;
    public final FrameLayout adLayout;
    public final UnifiedNativeAdView nativeAdView;
    public final TextView adBodyView;
    public FeedDashBoardModel model;

    public FeedDashboardItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        imageView = root.findViewById(R.id.imageView);
        titleView = root.findViewById(R.id.titleView);
        adLayout = root.findViewById(R.id.adLayout);
        nativeAdView = root.findViewById(R.id.nativeAdView);
        adBodyView = root.findViewById(R.id.adBodyView);
    }

    public void setModel(FeedDashBoardModel value) {
        model = value;
        titleView.setText(value == null ? null : value.getDescription());
    }
}
