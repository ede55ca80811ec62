/*
 * Data-binding holder for a review detail screen. It keeps typed references to its two cards,
 * badge and avatar images, date, title, body and footer texts, two buttons and scroll container,
 * and it carries the InsightViewModel variable.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ReviewDetailBinding extends ViewDataBinding {
  public final MaterialCardView summaryCard;

  public final ImageView badgeImage;

  public final TextView dateText;

  public final TextViewRichDrawable titleText;

  public final CoordinatorLayout rootLayout;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final LinearLayout buttonRow;

  public final MaterialCardView detailCard;

  public final ImageView avatarImage;

  public final View divider;

  public final ScrollView scrollContainer;

  public final TextViewRichDrawable bodyText;

  public final TextView footerText;

  /**
   * The layout's view-model variable; setViewModel is the abstract way to assign it.
   */
  public InsightViewModel viewModel;

  /**
   * The constructor accepts backButton, footerBar, imageLoader, bodyLabel and dateBadgeText but
   * stores none of them as fields, so they are reachable only through the root view.
   */
  public ReviewDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, MaterialCardView summaryCard, ImageView badgeImage, TextView dateText,
      TextViewRichDrawable titleText, ConstraintLayout footerBar, CoordinatorLayout rootLayout,
      MaterialButton primaryButton, MaterialButton secondaryButton, LinearLayout buttonRow,
      ImageView imageLoader, MaterialCardView detailCard, ImageView avatarImage,
      View divider, ScrollView scrollContainer, TextView bodyLabel,
      TextViewRichDrawable bodyText, TextView footerText, TextView dateBadgeText) {
    // The base constructor gets the binding component, root view and local field count before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryCard = summaryCard;
    this.badgeImage = badgeImage;
    this.dateText = dateText;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.buttonRow = buttonRow;
    this.detailCard = detailCard;
    this.avatarImage = avatarImage;
    this.divider = divider;
    this.scrollContainer = scrollContainer;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }

  /**
   * This method is abstract, so the concrete binding decides how a new view model refreshes the
   * views.
   */
  public abstract void setViewModel(InsightViewModel viewModel);
}
