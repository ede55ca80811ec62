/*
 * Base binding for a bottom-sheet menu row. A subclass supplies the row's views (icon, title,
 * subtitle, switch, barrier and the tappable layout) and later receives the BottomSheetItemBinder
 * whose data it draws into them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class BottomSheetItemBindingBase extends ViewDataBinding {
    /**
     * The row data last passed to setBinder, kept so the subclass's binding code can read it.
     */
    protected BottomSheetItemBinder binder;

    public final Barrier barrier;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subTitleText;
    public final ConstraintLayout itemLayout;
    public final SwitchMaterial itemSwitch;

    public BottomSheetItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, ImageView icon, TextView titleText, TextView subTitleText, ConstraintLayout itemLayout, SwitchMaterial itemSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.icon = icon;
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.itemLayout = itemLayout;
        this.itemSwitch = itemSwitch;
    }

    /**
     * Implementations keep the row data and update the title, subtitle, icon and switch from it.
     */
    public abstract void setBinder(BottomSheetItemBinder binder);
}
