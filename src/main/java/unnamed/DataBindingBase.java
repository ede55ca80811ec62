/*
 * An abstract data binding base that holds the views of a selectable media thumbnail. These are a
 * duration label, a thumbnail, a type icon, a selection overlay and a group of views for the
 * selected state.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class DataBindingBase extends ViewDataBinding {
    public final TextView durationText;
    public final ImageView imageView2;
    public final View item;
    public final Group selectedGroup;
    public final View selectorOverlay;
    public final SimpleDraweeView thumbnail;
    public final ImageView typeIcon;

    /**
     * The subclass finds the views and passes them in; the local field count goes to
     * ViewDataBinding unchanged.
     */
    public DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView durationText, ImageView imageView2, View item, Group selectedGroup, View selectorOverlay, SimpleDraweeView thumbnail, ImageView typeIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.durationText = durationText;
        this.imageView2 = imageView2;
        this.item = item;
        this.selectedGroup = selectedGroup;
        this.selectorOverlay = selectorOverlay;
        this.thumbnail = thumbnail;
        this.typeIcon = typeIcon;
    }
}
