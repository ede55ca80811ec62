package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.customviews.text_rich_views.EditTextRichDrawable;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BaseBinding extends ViewDataBinding {
    public final EditText avatarImage;
    public final TextView bioCount;
    public final ImageView bioInput;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView copyLink;
    public final FrameLayout coverActionIcon;
    public final SimpleDraweeView coverFrame;
    public final ImageView coverImage;
    public final EditTextRichDrawable displayNameText;
    public final ImageButton gender;
    public final EditTextRichDrawable emailInput;
    public final EditText linkInput;
    public final TextView professionCount;
    public final SimpleDraweeView phoneInput;
    public final ConstraintLayout root;
    public final Button professionInput;
    public final ScrollView scroll;
    public final TextViewRichDrawable profileActionIcon;
    public final TextViewRichDrawable shareLinkText;
    public final EditTextRichDrawable submitButton;
    public final EditText titleInput;
    public final TextView usernameCount;
    public final EditTextRichDrawable websiteInput;
    protected ProfileViewModel3 mViewModel;

    public BaseBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText avatarImage, TextView bioCount, ImageView bioInput, CoordinatorLayout coordinatorLayout, ImageView copyLink, FrameLayout coverActionIcon, SimpleDraweeView coverFrame, ImageView coverImage, EditTextRichDrawable displayNameText, ImageButton gender, EditTextRichDrawable emailInput, EditText linkInput, TextView professionCount, SimpleDraweeView phoneInput, ConstraintLayout root, Button professionInput, ScrollView scroll, TextViewRichDrawable profileActionIcon, TextViewRichDrawable shareLinkText, EditTextRichDrawable submitButton, EditText titleInput, TextView usernameCount, EditTextRichDrawable websiteInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.bioCount = bioCount;
        this.bioInput = bioInput;
        this.coordinatorLayout = coordinatorLayout;
        this.copyLink = copyLink;
        this.coverActionIcon = coverActionIcon;
        this.coverFrame = coverFrame;
        this.coverImage = coverImage;
        this.displayNameText = displayNameText;
        this.gender = gender;
        this.emailInput = emailInput;
        this.linkInput = linkInput;
        this.professionCount = professionCount;
        this.phoneInput = phoneInput;
        this.root = root;
        this.professionInput = professionInput;
        this.scroll = scroll;
        this.profileActionIcon = profileActionIcon;
        this.shareLinkText = shareLinkText;
        this.submitButton = submitButton;
        this.titleInput = titleInput;
        this.usernameCount = usernameCount;
        this.websiteInput = websiteInput;
    }

    public abstract void setViewModel(ProfileViewModel3 viewModel);
}
