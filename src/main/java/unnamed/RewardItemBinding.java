/*
 * Data-binding base for a reward item layout, holding its root, container, avatar, icon and title
 * views as final fields along with the bound RewardModel. Subclasses implement setReward to push a
 * reward into the views.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.miscellaneous.RewardModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RewardItemBinding extends ViewDataBinding {

    //<editor-fold desc="Fields">
    public final FrameLayout container;
    public final RoundedImageView avatarImage;
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    /**
     * Nothing in this class sets it, so it stays null until a subclass assigns it.
     */
    public RewardModel reward;
    //</editor-fold>

    //<editor-fold desc="Abstract Methods">
    public abstract void setReward(RewardModel reward);
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public RewardItemBinding(Object bindingComponent,
                             View root,
                             int localFieldCount,
                             ConstraintLayout rootLayout,
                             RoundedImageView avatarImage,
                             TextView titleText,
                             FrameLayout container,
                             ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        // Arguments come in a different order from the field declarations. Because a
        // RoundedImageView is also an ImageView, passing the avatar in the iconImage position
        // would still compile.
        this.container = container;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
    //</editor-fold>
}
