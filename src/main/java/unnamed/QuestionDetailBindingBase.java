/*
 * Holds the views of the discussion detail layout. The constructor passes the binding component,
 * root and field count to ActivityDiscussDetailBinding and keeps each stored view in a final
 * field. Twelve of those views are stored a second time under the names QuestionDetailBinding
 * uses, so both names reach the same object. The view models are left to the abstract setters that
 * a concrete subclass implements.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.ChipGroup;

/**
 * Abstract binding for the home screen layout, with three layout variables. A concrete subclass
 * implements their setters.
 */
public abstract class QuestionDetailBindingBase extends  ActivityDiscussDetailBinding {
    /**
     * Protected fields of the same types as the three abstract setters' parameters.
     */
    protected PostVoteViewModel mPostVoteViewModel;
    protected UserFollowViewModel mUserFollowViewModel;
    protected QuestionDetailViewModel mQuestionDetailViewModel;

  public final ConstraintLayout rootLayout;

  /**
   * The binding of an included layout, registered as contained in the constructor; authorLayout
   * points at the same binding.
   */
  public final UserLayoutBinding headerBinding;

  public final AdLayoutBinding toolbarBinding;

  public final BottomNavigationView bottomNav;

  /**
   * Also reachable as timestampText.
   */
  public final TextView titleText;

  public final LinearLayout contentLayout;

  public final TextView subtitleText;

  /**
   * Typed FollowLayoutBinding and also reachable as followLayout.
   */
  public final FollowLayoutBinding emptyStateBinding;

  public final ConstraintLayout detailsLayout;

  public final ImageView coverImage;

  public final ChipGroup chipGroup;

  public final ImageView closeIcon;

  public final NestedScrollView scrollContainer;

  public final TextView priceText;

  /**
   * The upvoting controls' binding, also named upvotingLayout.
   */
  public final UpvotingLayoutBinding actionBinding;

  public final TextView countText;

  public final ImageView shareIcon;

  public final RecyclerView itemsList;

  /**
   * A second UserLayoutBinding besides headerBinding, also reachable as currentUserLayout.
   */
  public final UserLayoutBinding footerBinding;

  /**
   * Also reachable as commentsList; itemsList is a separate RecyclerView parameter.
   */
  public final RecyclerView tagsList;

  /**
   * Layout variables, changed only through the abstract setters below.
   */
  public UserFollowViewModel sortState;

  public PostVoteViewModel pagerState;

  public QuestionDetailViewModel searchState;

  /**
   * Several parameters share a type (TextView, ImageView, RecyclerView, UserLayoutBinding).
   * Their positions must match the caller's, because a swap still compiles.
   */

    // The same views under the names that QuestionDetailBinding uses.
    public final ConstraintLayout commentInputLayout;
    public final UserLayoutBinding authorLayout;
    public final FollowLayoutBinding followLayout;
    public final LinearLayout adContainer;
    public final TextView timestampText;
    public final TextView descriptionText;
    public final AdLayoutBinding adLayout;
    public final ConstraintLayout authorContainer;
    public final RecyclerView commentsList;
    public final UserLayoutBinding currentUserLayout;
    public final TextView authorNameText;
    public final UpvotingLayoutBinding upvotingLayout;

  /**
   * The views arrive in a different order than the fields are declared, for example bottomNav
   * before contentLayout and itemsList before scrollContainer, so each assignment below goes by
   * parameter name.
   */
  public QuestionDetailBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, UserLayoutBinding headerBinding,
      AdLayoutBinding toolbarBinding, TextView headerText,
      BottomNavigationView bottomNav, LinearLayout contentLayout,
      TextView titleText, TextView subtitleText, FollowLayoutBinding
      emptyStateBinding, ConstraintLayout detailsLayout, FlexboxLayout flexLayout,
      RecyclerView itemsList, NestedScrollView scrollContainer, ImageView coverImage,
      RecyclerView tagsList, ImageView closeIcon, ImageView shareIcon,
      ChipGroup chipGroup, TextView countText, UserLayoutBinding footerBinding,
      TextView priceText, UpvotingLayoutBinding actionBinding) {
    // Only the binding component, root and local field count go to the superclass; all views are
    // kept in this class's own fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerBinding = headerBinding;
    // Each included binding (header, toolbar, empty state, action, footer) is registered as
    // contained. Pending bindings on this binding then also reach it.
    setContainedBinding(this.headerBinding);
    this.toolbarBinding = toolbarBinding;
    setContainedBinding(this.toolbarBinding);
    this.bottomNav = bottomNav;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.emptyStateBinding = emptyStateBinding;
    setContainedBinding(this.emptyStateBinding);
    this.detailsLayout = detailsLayout;
    this.coverImage = coverImage;
    this.chipGroup = chipGroup;
    this.closeIcon = closeIcon;
    this.scrollContainer = scrollContainer;
    this.priceText = priceText;
    this.actionBinding = actionBinding;
    setContainedBinding(this.actionBinding);
    this.countText = countText;
    this.shareIcon = shareIcon;
    this.itemsList = itemsList;
    this.footerBinding = footerBinding;
    setContainedBinding(this.footerBinding);
    this.tagsList = tagsList;
        // Each alias takes the same parameter as its earlier field: commentsList is the tagsList
        // RecyclerView and authorNameText is the priceText TextView, so a change made to the view
        // through either field shows through the other.
        this.commentInputLayout = rootLayout;
        this.authorLayout = headerBinding;
        this.followLayout = emptyStateBinding;
        this.adContainer = contentLayout;
        this.timestampText = titleText;
        this.descriptionText = subtitleText;
        this.adLayout = toolbarBinding;
        this.authorContainer = detailsLayout;
        this.commentsList = tagsList;
        this.currentUserLayout = footerBinding;
        this.authorNameText = priceText;
        this.upvotingLayout = actionBinding;
  }

  /**
   * The subclass decides how each setter stores its view model; this base class reads none of
   * them.
   */
  public abstract void setUserFollowViewModel(UserFollowViewModel userFollowViewModel);

  public abstract void setPostVoteViewModel(PostVoteViewModel postVoteViewModel);

  public abstract void setQuestionDetailViewModel(QuestionDetailViewModel questionDetailViewModel);
}
