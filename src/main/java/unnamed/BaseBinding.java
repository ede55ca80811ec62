/*
 * Declares the edit-profile screen's views and a view model field, and gives seven of the views a
 * second name: the constructor assigns each alias from the same parameter as its first name, so
 * both fields always point at one view. The view model goes in mViewModel, and setViewModel is
 * left for subclasses to implement.
 */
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
    public final EditText titleInput;
    public final TextView bioCount;
    public final ImageView profileActionIcon;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView copyLink;
    public final FrameLayout coverFrame;
    public final SimpleDraweeView coverImage;
    public final ImageView coverActionIcon;
    public final EditTextRichDrawable linkInput;
    public final ImageButton gender;
    public final EditTextRichDrawable emailInput;
    public final EditText phoneInput;
    public final TextView professionCount;
    public final SimpleDraweeView avatarImage;
    public final ConstraintLayout root;
    public final Button submitButton;
    public final ScrollView scroll;
    public final TextViewRichDrawable shareLinkText;
    public final TextViewRichDrawable displayNameText;
    public final EditTextRichDrawable websiteInput;
    public final EditText professionInput;
    public final TextView usernameCount;
    public final EditTextRichDrawable bioInput;
    // The same views under the names that EditProfileScreen uses: the username, short bio and bio
    // inputs, the copy-link button, the avatar, the snackbar anchor and the gender picker.
    public final EditText firstTextInput;
    public final EditText secondTextInput;
    public final EditTextRichDrawable thirdTextInput;
    public final ImageView shareButton;
    public final SimpleDraweeView avatarView;
    public final CoordinatorLayout messageAnchor;
    public final ImageButton genderButton;
    /**
     * Protected, so subclasses can read it when filling the views; no code here sets it.
     */
    protected EditProfileViewModel mViewModel;

    /**
     * Takes the views in a fixed order; swapping two arguments of the same type, such as the
     * EditText or EditTextRichDrawable ones, compiles but binds the wrong view, and the aliases
     * below follow the swap.
     */
    public BaseBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText titleInput, TextView bioCount, ImageView profileActionIcon, CoordinatorLayout coordinatorLayout, ImageView copyLink, FrameLayout coverFrame, SimpleDraweeView coverImage, ImageView coverActionIcon, EditTextRichDrawable linkInput, ImageButton gender, EditTextRichDrawable emailInput, EditText phoneInput, TextView professionCount, SimpleDraweeView avatarImage, ConstraintLayout root, Button submitButton, ScrollView scroll, TextViewRichDrawable shareLinkText, TextViewRichDrawable displayNameText, EditTextRichDrawable websiteInput, EditText professionInput, TextView usernameCount, EditTextRichDrawable bioInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleInput = titleInput;
        this.bioCount = bioCount;
        this.profileActionIcon = profileActionIcon;
        this.coordinatorLayout = coordinatorLayout;
        this.copyLink = copyLink;
        this.coverFrame = coverFrame;
        this.coverImage = coverImage;
        this.coverActionIcon = coverActionIcon;
        this.linkInput = linkInput;
        this.gender = gender;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.professionCount = professionCount;
        this.avatarImage = avatarImage;
        this.root = root;
        this.submitButton = submitButton;
        this.scroll = scroll;
        this.shareLinkText = shareLinkText;
        this.displayNameText = displayNameText;
        this.websiteInput = websiteInput;
        this.professionInput = professionInput;
        this.usernameCount = usernameCount;
        this.bioInput = bioInput;
        // The same object as titleInput, so a listener or text set through either shows on the one
        // view.
        this.firstTextInput = titleInput;
        // Points at professionInput; whatever view that parameter gets, this field gets too.
        this.secondTextInput = professionInput;
        // The bio input kept at its declared type, EditTextRichDrawable, not a plain EditText.
        this.thirdTextInput = bioInput;
        // The copy-link image view, reached under the name shareButton.
        this.shareButton = copyLink;
        this.avatarView = avatarImage;
        // The coordinator layout, under the name used as a message anchor.
        this.messageAnchor = coordinatorLayout;
        // The gender image button; a click listener set through genderButton or gender acts on the
        // same view.
        this.genderButton = gender;
    }

    /**
     * Abstract, so only a concrete subclass decides how the view model reaches the views.
     */
    public abstract void setViewModel(EditProfileViewModel viewModel);
}
