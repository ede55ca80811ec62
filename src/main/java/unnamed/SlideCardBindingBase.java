/*
 * Holds the views of a slide card, passed in by a concrete binding: a card, two images and a
 * title. Setting the slide is left to subclasses through setSlide.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class SlideCardBindingBase extends ViewDataBinding {
    /**
     * Null until it is assigned.
     */
    protected SlideModel slide;

    public final CardView cardView4;
    public final SimpleDraweeView image;
    public final RoundedImageView slideImage;
    public final TextView titleText;

    public SlideCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView4, SimpleDraweeView image, RoundedImageView slideImage, TextView titleText) {
        // The local field count tells the base binding how many observable fields it can watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView4 = cardView4;
        this.image = image;
        this.slideImage = slideImage;
        this.titleText = titleText;
    }

    public abstract void setSlide(SlideModel slide);
}
