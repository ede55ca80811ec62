package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.ChipGroup;

public abstract class BindingWithUserLayout extends ViewDataBinding {
    public final UserProfileBinding4 userLayout;
    public final Barrier barrier5;
    public final FlexboxLayout flexy;
    public final ImageView moreOption;
    public final ConstraintLayout dateView;
    public final TextViewRichDrawable headerLayout;
    public final ChipGroup headerView;
    public final TextViewRichDrawable tags;
    public final TextViewRichDrawable tagsGroup;
    public final TextView username;
    protected QuestionModel model;

    public BindingWithUserLayout(Object _bindingComponent, View _root, int _localFieldCount, UserProfileBinding4 userLayout, Barrier barrier5, FlexboxLayout flexy, ImageView moreOption, ConstraintLayout dateView, TextViewRichDrawable headerLayout, ChipGroup headerView, TextViewRichDrawable tags, TextViewRichDrawable tagsGroup, TextView username) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userLayout = userLayout;
        setContainedBinding(this.userLayout);
        this.barrier5 = barrier5;
        this.flexy = flexy;
        this.moreOption = moreOption;
        this.dateView = dateView;
        this.headerLayout = headerLayout;
        this.headerView = headerView;
        this.tags = tags;
        this.tagsGroup = tagsGroup;
        this.username = username;
    }

    public abstract void setModel(QuestionModel questionModel);
}
