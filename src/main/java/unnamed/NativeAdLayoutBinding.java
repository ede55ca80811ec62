/*
 * Declares the abstract data-binding base for a native-ad layout, taking its headline, icon, body,
 * advertiser, price, media, store, rating, call-to-action and barrier views in its constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.google.android.gms.ads.formats.MediaView;

public abstract class NativeAdLayoutBinding extends ViewDataBinding {
  public NativeAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adHeadline, ImageView adAppIcon, TextView adBody,
      TextViewRichDrawable adAdvertiser, TextView adPrice, MediaView adMedia, TextView adStore,
      RatingBar adRating, TextView adCallToAction, Barrier adButtons, Barrier adPrimaryText,
      Barrier adCtaText) {
    // Only the binding component, root view and local field count are passed on to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
