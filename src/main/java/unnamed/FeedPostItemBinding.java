/*
 * Holds the views of a feed post item layout for data binding, with the post to show supplied
 * through setPost in a concrete subclass. Each view is also exposed under a second name, so code
 * using either set of names reaches the same objects.
 */
package unnamed;

import androidx.databinding.ViewStubProxy;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class FeedPostItemBinding extends ViewDataBinding {
    /**
     * post and mPost are separate fields, and the constructor sets neither.
     */
    protected FeedPost post;

  public FeedPost mPost;

  public final AppCompatTextView titleText;

  public final ImageView badgeImage;

  public final TextViewRichDrawable primaryText;

  public final TextViewRichDrawable secondaryText;

  public final TextView subtitleText;

  public final SimpleDraweeView avatarImage;

  public final FrameLayout mediaFrame;

  public final ViewStubProxy headerStub;

  public final ImageView menuImage;

  public final ConstraintLayout contentLayout;

  public final ViewStubProxy footerStub;

  public final TextViewRichDrawable tertiaryText;

  public final TextView timestampText;

  public final SimpleDraweeView thumbnailImage;

  public final UpvotingLayoutBinding upvotingBinding;


    // The same views under the names that FeedPostBinding uses.
    public final AppCompatTextView bodyView;
    public final TextViewRichDrawable commentsCountView;
    public final TextViewRichDrawable bodyPreview;
    public final TextView metaView;
    public final ConstraintLayout moreOptionView;
    public final TextView titleView;
    public final ViewStubProxy linkStub;
    public final ViewStubProxy respondStub;
    public final UpvotingLayoutBinding upvotingLayout;

  /**
   * The first three arguments go to ViewDataBinding; each view argument is stored once in its
   * final field and again in its alias.
   */
  public FeedPostItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, ImageView badgeImage, Barrier topBarrier, Barrier bottomBarrier,
      TextViewRichDrawable primaryText, TextViewRichDrawable secondaryText, TextView subtitleText,
      SimpleDraweeView avatarImage, FrameLayout mediaFrame, ViewStubProxy headerStub,
      ImageView menuImage, ConstraintLayout contentLayout, ViewStubProxy footerStub,
      TextViewRichDrawable tertiaryText, TextView timestampText, SimpleDraweeView thumbnailImage,
      UpvotingLayoutBinding upvotingBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.mediaFrame = mediaFrame;
    this.headerStub = headerStub;
    this.menuImage = menuImage;
    this.contentLayout = contentLayout;
    this.footerStub = footerStub;
    this.tertiaryText = tertiaryText;
    this.timestampText = timestampText;
    this.thumbnailImage = thumbnailImage;
    this.upvotingBinding = upvotingBinding;
    // Registers the included upvoting binding as contained in this one, so it is bound together
    // with this layout.
    setContainedBinding(this.upvotingBinding);
        // The aliases do not match the first names one for one: bodyView is titleText, titleView
        // is timestampText, moreOptionView is contentLayout, linkStub is headerStub and
        // respondStub is footerStub, so a rename must keep both sets pointing at the same views.
        this.bodyView = titleText;
        this.commentsCountView = primaryText;
        this.bodyPreview = secondaryText;
        this.metaView = subtitleText;
        this.moreOptionView = contentLayout;
        this.titleView = timestampText;
        this.linkStub = headerStub;
        this.respondStub = footerStub;
        this.upvotingLayout = upvotingBinding;
  }

  /**
   * Abstract; the concrete binding decides how the post reaches the views.
   */
  public abstract void setPost(FeedPost post);
}
