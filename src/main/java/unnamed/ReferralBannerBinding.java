/*
 * Abstract data-binding class for the referral banner layout that exposes its icons and scroll
 * container as fields. The constructor passes the binding component, root view and observable
 * field count to ViewDataBinding, then stores the views that subclasses find in the inflated
 * layout.
 */
package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ReferralBannerBinding extends ViewDataBinding {
    public final ImageView badgeIcon;
    public final ImageView progressIcon;
    public final ImageView referralLabel;
    public final ImageView shareIcon;
    public final ImageView starIcon;
    public final HorizontalScrollView scrollContainer;

    public ReferralBannerBinding(Object dataBindingComponent, View root, int localFieldCount, ImageView badgeIcon, ImageView progressIcon, ImageView referralLabel, HorizontalScrollView scrollContainer, LinearLayout scrollLayout, ImageView shareIcon, ImageView starIcon) {
        super(dataBindingComponent, root, localFieldCount);
        this.badgeIcon = badgeIcon;
        this.progressIcon = progressIcon;
        this.referralLabel = referralLabel;
        this.scrollContainer = scrollContainer;
        this.shareIcon = shareIcon;
        this.starIcon = starIcon;
    }
}
