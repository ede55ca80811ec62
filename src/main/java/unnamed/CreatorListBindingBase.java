/*
 * Holds a creator row's views: three creator image views, the frame around them and a
 * more-creators image. The subclass constructor finds them and hands them in; nothing is looked up
 * here.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class CreatorListBindingBase extends ViewDataBinding {
    public final SimpleDraweeView creator1;
    public final SimpleDraweeView creator2;
    public final SimpleDraweeView creator3;
    public final FrameLayout creatorsFrame;
    public final ImageView moreCreators;

    public CreatorListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView creator1, SimpleDraweeView creator2, SimpleDraweeView creator3, FrameLayout creatorsFrame, ImageView moreCreators) {
        super(_bindingComponent, _root, _localFieldCount);
        this.creator1 = creator1;
        this.creator2 = creator2;
        this.creator3 = creator3;
        this.creatorsFrame = creatorsFrame;
        this.moreCreators = moreCreators;
    }
}
