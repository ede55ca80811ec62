/*
 * Abstract data-binding class for a book item. The constructor takes the item's views by position
 * and stores most of them in public final fields, while setBook is left for a concrete binding to
 * implement. Parameter and field names often differ, so the constructor's assignments are the
 * reference for which view each field holds.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BookItemBinding2 extends ViewDataBinding {

    public BookItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                           TextViewRichDrawable bookName, SimpleDraweeView coverImage, SimpleDraweeView bookCategory,
                                           SimpleDraweeView bookSubcategory, SimpleDraweeView bookSeries, FrameLayout animationView,
                                           TextView subTitle, ImageView fav, ImageView zoom, ConstraintLayout container, TextViewRichDrawable title, ImageView videoPlay) {
        super(_bindingComponent, _root, _localFieldCount);
        // Two text views are kept apart here: the bookName parameter becomes title, and the title
        // parameter becomes titleRich. Swapping them would bind text to the other view.
        this.title = bookName;
        this.coverImage = coverImage;
        this.backgroundImage = bookCategory;
        this.logoImage = bookSubcategory;
        this.badgeImage = bookSeries;
        this.subtitle = subTitle;
        this.icon = fav;
        this.arrow = zoom;
        this.rootLayout = container;
        this.titleRich = title;
        // The videoPlay image is the one exposed as thumbnail.
        this.thumbnail = videoPlay;
    }
    public abstract void setBook(BooksModel id);
    public final TextViewRichDrawable title;
    public final SimpleDraweeView coverImage;
    public final SimpleDraweeView backgroundImage;
    public final SimpleDraweeView logoImage;
    public final SimpleDraweeView badgeImage;
    public final TextView subtitle;
    public final ImageView icon;
    public final ImageView arrow;
    public final ConstraintLayout rootLayout;
    public final TextViewRichDrawable titleRich;
    public final ImageView thumbnail;
    public BooksModel book;
}
