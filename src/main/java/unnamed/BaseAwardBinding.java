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
    public final TextView subtitleText;
    public final TextView titleText;
    protected AwardModel mModel;

    public BaseAwardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextViewRichDrawable ecoinsText, SimpleDraweeView imageView4, ImageView lock, ConstraintLayout imageView, TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ecoinsText = ecoinsText;
        this.imageView4 = imageView4;
        this.lock = lock;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setModel(AwardModel model);
}
