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
    public final ButtonRichDrawable collectReward;
    public final TextView count;
    public final ImageView infoIcon;
    public final ConstraintLayout root;
    public final TextViewRichDrawable descriptionText;
    public final TextView levelText;
    public final TextViewRichDrawable titleText;

    public MissionViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, ButtonRichDrawable collectReward, TextView count, ImageView infoIcon, ConstraintLayout root, TextViewRichDrawable descriptionText, TextView levelText, TextViewRichDrawable titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.collectReward = collectReward;
        this.count = count;
        this.infoIcon = infoIcon;
        this.root = root;
        this.descriptionText = descriptionText;
        this.levelText = levelText;
        this.titleText = titleText;
    }

    public abstract void setMission(MissionModel mission);
}
