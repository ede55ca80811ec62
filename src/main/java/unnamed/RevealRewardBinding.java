/*
 * Data-binding base for a reward layout. The constructor passes the binding component, root view
 * and local field count to ViewDataBinding, and keeps the layout's containers, rich text views,
 * chapter list and progress bar in final fields for direct access. A concrete subclass implements
 * setViewModel to connect a RewardViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;

public abstract class RevealRewardBinding extends ViewDataBinding {
    public final LinearLayout chapterContainer;
    public final TextViewRichDrawable descriptionText;
    public final RecyclerView chaptersList;
    public final RoundCornerProgressBar progressBar;
    public final TextViewRichDrawable statusText;
    public final LinearLayout sectionContainer;
    public final TextViewRichDrawable titleText;
    public final TextViewRichDrawable footerText;
    public RewardViewModel viewModel;

    public RevealRewardBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount,
                                  LinearLayout button,
                                  LinearLayout chapterContainer, TextViewRichDrawable title,
                                  LinearLayout sectionContainer, TextViewRichDrawable descriptionText, 
                                  RecyclerView chaptersList, TextView remainingText,
                                  RoundCornerProgressBar progressBar, TextViewRichDrawable statusText, TextViewRichDrawable openSectionText, 
                                  TextViewRichDrawable footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        
        this.chapterContainer = chapterContainer;
        // The title argument is stored as titleText.
        this.titleText = title;
        this.sectionContainer = sectionContainer;
        this.descriptionText = descriptionText;
        this.chaptersList = chaptersList;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    /**
     * Each concrete binding supplies how the given RewardViewModel is bound to the views.
     */
    public abstract void setViewModel(RewardViewModel viewModel);
}
