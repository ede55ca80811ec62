/*
 * Abstract data-binding holder for a deep-link card that exposes each view under more than one
 * field, so code written against different names reaches the same objects. The constructor stores
 * each passed view under its main name and its aliases, then finds the footer text and progress
 * bar by id inside the root. setModel is left to the subclass, and refreshBindings makes pending
 * bindings run.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.deeplink.remote.DeepLinkModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class DeeplinkCardBinding extends ViewDataBinding {
   public final TextViewRichDrawable actionText;
   public final TextViewRichDrawable titleText;
   public final ImageView thumbnailImage;
   public final SimpleDraweeView coverImage;
   public final View divider;
   public final ConstraintLayout rootLayout;
   public final ConstraintLayout contentLayout;
   public final TextView subtitleText;
   /**
    * Not set by the constructor, so it is null until something assigns it; setModel is the
    * subclass's hook for that.
    */
   public DeepLinkModel model;
   public final TextView descriptionText;
   // The same views under the names that deeplinking_card_layout's binding (DeepLinkItemBindingImpl) uses.
   public final ConstraintLayout barrier;
   public final TextViewRichDrawable countTwoView;
   public final ConstraintLayout container;
   public final TextView subTitleView;
   public final TextView titleView;
   public final TextViewRichDrawable countOneView;
   // And under the names that DeepLinkViewHolder uses: the card's root, its image, the delete
   // button as its action button, and its footer line and loading spinner (found by id).
   public final View root;
   public final SimpleDraweeView avatarImage;
   public final ImageView actionButton;
   public final TextView footerText;
   public final android.widget.ProgressBar progressBar;

   /**
    * The Barrier argument is not stored; the field named barrier holds rootLayout instead.
    */
   public DeeplinkCardBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrier, ConstraintLayout rootLayout, TextViewRichDrawable titleText, ImageView thumbnailImage, SimpleDraweeView coverImage, View divider, ConstraintLayout contentLayout, TextView subtitleText, TextView descriptionText, TextViewRichDrawable actionText) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.titleText = titleText;
      this.thumbnailImage = thumbnailImage;
      this.coverImage = coverImage;
      this.divider = divider;
      this.contentLayout = contentLayout;
      this.subtitleText = subtitleText;
      this.descriptionText = descriptionText;
      this.actionText = actionText;
      // Each alias refers to the same object as a field above: for example countTwoView is
      // titleText, titleView is descriptionText and actionButton is thumbnailImage, so a change
      // made through one name shows through the other.
      this.barrier = rootLayout;
      this.countTwoView = titleText;
      this.container = contentLayout;
      this.subTitleView = subtitleText;
      this.titleView = descriptionText;
      this.countOneView = actionText;
      this.root = root;
      this.avatarImage = coverImage;
      this.actionButton = thumbnailImage;
      // findViewById returns null when the root has no view with that id, so footerText and
      // progressBar can be null and need a check before use.
      this.footerText = root.findViewById(com.evrovan.erudirereader.R.id.footerText);
      this.progressBar = root.findViewById(com.evrovan.erudirereader.R.id.progressBar);
   }

   /** Shows the model just set: runs the pending bindings now. */
   public void refreshBindings() {
      executePendingBindings();
   }

   public abstract void setModel(DeepLinkModel model);
}
