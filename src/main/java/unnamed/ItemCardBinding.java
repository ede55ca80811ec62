/*
 * Abstract data-binding base for a card layout with text fields, an image, a native ad MediaView,
 * a rating bar, a barrier and a top bar.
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
import com.google.android.gms.ads.formats.MediaView;

public abstract class ItemCardBinding extends ViewDataBinding {

    /**
     * Hands the binding component, root view and count of observed local fields to
     * ViewDataBinding; the view arguments follow the layout's order.
     */
    public ItemCardBinding(Object _bindingComponent, View _root,
                              int _localFieldCount, TextView textView4, ImageView imageView3,
                              TextView textView5, TextViewRichDrawable textView6, TextView textView,
                              MediaView mediaView, TextView textView2, RatingBar ratingBar,
                              TextView textView3, Barrier barrier, LinearLayout topBarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
