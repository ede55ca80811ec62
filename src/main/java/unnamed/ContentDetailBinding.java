/*
 * Abstract data-binding holder for a content detail screen. It keeps typed references to the
 * screen's views, to four nested bindings and to a BookDetailViewModel, and leaves setViewModel to
 * the concrete subclass. The constructor copies the views it keeps into final fields and registers
 * each non-null nested binding with setContainedBinding, which ties that binding to this one. Six
 * arguments (the barrier, flexbox layout, icon view, linear layout, label view and caption view)
 * are accepted but not kept.
 */
package unnamed;

import androidx.databinding.ViewStubProxy;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;

public abstract class ContentDetailBinding extends ViewDataBinding {
   public final ImageButton backButton;
   public final ConstraintLayout bottomLayout;
   public final TextViewRichDrawable titleText;
   public final SimpleDraweeView coverImage;
   public final ImageView badgeView;
   public final FrameLayout infoLayout;
   public final FrameLayout chapterLayout;
   public final ContentHeaderBinding headerBinding;
   public final ItemBinding footerBinding;
   /**
    * A ViewStubProxy: the view behind it exists only once the stub has been inflated, so check
    * isInflated, or go through getViewStub, before using it.
    */
   public final ViewStubProxy emptyStub;
   public final LoadingBinding statsBinding;
   public final SimpleDraweeView avatarImage;
   public final ConstraintLayout rootLayout;
   public final TextView descriptionView;
   public final TextView summaryView;
   public final NestedScrollView scrollView;
   public final ItemBinding bottomItemBinding;
   public final FrameLayout tagLayout;
   public final ImageView readLayout;
   public final TextViewRichDrawable genreText;
   public final ImageView moreIcon;
   public final TextViewRichDrawable ratingText;
   public final TextViewRichDrawable detailText;
   public final ImageView shareIcon;
   public final TextViewRichDrawable authorText;
   public final TextViewRichDrawable actionText;
   public final TextViewRichDrawable secondaryActionText;
   /**
    * Not set by the constructor, so it stays null until something assigns it; setViewModel is the
    * hook the concrete subclass provides.
    */
   public BookDetailViewModel viewModel;

   /**
    * Arguments are matched by position. Many share a type, such as the TextViewRichDrawable,
    * ImageView and FrameLayout parameters, so swapping two of them at a call site still compiles
    * but binds the wrong views. localFieldCount goes to ViewDataBinding as the number of observed
    * local fields.
    */
   public ContentDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, Barrier barrier, TextViewRichDrawable titleText, SimpleDraweeView coverImage, ConstraintLayout rootLayout, FlexboxLayout flexboxLayout, ImageView iconView, ImageView badgeView, FrameLayout infoLayout, SimpleDraweeView avatarImage, TextViewRichDrawable genreText, ContentHeaderBinding headerBinding, ImageView moreIcon, NestedScrollView scrollView, ItemBinding footerBinding, ViewStubProxy emptyStub, LinearLayout linearLayout, TextView descriptionView, LoadingBinding statsBinding, TextViewRichDrawable ratingText, FrameLayout tagLayout, FrameLayout chapterLayout, ImageView readLayout, TextViewRichDrawable detailText, ImageView shareIcon, TextViewRichDrawable authorText, TextView labelView, TextView summaryView, ConstraintLayout bottomLayout, TextView captionView, ItemBinding bottomItemBinding, TextViewRichDrawable actionText, TextViewRichDrawable secondaryActionText) {
      super(bindingComponent, root, localFieldCount);
      this.backButton = backButton;
      this.titleText = titleText;
      this.coverImage = coverImage;
      this.rootLayout = rootLayout;
      this.badgeView = badgeView;
      this.infoLayout = infoLayout;
      this.avatarImage = avatarImage;
      this.genreText = genreText;
      this.headerBinding = headerBinding;
      // Each nested binding is registered only when it is present; a null one is still stored as
      // null in its field, so code using it must check for null first.
      if (this.headerBinding != null) {
         setContainedBinding(this.headerBinding);
      }

      this.moreIcon = moreIcon;
      this.scrollView = scrollView;
      this.footerBinding = footerBinding;
      if (this.footerBinding != null) {
         setContainedBinding(this.footerBinding);
      }

      this.emptyStub = emptyStub;
      this.descriptionView = descriptionView;
      this.statsBinding = statsBinding;
      if (this.statsBinding != null) {
         setContainedBinding(this.statsBinding);
      }

      this.ratingText = ratingText;
      this.tagLayout = tagLayout;
      this.chapterLayout = chapterLayout;
      this.readLayout = readLayout;
      this.detailText = detailText;
      this.shareIcon = shareIcon;
      this.authorText = authorText;
      this.summaryView = summaryView;
      this.bottomLayout = bottomLayout;
      this.bottomItemBinding = bottomItemBinding;
      if (this.bottomItemBinding != null) {
         setContainedBinding(this.bottomItemBinding);
      }

      this.actionText = actionText;
      this.secondaryActionText = secondaryActionText;
   }

   public abstract void setViewModel(BookDetailViewModel viewModel);
}
