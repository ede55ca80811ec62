/*
 * Holds typed references to the views of one data-binding layout, so code can reach them without
 * lookups. The constructor receives the views positionally and stores them in named final fields.
 * It registers the two included layout bindings as contained bindings. A second set of final
 * fields gives several of the same views other names. A ChapterManageViewModel is handed over
 * through the abstract bindViewModel, which a subclass implements.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ChapterManageBinding extends ViewDataBinding {
  /**
   * Binding of an included layout; it may be null, and then the constructor skips registering it.
   */
  public final AdLayoutBinding adLayout;

  public final ImageView coverImage;

  public final TextViewRichDrawable titleText;

  public final ConstraintLayout rootLayout;

  public final SimpleDraweeView avatarImage;

  public final RecyclerView recyclerView;

  public final TextView authorText;

  public final TextView descriptionText;

  public final FloatingActionButton fabPrimary;

  public final TextView wordCountText;

  public final FloatingActionButton fabSecondary;

  public final SimpleDraweeView thumbnail;

  public final TextView ratingText;

  public final TextView priceText;

  public final TextView dateText;

  public final TextView statusText;

  /**
   * Included binding, also exposed as rateLayout; like adLayout, it is registered only when
   * non-null.
   */
  public final ItemBinding itemBinding;

  public final TextView countText;

  public final NestedScrollView scrollView;

  public final FloatingActionButton shareButton;

  public final TextView titleLabel;

  public final TextView subtitleLabel;

  public final ChipGroup tagGroup;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  /**
   * Mutable, unlike the view fields; nothing in this class assigns it.
   */
  public ChapterManageViewModel viewModel;


    // The same views under the names that FeaturedBookBinding uses.
    public final ImageView audioBadge;
    /**
     * Each field in this group is assigned from the same constructor argument as a field above, so
     * each pair names one view object. For example, comicBadge and titleText both hold
     * textViewRichDrawable.
     */
    public final TextViewRichDrawable comicBadge;
    public final ConstraintLayout contentContainer;
    public final SimpleDraweeView bookImage;
    public final RecyclerView authorsView;
    public final TextView authorMessageText;
    public final TextView draftCountText;
    public final TextView genreText;
    public final TextView publishedCountText;
    public final ItemBinding rateLayout;
    public final TextView repostCountText;
    public final NestedScrollView scrollContainer;
    public final FloatingActionButton publishIcon;
    public final TextView subscribersCountText;
    public final TextView summaryText;
    public final ChipGroup tagsChipGroup;
    public final TextView viewsCountText;
    public final TextView votesCountText;

  /**
   * Arguments are matched by position, not by type alone. Both authorText and authorMessageText
   * take textView2, and both wordCountText and draftCountText take textView4. Inserting or
   * reordering a parameter therefore shifts which view lands in which field.
   */
  public ChapterManageBinding(Object object, View view, int n2, AdLayoutBinding adLayoutBinding, ImageView imageView, TextView textView, Barrier barrier, TextViewRichDrawable textViewRichDrawable, MaterialCardView materialCardView, ConstraintLayout constraintLayout, FlexboxLayout flexboxLayout, SimpleDraweeView simpleDraweeView, RecyclerView recyclerView, TextView textView2, TextView textView3, FloatingActionButton floatingActionButton, ImageView imageView2, TextView textView4, FloatingActionButton floatingActionButton2, SimpleDraweeView simpleDraweeView2, TextView textView5, TextView textView6, LinearLayout linearLayout, TextView textView7, TextView textView8, TextView textView9, ItemBinding itemBinding, TextView textView10, NestedScrollView nestedScrollView, FloatingActionButton floatingActionButton3, TextView textView11, TextView textView12, ChipGroup chipGroup, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, RoundedImageView roundedImageView, TextView textView19, TextView textView20) {
    // Passes the binding component, root view and n2 to ViewDataBinding before any field is set.
    super(object, view, n2);
    this.adLayout = adLayoutBinding;
    // Links the included binding to this one as its container; a null include is skipped, leaving
    // adLayout null.
    if (this.adLayout != null) {
      setContainedBinding(this.adLayout);
    }
    this.coverImage = imageView;
    this.titleText = textViewRichDrawable;
    this.rootLayout = constraintLayout;
    this.avatarImage = simpleDraweeView;
    this.recyclerView = recyclerView;
    this.authorText = textView2;
    this.descriptionText = textView3;
    this.fabPrimary = floatingActionButton;
    this.wordCountText = textView4;
    this.fabSecondary = floatingActionButton2;
    this.thumbnail = simpleDraweeView2;
    this.ratingText = textView5;
    this.priceText = textView6;
    this.dateText = textView7;
    // statusText and publishedCountText take textView9, and countText and repostCountText take
    // textView10.
    this.statusText = textView9;
    this.itemBinding = itemBinding;
    if (this.itemBinding != null) {
      setContainedBinding(this.itemBinding);
    }
    this.countText = textView10;
    this.scrollView = nestedScrollView;
    this.shareButton = floatingActionButton3;
    this.titleLabel = textView11;
    this.subtitleLabel = textView12;
    this.tagGroup = chipGroup;
    // labelTwo and labelThree share their views with viewsCountText and votesCountText (textView19
    // and textView20).
    this.labelOne = textView18;
    this.labelTwo = textView19;
    this.labelThree = textView20;
        // The aliases must be assigned from the same arguments as their counterparts above. If one
        // took a different argument, the two names would refer to different views.
        this.audioBadge = imageView;
        this.comicBadge = textViewRichDrawable;
        this.contentContainer = constraintLayout;
        this.bookImage = simpleDraweeView;
        this.authorsView = recyclerView;
        this.authorMessageText = textView2;
        this.draftCountText = textView4;
        this.genreText = textView5;
        this.publishedCountText = textView9;
        this.rateLayout = itemBinding;
        this.repostCountText = textView10;
        this.scrollContainer = nestedScrollView;
        this.publishIcon = floatingActionButton3;
        this.subscribersCountText = textView11;
        this.summaryText = textView12;
        this.tagsChipGroup = chipGroup;
        this.viewsCountText = textView19;
        this.votesCountText = textView20;
  }

  /**
   * A subclass implements this to receive the view model for this layout.
   */
  public abstract void bindViewModel(ChapterManageViewModel chapterManageViewModel);
}
