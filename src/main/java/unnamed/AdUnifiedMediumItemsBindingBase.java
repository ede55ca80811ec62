/*
 * Abstract base for the medium ad bindings. Its constructor takes the ten child views of the
 * layout but passes only the binding component, root and local field count on to ViewDataBinding,
 * keeping none of the views in fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;

public abstract class AdUnifiedMediumItemsBindingBase extends ViewDataBinding {

  public AdUnifiedMediumItemsBindingBase(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView authorTv,
      ImageView coverIv,
      TextView downCountTv,
      TextViewRichDrawable genreTv,
      TextView langTv,
      TextView publisherTv,
      RatingBar reviewRb,
      TextView reviewTv,
      Barrier reviewsGroup,
      LinearLayout tagsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
