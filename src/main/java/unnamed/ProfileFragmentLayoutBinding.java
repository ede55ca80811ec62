/*
 * Holds the views and nested bindings of the profile header layout, most of them under several
 * names. The constructor receives them in one positional order, stores each under a base field,
 * then copies the same object into the fields of two alias groups; for example, richTitleText and
 * levelXpView refer to one view. Each non-null nested binding is linked back as a contained
 * binding when it is stored. Models reach the views through the two abstract setters, and
 * setViewModel simply forwards to setProfileViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Binding base for a user profile layout. The four nested bindings are linked back to it as their
 * containing binding, and the two models are set through the abstract setters.
 */
public abstract class ProfileFragmentLayoutBinding extends ViewDataBinding {

  /**
   * Holds whatever was last passed to setProfileViewModel; it stays null until then.
   */
  public ProfileViewModel profileViewModel;
  /**
   * Holds the follow model that an implementation stores in setFollowViewModel;
   * ProfileFragmentLayoutBindingImpl assigns it there.
   */
  public UserFollowViewModel followViewModel;
  public final SimpleDraweeView avatarImage;
  public final ImageView thumbnailImage;
  public final FollowSecondaryBinding sectionBinding;
  public final LinearLayout headerContainer;
  public final LinearLayout footerContainer;
  /**
   * Typed only as GeneratedBindingBase, so callers use it through the generic binding API; it is
   * the same object as suggestedUserFeed and suggestions.
   */
  public final GeneratedBindingBase settingsBinding;
  public final UserHandlerBinding contentBinding;
  public final RoundedImageView roundAvatarImage;
  public final TextViewRichDrawable richTitleText;
  public final ProgressWheel loadingWheel;
  public final TextViewRichDrawable richSubtitleText;
  public final AppCompatTextView titleText;
  public final ImageView badgeImage;
  public final SimpleDraweeView coverImage;
  public final ConstraintLayout contentLayout;
  public final RoundCornerProgressBar progressBar;
  public final AppCompatTextView subtitleText;
  public final FrameLayout frameContainer;
  public final ImageView arrowImage;
  public final LinearLayout listContainer;
  public final SuggestedSlideFeedBinding headerBinding;

  /**
   * Arguments are positional and must follow this exact order. Nested bindings may be null, and
   * the constructor checks each one before linking it.
   */

    // The same views under the names that ProfileFragmentLayoutBindingImpl uses.
    public final SimpleDraweeView coverImageView;
    /**
     * Each alias is assigned from a constructor parameter rather than looked up, so it is null
     * only when the caller passed null in that position.
     */
    public final FollowSecondaryBinding followButtonLayout;
    public final GeneratedBindingBase suggestedUserFeed;
    public final UserHandlerBinding userHandlerLayout;
    public final TextViewRichDrawable levelXpView;
    public final ProgressWheel loadingView;
    public final TextViewRichDrawable locationView;
    public final AppCompatTextView votesCountView;
    public final ImageView levelBadge;
    public final SimpleDraweeView avatarView;
    public final ConstraintLayout rootLayout;
    public final RoundCornerProgressBar xpProgressBar;
    public final AppCompatTextView shortBioView;
    public final FrameLayout followContainer;
    public final LinearLayout followStatusLayout;
    public final SuggestedSlideFeedBinding suggestedSlideFeed;

    // The same views under the names that ProfileFragment uses for its header.
    public final RoundedImageView avatar;
    /**
     * coverShade is the thumbnailImage argument, which the Impl fills from the darkCover slot.
     */
    public final ImageView coverShade;
    public final FollowSecondaryBinding followCard;
    /**
     * followersButton and followingButton are headerContainer and footerContainer, which the Impl
     * fills from the follower and following ids in slots 22 and 21.
     */
    public final LinearLayout followersButton;
    public final LinearLayout followingButton;
    /**
     * Same bar as xpProgressBar, whose progress the Impl sets from the user's xp mark percentage.
     */
    public final RoundCornerProgressBar levelProgress;
    public final SuggestedSlideFeedBinding slidesContainer;
    public final UserHandlerBinding socialLinks;
    public final GeneratedBindingBase suggestions;
    public final ImageView suggestionsArrow;
    /**
     * Same wheel as loadingView, whose visibility the Impl sets from the profile's loading
     * LiveData.
     */
    public final ProgressWheel suggestionsLoading;
    /**
     * Same layout as followStatusLayout, which the Impl passes to setFollowVisibility.
     */
    public final LinearLayout suggestionsToggle;
    public final ConstraintLayout userDetails;

