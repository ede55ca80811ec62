/*
 * Data binding for a related-content layout that holds its header images, slide pager, tab layout,
 * texts and an included suggested-slides binding. Several fields are second names for the same
 * object: viewPager is contentPager, and suggestionsContainer is contentBinding. Five more views
 * are looked up by id on the root view during construction rather than passed in.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class RelatedContentLayoutBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView logoImage;
    public final ImageView headerImage;
    public final ViewPager contentPager;
    public final SuggestedSlideFeedBinding contentBinding;
    public final TextViewRichDrawable titleText;
    public final TabLayout tabLayout;
    public final TextView subtitleText;
    public final TextView footerText;

    // RelatedContentFragment's names: the pager, and the genre header and buttons found by id.
    public final ViewPager viewPager;
    public final View browseButton;
    public final TextViewRichDrawable filterButton;
    public final TextView genreName;
    public final ImageView genreImage;
    public final TextView bookCount;
    /** The included suggested-slides feed (contentBinding), where the suggestions slide is bound. */
    public final SuggestedSlideFeedBinding suggestionsContainer;

    public RelatedContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, Barrier barrier, ImageView logoImage, ImageView headerImage, ViewPager slidePager, SuggestedSlideFeedBinding suggestedSlides, TextViewRichDrawable title, TabLayout tabLayout, TextView subtitle, TextView footerFinishReviewTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.headerImage = headerImage;
        this.contentPager = slidePager;
        this.viewPager = slidePager;
        // Each lookup runs only once, here; if the root holds no view with that id, the field
        // stays null for the life of the binding.
        this.browseButton = _root.findViewById(com.evrovan.erudirereader.R.id.browseButton);
        this.filterButton = _root.findViewById(com.evrovan.erudirereader.R.id.filterButton);
        this.genreName = _root.findViewById(com.evrovan.erudirereader.R.id.genreName);
        this.genreImage = _root.findViewById(com.evrovan.erudirereader.R.id.genreImage);
        this.bookCount = _root.findViewById(com.evrovan.erudirereader.R.id.bookCount);
        this.contentBinding = suggestedSlides;
        this.suggestionsContainer = suggestedSlides;
        // The included binding is registered with this one through setContainedBinding only when
        // one was passed.
        ViewDataBinding suggestedFeedBinding = this.contentBinding;
        if(suggestedFeedBinding != null) {
            setContainedBinding(suggestedFeedBinding);
        }
        this.titleText = title;
        this.tabLayout = tabLayout;
        this.subtitleText = subtitle;
        this.footerText = footerFinishReviewTextView;
    }

}
