/*
 * Data-binding base for a user preview card. It holds the card's views (avatar, cover, badge and
 * icons, name and subtitle texts, action button) and two layout variables, the user model and the
 * follow view model.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public abstract class UserPreviewBinding extends ViewDataBinding {
  /**
   * Layout variables; unlike the view fields, these can change after construction.
   */
  public UserModel user;
  public UserFollowViewModel presenter;
  public final ImageView icon;
  public final SimpleDraweeView avatar;
  public final ImageView badge;
  public final ImageView verifiedIcon;
  public final ButtonRichDrawable actionButton;
  public final MaterialCardView card;
  public final TextView nameText;
  public final TextView subtitleText;
  public final SimpleDraweeView coverImage;
  /**
   * Each view argument is stored as given, and _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  public UserPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, SimpleDraweeView avatar, ImageView badge, ImageView verifiedIcon,
      ButtonRichDrawable actionButton, MaterialCardView card, TextView nameText,
      TextView subtitleText, SimpleDraweeView coverImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.avatar = avatar;
    this.badge = badge;
    this.verifiedIcon = verifiedIcon;
    this.actionButton = actionButton;
    this.card = card;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.coverImage = coverImage;
  }

  /**
   * Abstract setters for the two variables; the concrete binding decides how each one is stored
   * and applied.
   */
  public abstract void bindUser(UserModel user);

  public abstract void bindPresenter(UserFollowViewModel presenter);
}