  /**
   * The parameter order is the contract with subclasses: ProfileFragmentLayoutBindingImpl casts
   * each slot to the type at that position, so inserting or reordering a parameter shifts every
   * later view.
   */
  public ProfileFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarImage, ImageView thumbnailImage, FollowSecondaryBinding sectionBinding,
      LinearLayout headerContainer, LinearLayout footerContainer, GeneratedBindingBase settingsBinding,
      UserHandlerBinding contentBinding, RoundedImageView roundAvatarImage, TextViewRichDrawable richTitleText,
      ProgressWheel loadingWheel, TextViewRichDrawable richSubtitleText, AppCompatTextView titleText,
      TextView labelText, ImageView badgeImage, SimpleDraweeView coverImage, ConstraintLayout contentLayout,
      RoundCornerProgressBar progressBar, AppCompatTextView subtitleText, FrameLayout frameContainer,
      ImageView arrowImage, LinearLayout listContainer, SuggestedSlideFeedBinding headerBinding, Space space,
      View bottomView) {
    // _localFieldCount sizes the observer table, and the Impl passes 9 for its observed LiveData
    // and models.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.thumbnailImage = thumbnailImage;
    this.sectionBinding = sectionBinding;
    // Included layouts point back to this binding as their container
    if(sectionBinding != null) {
        setContainedBinding(sectionBinding);
    }
    this.headerContainer = headerContainer;
    this.footerContainer = footerContainer;
    this.settingsBinding = settingsBinding;
    // Same null-guarded back-link as for sectionBinding, so a layout variant without this include
    // still binds.
    if(settingsBinding != null) {
        setContainedBinding(settingsBinding);
    }
    this.contentBinding = contentBinding;
    // setContainedBinding routes rebind requests from the nested binding through this one, so a
    // single pass binds both.
    if(contentBinding != null) {
        setContainedBinding(contentBinding);
    }
    this.roundAvatarImage = roundAvatarImage;
    this.richTitleText = richTitleText;
    this.loadingWheel = loadingWheel;
    this.richSubtitleText = richSubtitleText;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.coverImage = avatarImage;  // the cover (binding_1) comes in slot 1; slot 15 is the avatar
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.frameContainer = frameContainer;
    this.arrowImage = arrowImage;
    this.listContainer = listContainer;
    this.headerBinding = headerBinding;
    // Same guard as for the other nested bindings; headerBinding is also stored as
    // suggestedSlideFeed and slidesContainer.
    if(headerBinding != null) {
        setContainedBinding(headerBinding);
    }
        // From here on only aliases are assigned and no new views are added, so changing a base
        // argument changes every alias that copies it.
        this.coverImageView = avatarImage;
        this.followButtonLayout = sectionBinding;
        this.suggestedUserFeed = settingsBinding;
        this.userHandlerLayout = contentBinding;
        this.levelXpView = richTitleText;
        this.loadingView = loadingWheel;
        this.locationView = richSubtitleText;
        this.votesCountView = titleText;
        this.levelBadge = badgeImage;
        this.avatarView = coverImage;
        this.rootLayout = contentLayout;
        this.xpProgressBar = progressBar;
        this.shortBioView = subtitleText;
        this.followContainer = frameContainer;
        this.followStatusLayout = listContainer;
        this.suggestedSlideFeed = headerBinding;
        this.avatar = roundAvatarImage;
        this.coverShade = thumbnailImage;
        this.followCard = sectionBinding;
        this.followersButton = headerContainer;
        this.followingButton = footerContainer;
        this.levelProgress = progressBar;
        this.slidesContainer = headerBinding;
        this.socialLinks = contentBinding;
        this.suggestions = settingsBinding;
        this.suggestionsArrow = arrowImage;
        this.suggestionsLoading = loadingWheel;
        this.suggestionsToggle = listContainer;
        this.userDetails = contentLayout;
  }

  /**
   * Implementations store the model and refresh bound views; the field above is not assigned here.
   */
  public abstract void setProfileViewModel(ProfileViewModel profileViewModel);
  /**
   * Implementations store the follow model; ProfileFragmentLayoutBindingImpl also hands it to the
   * follow button layout on the next pass.
   */
  public abstract void setFollowViewModel(UserFollowViewModel followViewModel);

  /** ProfileFragment's name for {@link #setProfileViewModel}. */
  public void setViewModel(ProfileViewModel viewModel) {
      // A plain pass-through, so any override of setProfileViewModel also applies to calls made
      // through this name.
      setProfileViewModel(viewModel);
  }
}
