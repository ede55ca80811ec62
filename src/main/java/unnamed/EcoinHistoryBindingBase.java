package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.user.remote.EcoinsHistory;

public abstract class EcoinHistoryBindingBase extends ViewDataBinding {
    public final ConstraintLayout container;
    public final TextViewRichDrawable amountView;
    public final ImageView image;
    public final FrameLayout imageFrame;
    public final ImageView preview;
    public final TextView titleView;
    public final TextView timeView;
    // The same views under the names that EcoinsHistoryHolder uses: the row, the category icon and
    // the placeholder shown until (or unless) the icon loads.
    public final ConstraintLayout itemLayout;
    public final ImageView iconView;
    public final ImageView placeholderView;
    /** The entry shown, as set through setItem. */
    public EcoinsHistory item;
    protected EcoinsHistory ecoinsHistory;

    public EcoinHistoryBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, TextViewRichDrawable amountView, ImageView image, FrameLayout imageFrame, ImageView preview, TextView titleView, TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.amountView = amountView;
        this.image = image;
        this.imageFrame = imageFrame;
        this.preview = preview;
        this.titleView = titleView;
        this.timeView = timeView;
        this.itemLayout = container;
        this.iconView = image;
        this.placeholderView = preview;
    }

    public abstract void setHistory(EcoinsHistory history);

    /** Shows the entry (the holder's name for setHistory). */
    public void setItem(EcoinsHistory item) {
        this.item = item;
        setHistory(item);
    }
}
