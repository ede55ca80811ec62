/*
 * Holds the views of one chip item and the model bound to them, and leaves setItem and
 * executeBindings to the concrete binding. The constructor only stores the views it is given, so
 * the subclass's cast order decides which view lands in which field.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;

/**
 * A chip of the chip lists and pickers (chip_list_item_layout): an image card with its title.
 * ChipListItemLayoutBinding is the binding the mapper makes for it.
 */
public abstract class ChipListItemLayoutBindingBase extends ViewDataBinding {
    public final FrameLayout layout;
    /**
     * Refers to the same FrameLayout as layout, so either name reaches the chip's root view.
     */
    public final View chipRoot;
    public final CardView chipCard;
    public final SimpleDraweeView chipImage;
    public final ImageView chipPlaceholder;
    public final ProgressBar imageProgress;
    public final View actionView;
    public final ImageView iconView;
    public final TextView chipText;
    public final TextView titleView;

    public ChipItemModel mItem;
    /**
     * setItem in ChipListItemLayoutBinding sets both this field and mItem to the same model;
     * executeBindings reads this one.
     */
    public ChipItemModel item;

    public ChipListItemLayoutBindingBase(Object bindingComponent, View root, int localFieldCount, FrameLayout layout,
            CardView chipCard, SimpleDraweeView chipImage, ImageView chipPlaceholder, ProgressBar imageProgress,
            View actionView, ImageView iconView, TextView chipText, TextView titleView) {
        // localFieldCount is how many observable fields the binding can register;
        // ChipListItemLayoutBinding passes 1 for its item.
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.chipRoot = layout;
        this.chipCard = chipCard;
        this.chipImage = chipImage;
        this.chipPlaceholder = chipPlaceholder;
        this.imageProgress = imageProgress;
        this.actionView = actionView;
        this.iconView = iconView;
        this.chipText = chipText;
        this.titleView = titleView;
    }

    public abstract void setItem(ChipItemModel item);

    @Override
    public abstract void executeBindings();
}
