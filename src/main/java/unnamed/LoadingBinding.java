/*
 * Abstract data-binding holder: the generated subclass passes the inflated views to this
 * constructor, which keeps six of them as public final fields for callers to reach directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.pnikosis.materialishprogress.ProgressWheel;

public abstract class LoadingBinding extends ViewDataBinding {
    public final MaterialButton button;
    /**
     * A ConstraintLayout Group sets the visibility of all the views it references at once.
     */
    public final Group group;
    public final ProgressWheel progressWheel;
    public final ImageView iconView;
    public final ConstraintLayout contentLayout;
    public final TextView titleView;

    public LoadingBinding(Object bindingComponent, View root, int localFieldCount,
                          MaterialButton button, Group group, ProgressWheel progressWheel,
                          ImageView iconView, ConstraintLayout contentLayout, TextView titleView,
                          TextView subtitleView) {
        // localFieldCount goes to ViewDataBinding, which sizes its observable-field tracking from
        // it.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.group = group;
        this.progressWheel = progressWheel;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }
}
