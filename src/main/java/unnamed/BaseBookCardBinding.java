/*
 * Declares the views of the path picker sheet and binds a view to them through DataBindingUtil;
 * five views get a second name, each assigned from the same constructor argument as its first
 * name, so either field reaches the same view.
 */
package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class BaseBookCardBinding extends ViewDataBinding {
    public final ImageView bookIcon;
    public final RoundedImageView bookPath;
    public final TextView bookSubtitle;
    public final TextViewRichDrawable bookTitle;
    public final ImageButton close;
    public final LinearLayout header;
    public final ImageView insightIcon;
    public final RoundedImageView insightPath;
    public final HorizontalScrollView scrollView;
    public final TextViewRichDrawable textView47;
    public final TextView textView48;
    public final TextView title;
    // The same views under the names that SlideInfoHandler's path picker uses.
    public final TextView defaultOption;
    /**
     * Typed HorizontalScrollView and set to scrollView, so RecyclerView methods do not apply to
     * it.
     */
    public final HorizontalScrollView recyclerView;
    public final ImageButton cancelOption;
    public final RoundedImageView booksOption;
    public final RoundedImageView insightsOption;

    /**
     * Takes the views in a fixed order; two RoundedImageView and three TextView arguments share
     * types, so a swap compiles and silently moves the aliases too.
     */
    public BaseBookCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bookIcon, RoundedImageView bookPath, TextView bookSubtitle, TextViewRichDrawable bookTitle, ImageButton close, LinearLayout header, ImageView insightIcon, RoundedImageView insightPath, HorizontalScrollView scrollView, TextViewRichDrawable textView47, TextView textView48, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookIcon = bookIcon;
        this.bookPath = bookPath;
        this.bookSubtitle = bookSubtitle;
        this.bookTitle = bookTitle;
        this.close = close;
        this.header = header;
        this.insightIcon = insightIcon;
        this.insightPath = insightPath;
        this.scrollView = scrollView;
        this.textView47 = textView47;
        this.textView48 = textView48;
        this.title = title;
        this.defaultOption = title;
        this.recyclerView = scrollView;
        this.cancelOption = close;
        // booksOption and insightsOption are the book and insight path images.
        this.booksOption = bookPath;
        this.insightsOption = insightPath;
    }

    /** The binding of a select_path_bottom_sheet view. */
    public static BaseBookCardBinding bind(View view) {
        // Returns the binding the view already holds, else creates one; the result is cast to
        // BaseBookCardBinding here, so the view must be the root of a layout whose binding is of
        // this type.
        return androidx.databinding.DataBindingUtil.bind(view);
    }
}
