/*
 * Declares the views of an award row, typed so a holder can reach each one, and a field for the
 * award shown, which is left for subclasses to fill through setModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.user.remote.AwardModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BaseAwardBinding extends ViewDataBinding {
    public final TextViewRichDrawable ecoinsText;
    public final SimpleDraweeView imageView4;
    public final ImageView lock;
    public final ConstraintLayout imageView;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Protected, so only subclasses and this package reach it; no code here sets it.
     */
    protected AwardModel mModel;

    public BaseAwardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextViewRichDrawable ecoinsText, SimpleDraweeView imageView4, ImageView lock, ConstraintLayout imageView, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ecoinsText = ecoinsText;
        this.imageView4 = imageView4;
        this.lock = lock;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Abstract, so each concrete binding decides how the award reaches the views.
     */
    public abstract void setModel(AwardModel model);
}
