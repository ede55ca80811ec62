/*
 * Holds the view references of a layout that data binding fills from one QuestionModel, among them
 * a nested UserLayoutBinding for an included layout. Every reference is final and set once by the
 * constructor from what the concrete subclass passes in. The model is kept in model and supplied
 * through setModel, whose implementation in a subclass decides how it reaches the views.
 */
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
    public final UserLayoutBinding userLayout;
    public final Barrier barrier5;
    public final FlexboxLayout flexy;
    public final ImageView moreOption;
    public final ConstraintLayout headerLayout;
    public final TextViewRichDrawable upvoteView;
    public final ChipGroup tagsGroup;
    public final TextViewRichDrawable dateView;
    public final TextViewRichDrawable headerView;
    public final TextView username;
    protected QuestionModel model;

    public BindingWithUserLayout(Object _bindingComponent, View _root, int _localFieldCount, UserLayoutBinding userLayout, Barrier barrier5, FlexboxLayout flexy, ImageView moreOption, ConstraintLayout headerLayout, TextViewRichDrawable upvoteView, ChipGroup tagsGroup, TextViewRichDrawable dateView, TextViewRichDrawable headerView, TextView username) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userLayout = userLayout;
        // Links the included layout's binding to this one, so that a rebind it requests is handled
        // through this binding rather than on its own.
        setContainedBinding(this.userLayout);
        this.barrier5 = barrier5;
        this.flexy = flexy;
        this.moreOption = moreOption;
        this.headerLayout = headerLayout;
        this.upvoteView = upvoteView;
        this.tagsGroup = tagsGroup;
        this.dateView = dateView;
        this.headerView = headerView;
        this.username = username;
    }

    public abstract void setModel(QuestionModel questionModel);
}
