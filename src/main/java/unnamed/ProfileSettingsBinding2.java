/*
 * Data binding base for a profile settings screen. It holds references to the layout's views, such
 * as inputs, switches, cards, images and buttons, plus a nested toolbar binding and the bound view
 * model. The constructor receives every view from the generated binding code and keeps the ones
 * exposed as fields. A concrete subclass supplies setViewModel, which stores the model and
 * refreshes the bound expressions.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hootsuite.nachos.NachoTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Fields are final and set once in the constructor, so the view references stay fixed for the
 * binding's life.
 */
public abstract class ProfileSettingsBinding2 extends  ViewDataBinding {
  public final ImageView logoImage;

  public final ImageView dismissIcon;

  public final SwitchMaterial notifySwitch;

  public final EditText searchInput;

  public final ImageView badgeImage;

  public final NachoTextView tagInput;

  public final ConstraintLayout contentLayout;

  public final EditText nameInput;

  public final TextView versionText;

  public final TextViewRichDrawable descriptionText;

  public final MaterialCardView cardView;

  public final TextView errorText;

  public final TextView countLabel;

  public final ImageView avatarBadge;

  public final ImageView starIcon;

  public final TextViewRichDrawable hintText;

  public final SimpleDraweeView avatarImage;

  public final ImageButton backButton;

  public final ImageView infoIcon;

  public final TextView emailText;

  public final CoordinatorLayout rootLayout;

  public final TextViewRichDrawable bodyText;

  public final ScrollView formScroll;

  public final TextView titleText;

  public final MaterialButton submitButton;

  public final AppBarLayout appBar;

  public final ImageButton menuButton;

  public final SwitchMaterial extraSwitch;

  public final SwitchMaterial vibrateSwitch;

  public final MaterialCardView footerCard;

  public final SimpleDraweeView thumbnailImage;

  /**
   * Binding of an included layout, tied to this binding so the two update together.
   */
  public final AdUnifiedMediumItemsBindingBase toolbarBinding;

  public final ImageView arrowIcon;

  public final SwitchMaterial darkModeSwitch;

  /**
   * Set through the subclass's setViewModel; null until that call.
   */
  public InsightEditorViewModel viewModel;

  /**
   * Called by generated code with views already inflated from the layout, in the order the
   * parameters list them.
   */
  public ProfileSettingsBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, AdUnifiedMediumItemsBindingBase toolbarBinding, TextViewRichDrawable titleDrawable,
      ImageButton backButton, TextView titleText, ImageView logoImage,
      CoordinatorLayout rootLayout, MaterialCardView cardView, SimpleDraweeView avatarImage,
      ImageView badgeImage, SwitchMaterial notifySwitch, TextView countText,
      TextViewRichDrawable subtitleDrawable, ImageView arrowIcon, ImageView infoIcon,
      EditText nameInput, TextView emailText, SwitchMaterial darkModeSwitch,
      TextViewRichDrawable darkModeDrawable, SwitchMaterial extraSwitch,
      TextViewRichDrawable extraDrawable, SwitchMaterial vibrateSwitch,
      TextView versionText, LinearLayout switchLayout, TextViewRichDrawable hintText,
      MaterialCardView footerCard, SimpleDraweeView thumbnailImage, ImageView starIcon,
      TextViewRichDrawable bodyText, ScrollView formScroll, ImageView dismissIcon,
      TextViewRichDrawable descriptionText, TextView errorText,
      ConstraintLayout contentLayout, MaterialButton submitButton,
      ImageButton menuButton, ImageView avatarBadge, NachoTextView tagInput,
      TextView nameLabel, TextView emailLabel, TextView searchLabel,
      TextView tagLabel, TextView versionLabel, TextView errorLabel, EditText
      searchInput, TextView countLabel, AppBarLayout appBar, View view, RoundedImageView
      avatarFrame) {
    // Passes the binding component, root view and count of observed local fields to the data
    // binding base.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    // Registers the included binding as contained, so its pending bindings are executed along with
    // this one's.
    setContainedBinding(this.toolbarBinding);
    this.backButton = backButton;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.notifySwitch = notifySwitch;
    this.arrowIcon = arrowIcon;
    this.infoIcon = infoIcon;
    this.nameInput = nameInput;
    this.emailText = emailText;
    this.darkModeSwitch = darkModeSwitch;
    this.extraSwitch = extraSwitch;
    this.vibrateSwitch = vibrateSwitch;
    this.versionText = versionText;
    this.hintText = hintText;
    this.footerCard = footerCard;
    this.thumbnailImage = thumbnailImage;
    this.starIcon = starIcon;
    this.bodyText = bodyText;
    this.formScroll = formScroll;
    this.dismissIcon = dismissIcon;
    this.descriptionText = descriptionText;
    this.errorText = errorText;
    this.contentLayout = contentLayout;
    this.submitButton = submitButton;
    this.menuButton = menuButton;
    this.avatarBadge = avatarBadge;
    this.tagInput = tagInput;
    this.searchInput = searchInput;
    this.countLabel = countLabel;
    this.appBar = appBar;
  }

  /**
   * Implementations store the model in viewModel and request a rebind so the views reflect it.
   */
  public abstract void setViewModel(InsightEditorViewModel viewModel);
}
