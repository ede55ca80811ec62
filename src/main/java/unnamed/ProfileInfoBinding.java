/*
 * Abstract data-binding holder whose constructor receives the layout's views from the generated
 * subclass and keeps fifteen of them as public final fields, ten of which can also be reached
 * under a second name. State goes in through the abstract setSlideModel and setLoading, which a
 * subclass implements. Both names of a pair hold the same reference, so using either one changes
 * the same view.
 */
package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;

public abstract class ProfileInfoBinding extends ViewDataBinding {
    /**
     * Not assigned in this class; they are separate from the public slideModel and loading fields
     * below, so writing one pair leaves the other unchanged.
     */
    protected Boolean mLoading;
    protected ChoiceRewardViewModel mSlideModel;

    public final ButtonRichDrawable ctaButton;
    public final CardView cardOne;
    public final CardView cardTwo;
    public final LinearLayout linearContainer;
    public final HorizontalScrollView scrollView;
    public final TextViewRichDrawable richTitle;
    public final LinearLayout buttonRow;
    public final CardView cardThree;
    public final ConstraintLayout rootLayout;
    public final RoundCornerProgressBar progressBar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final TextView storeView;
    public final CardView cardFour;
    public ChoiceRewardViewModel slideModel;
    public Boolean loading;


    // The same views under the names that ChoiceRewardLayoutBinding uses.
    public final ButtonRichDrawable actionButton;
    /**
     * Card suffixes do not follow the card order: rewardCard0 is cardFour, 1 is cardOne, 2 is
     * cardThree and 3 is cardTwo.
     */
    public final CardView rewardCard1;
    public final CardView rewardCard3;
    public final TextViewRichDrawable xpLabel;
    public final CardView rewardCard2;
    /**
     * Counts map the same way: rewardCount0 is storeView, 1 is titleView, 2 is priceView and 3 is
     * subtitleView, so setting the text of rewardCount1 changes titleView too.
     */
    public final TextView rewardCount1;
    public final TextView rewardCount3;
    public final TextView rewardCount2;
    public final TextView rewardCount0;
    public final CardView rewardCard0;

    public ProfileInfoBinding(Object bindingComponent, View rootView, int localFieldCount,
                              ButtonRichDrawable ctaButton, CardView cardOne, CardView cardTwo,
                              LinearLayout linearContainer, HorizontalScrollView scrollView,
                              ImageView spareImage1, ImageView spareImage2, ImageView spareImage3,
                              ImageView spareImage4, TextViewRichDrawable richTitle,
                              LinearLayout buttonRow, ConstraintLayout spareLayout,
                              CardView cardThree, ConstraintLayout rootLayout,
                              RoundCornerProgressBar progressBar, TextView spareText1,
                              TextView spareText2, TextView titleView, TextView subtitleView,
                              TextView priceView, TextView storeView, CardView cardFour) {
        // Views must arrive in the order of this parameter list; many neighbours share a type, so
        // a swap still compiles but binds the wrong view.
        super(bindingComponent, rootView, localFieldCount);
        this.ctaButton = ctaButton;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.linearContainer = linearContainer;
        this.scrollView = scrollView;
        this.richTitle = richTitle;
        this.buttonRow = buttonRow;
        this.cardThree = cardThree;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.storeView = storeView;
        this.cardFour = cardFour;
        // Aliases copy the constructor arguments, not the fields, so a layout change has to update
        // both the field and its alias here.
        this.actionButton = ctaButton;
        this.rewardCard1 = cardOne;
        this.rewardCard3 = cardTwo;
        this.xpLabel = richTitle;
        this.rewardCard2 = cardThree;
        this.rewardCount1 = titleView;
        this.rewardCount3 = subtitleView;
        this.rewardCount2 = priceView;
        this.rewardCount0 = storeView;
        this.rewardCard0 = cardFour;
    }

    public abstract void setSlideModel(ChoiceRewardViewModel slideModel);

    public abstract void setLoading(Boolean loading);
}
