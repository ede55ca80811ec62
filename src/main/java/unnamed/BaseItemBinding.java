/*
 * Data-binding base for an item layout with a title, subtitle, date, icon and badge. It keeps the
 * bound views as final fields, along with a BaseFirestoreModel. The constructor passes the binding
 * component, root and local field count to ViewDataBinding, then stores each view it is given.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

public abstract class BaseItemBinding extends ViewDataBinding {

    //<editor-fold desc="Fields">
    public final ImageView badgeImage;
    public final TextView dateText;
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Not final and not set by the constructor, so it stays null until assigned.
     */
    public BaseFirestoreModel model;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public BaseItemBinding(Object bindingComponent,
                           View root,
                           int localFieldCount,
                           TextView titleText,
                           ImageView iconImage,
                           ConstraintLayout rootLayout,
                           ImageView badgeImage,
                           TextView subtitleText,
                           TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        // Three TextViews and two ImageViews arrive by position, so swapped arguments of the same
        // type compile and bind the wrong view.
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
    }
    //</editor-fold>
}
