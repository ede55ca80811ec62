/*
 * Holds the six views of an action item layout, set once by a subclass constructor that finds
 * them.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import me.grantland.widget.AutofitTextView;

public abstract class ActionItemBindingBase extends ViewDataBinding {
    public final ImageView action;
    public final FrameLayout actionFrame;
    public final LinearLayout background;
    public final AutofitTextView detail;
    public final FrameLayout me;
    public final TextView title;

    /**
     * Passes the component, root and count of observed fields to ViewDataBinding and keeps each
     * view in the field of the same name.
     */
    public ActionItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView action, FrameLayout actionFrame, LinearLayout background, AutofitTextView detail, FrameLayout me, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.action = action;
        this.actionFrame = actionFrame;
        this.background = background;
        this.detail = detail;
        this.me = me;
        this.title = title;
    }
}
