/*
 * Holds the views of one mission row, which are the collect button, count, info icon, title,
 * description, level text and a layout barrier, along with the MissionModel bound to them. A
 * data-binding subclass supplies the views and implements setMission.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.mission.remote.MissionModel;

public abstract class MissionViewBindingBase extends ViewDataBinding {
    public final Barrier barrier;
    /**
     * MissionItemHolder attaches the claim click listener straight to this button, besides the row
     * root.
     */
    public final ButtonRichDrawable collectReward;
    public final TextView count;
    public final ImageView infoIcon;
    public final ConstraintLayout root;
    public final TextViewRichDrawable descriptionText;
    public final TextView titleText;
    public final TextViewRichDrawable levelText;
    /**
     * Protected so that the subclass's setMission can store the mission for its binding
     * expressions.
     */
    protected MissionModel mission;

    public MissionViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, ButtonRichDrawable collectReward, TextView count, ImageView infoIcon, ConstraintLayout root, TextViewRichDrawable descriptionText, TextView titleText, TextViewRichDrawable levelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.collectReward = collectReward;
        this.count = count;
        this.infoIcon = infoIcon;
        this.root = root;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.levelText = levelText;
    }

    /**
     * MissionItemHolder calls this with a mission on bind and with null on unbind, then flushes
     * with executePendingBindings.
     */
    public abstract void setMission(MissionModel mission);
}
