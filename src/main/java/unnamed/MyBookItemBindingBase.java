package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;

public abstract class MyBookItemBindingBase extends ViewDataBinding {
    public final ImageView adultIcon;
    public final ConstraintLayout chaptersIndicator;
    public final TextViewRichDrawable coverImage;
    public final TextViewRichDrawable draftText;
    public final TextView genreText;
    public final TextViewRichDrawable publishBadge;
    public final FlexboxLayout flexy;
    public final TextView publishedChapters;
    public final SimpleDraweeView repostText;
    public final ItemBinding rateLayout;
    public final TextViewRichDrawable reviewText;
    public final TextViewRichDrawable rootLayout;
    public final ImageView summaryText;
    public final TextView timeText;
    public final TextViewRichDrawable titleText;
    public final TextViewRichDrawable viewText;
    protected BooksModel book;

    public MyBookItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView adultIcon, ConstraintLayout chaptersIndicator, TextViewRichDrawable coverImage, TextViewRichDrawable draftText, TextView genreText, TextViewRichDrawable publishBadge, FlexboxLayout flexy, TextView publishedChapters, SimpleDraweeView repostText, ItemBinding rateLayout, TextViewRichDrawable reviewText, TextViewRichDrawable rootLayout, ImageView summaryText, TextView timeText, TextViewRichDrawable titleText, TextViewRichDrawable viewText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adultIcon = adultIcon;
        this.chaptersIndicator = chaptersIndicator;
        this.coverImage = coverImage;
        this.draftText = draftText;
        this.genreText = genreText;
        this.publishBadge = publishBadge;
        this.flexy = flexy;
        this.publishedChapters = publishedChapters;
        this.repostText = repostText;
        this.rateLayout = rateLayout;
        setContainedBinding(this.rateLayout);
        this.reviewText = reviewText;
        this.rootLayout = rootLayout;
        this.summaryText = summaryText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.viewText = viewText;
    }

    public abstract void setModel(BooksModel model);

    public abstract void setLifecycleOwner(BookRepository lifecycleOwner);
}
