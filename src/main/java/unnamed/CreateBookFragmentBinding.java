/*
 * Holds the views of the book form, handed in by the concrete binding's constructor, and exposes
 * most of them under up to three names: the layout's own name, the name ContentEditorBindingImpl
 * uses and the name CreateBookFragment uses. Every alias is a plain reference copy, so all names
 * for a view reach the same widget. Changing one assignment therefore means checking the other
 * names set from the same parameter. The view model and fragment arrive after construction through
 * setViewModel, which the subclass implements, and setFragment.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hootsuite.nachos.NachoTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CreateBookFragmentBinding extends ViewDataBinding {
    protected BookEditViewModel vm;

  public final ImageButton closeButton;

  public final ImageButton searchButton;

  public final ImageButton menuButton;

  public final AdUnifiedMediumItemsBindingBase includedBinding;

  /**
   * Holds the drawee passed as avatarImage, not the coverImage parameter; that plain ImageView
   * ends up as adultContentInfoButton instead. SimpleDraweeView is an ImageView, so the declared
   * type still fits.
   */
  public final ImageView coverImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView iconImage;

  /**
   * The same switch object as bookGenreHolder and optionSwitch.
   */
  public final SwitchMaterial notifySwitch;

  public final MaterialCardView summaryCard;

  public final SimpleDraweeView avatarImage;

  public final EditText inputField;

  public final ImageView clearIcon;

  public final SwitchMaterial darkModeSwitch;

  public final SwitchMaterial secondarySwitch;

  public final SimpleDraweeView bannerImage;

  public final MaterialCardView infoCard;

  public final TextViewRichDrawable richTitle;

  public final TextView captionText;

  public final NestedScrollView scrollContainer;

  public final ImageView logoImage;

  public final MaterialButton actionButton;

  public final CoordinatorLayout rootLayout;

  public final TextView tagLabel;

  public final EditText tagInput;

  public final TextView countLabel;

  public final NachoTextView tagsView;

  public final TextView hintText;

  public final TextView footerText;

  public final EditText nameInput;

  public final TextView statusText;

  /**
   * Separate from the protected vm field; this class assigns neither, so which one a reader sees
   * depends on the subclass's setViewModel.
   */
  public BookEditViewModel viewModel;


    // The same views under the names that ContentEditorBindingImpl uses.
    public final AdUnifiedMediumItemsBindingBase adLayout;
    /**
     * These names are not copies of the views: addAudienceAudience is titleText, topicTitle is
     * inputField, and so on. A listener or text set through either name lands on one widget.
     */
    public final TextView addAudienceAudience;
    public final TextView bookGenre;
    public final SwitchMaterial bookGenreHolder;
    public final EditText topicTitle;
    public final ImageView coverImageInfo;
    public final SwitchMaterial enableNSFW;
    public final SwitchMaterial enablePBCOption;
    public final TextViewRichDrawable genreInput;
    public final MaterialButton saveButton;
    public final TextView addStatusInfo;
    public final EditText topicSummary;
    public final NachoTextView tropesList;
    public final EditText topicSubTitle;

    // The same views under the names that CreateBookFragment uses.
    public final NachoTextView tagsInput;
    /**
     * titleInput is inputField (topicTitle), keywordsInput is tagInput (topicSummary) and
     * tagsInput is tagsView (tropesList). Text typed in the title field is therefore read back
     * identically under all three names.
     */
    public final EditText titleInput;
    public final EditText keywordsInput;
    public final EditText priceInput;
    public final TextView headerView;
    public final SimpleDraweeView backgroundImage;
    public final TextView helpButton;
    public final ImageView levelInfoButton;
    /** The background picker, ContentEditorBindingImpl's pickFeatureImage: no constructor parameter brings that view, so the subclass sets it. */
    public TextViewRichDrawable pickBackgroundButton;
    public final MaterialCardView pickCoverButton;
    public final ImageButton genreButton;
    public final ImageView removeImageButton;
    public final ImageButton audienceButton;
    public final TextView audienceText;
    public final ImageButton statusButton;
    public final SwitchMaterial matureSwitch;
    public final ImageView lockInfoButton;
    public final ImageView adultContentInfoButton;
    public final SwitchMaterial optionSwitch;
    public final SwitchMaterial pbcSwitch;
    public final AdUnifiedMediumItemsBindingBase nativeAdLayout;
    public final LinearLayout adPlaceholder;
    public CreateBookFragment fragment;

  /**
   * Arguments are matched by position only, and many neighbours share a type, such as the run of
   * TextView labels or the three TextViewRichDrawable inputs. A shifted argument still compiles
   * but wires a different view to every name that follows.
   */
  public CreateBookFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ImageButton searchButton, ImageButton menuButton,
      AdUnifiedMediumItemsBindingBase includedLayout, TextViewRichDrawable titleInput, ImageView coverImage,
      TextView titleText, TextViewRichDrawable subtitleInput, TextView subtitleText,
      ImageView iconImage, SwitchMaterial notifySwitch, MaterialCardView summaryCard,
      SimpleDraweeView avatarImage, EditText inputField, ImageView clearIcon,
      SwitchMaterial darkModeSwitch, TextViewRichDrawable hintInput, SwitchMaterial secondarySwitch,
      SimpleDraweeView bannerImage, MaterialCardView infoCard, TextViewRichDrawable richTitle,
      TextView captionText, LinearLayout footerLayout, NestedScrollView scrollContainer,
      ImageView logoImage, MaterialButton actionButton, CoordinatorLayout rootLayout,
      TextView tagLabel, EditText tagInput, TextView countLabel, NachoTextView tagsView,
      TextView hintText, TextView extraLabel1, TextView extraLabel2, TextView extraLabel3,
      TextView extraLabel4, TextView extraLabel5, TextView extraLabel6, TextView extraLabel7,
      TextView extraLabel8, TextView footerText, EditText nameInput, TextView textView16,
      RoundedImageView iconImageView) {
    // _localFieldCount is passed straight to ViewDataBinding, which sizes its table of observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.searchButton = searchButton;
    this.menuButton = menuButton;
    this.includedBinding = includedLayout;
    // Marks the included ad layout's binding as contained in this one, so its rebinds are
    // scheduled through this binding. The same object is later exposed as adLayout and
    // nativeAdLayout.
    setContainedBinding(this.includedBinding);
    // The book cover is the drawee at R.id.coverImage, which comes in as avatarImage.
    this.coverImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.notifySwitch = notifySwitch;
    this.summaryCard = summaryCard;
    this.avatarImage = avatarImage;
    this.inputField = inputField;
    this.clearIcon = clearIcon;
    this.darkModeSwitch = darkModeSwitch;
    this.secondarySwitch = secondarySwitch;
    this.bannerImage = bannerImage;
    this.infoCard = infoCard;
    this.richTitle = richTitle;
    this.captionText = captionText;
    this.scrollContainer = scrollContainer;
    this.logoImage = logoImage;
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.tagLabel = tagLabel;
    this.tagInput = tagInput;
    this.countLabel = countLabel;
    this.tagsView = tagsView;
    this.hintText = hintText;
    this.footerText = footerText;
    this.nameInput = nameInput;
    // The status shown beside the status button: ContentEditorBindingImpl's addStatusInfo (tagLabel).
    this.statusText = tagLabel;
        // The ContentEditorBindingImpl aliases below are assigned from the constructor parameters,
        // not from the fields above. Where a field was remapped, the alias can differ from the
        // field of the same parameter: coverImageInfo takes clearIcon directly, while the
        // coverImage field holds avatarImage.
        this.adLayout = includedLayout;
        this.addAudienceAudience = titleText;
        this.bookGenre = subtitleText;
        this.bookGenreHolder = notifySwitch;
        this.topicTitle = inputField;
        this.coverImageInfo = clearIcon;
        this.enableNSFW = darkModeSwitch;
        this.enablePBCOption = secondarySwitch;
        this.genreInput = richTitle;
        this.saveButton = actionButton;
        this.addStatusInfo = tagLabel;
        this.topicSummary = tagInput;
        this.tropesList = tagsView;
        this.topicSubTitle = nameInput;
        this.tagsInput = tagsView;
        // The field takes inputField, not the TextViewRichDrawable constructor parameter that is
        // also called titleInput.
        this.titleInput = inputField;
        this.keywordsInput = tagInput;
        // The form has no price field (ContentEditorBindingImpl names none): the price watcher
        // sits on a field of its own that the form doesn't show, so the subtitle sets no price.
        this.priceInput = new EditText(_root.getContext());
        this.headerView = extraLabel1;  // textView
        this.backgroundImage = bannerImage;
        this.helpButton = captionText;  // guide
        this.levelInfoButton = logoImage;  // pbcInfo: the PBC level info
        this.pickCoverButton = summaryCard;  // coverCard, the card holding the cover
        this.genreButton = searchButton;  // addGenre, beside genreInput
        this.removeImageButton = clearIcon;
        this.audienceButton = closeButton;  // addAudience, beside addAudienceAudience
        // Both audienceText and addAudienceAudience point at titleText, the label beside
        // audienceButton (closeButton).
        this.audienceText = titleText;
        this.statusButton = menuButton;  // addStatus, beside addStatusInfo
        // The three switches each carry three names. matureSwitch is enableNSFW (darkModeSwitch),
        // optionSwitch is bookGenreHolder (notifySwitch) and pbcSwitch is enablePBCOption
        // (secondarySwitch).
        this.matureSwitch = darkModeSwitch;
        this.lockInfoButton = iconImage;  // bookTypeInfo: the type can't be changed later
        this.adultContentInfoButton = coverImage;  // adultContentInfo
        this.optionSwitch = notifySwitch;
        this.pbcSwitch = secondarySwitch;
        this.nativeAdLayout = includedLayout;
        // footerLayout is kept only under this name; no other field refers to it.
        this.adPlaceholder = footerLayout;
  }

  public abstract void setViewModel(BookEditViewModel viewModel);

  /**
   * Only stores the reference and requests no rebind, so it must be set before any code reads
   * fragment.
   */
  public void setFragment(CreateBookFragment fragment) {
    this.fragment = fragment;
  }
}
