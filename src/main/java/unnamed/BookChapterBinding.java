/*
 * Abstract data-binding class for a chapter row. The constructor receives the row's views in a
 * fixed positional order and stores them in public final fields, under field names that mostly
 * differ from the parameter names. The chapter and book models go through abstract setters that a
 * concrete binding implements, and getChapter reads back the stored chapter field.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BookChapterBinding extends ViewDataBinding {

    /**
     * Holds the view passed as authorThumbnail. All the view fields are assigned by position, so
     * check the constructor before relying on a field's name.
     */
    public final ImageView thumbnail;
    /** The chapter's card (container), under the name the reader's chapter list uses. */
    public final ConstraintLayout chapterCard;
    /**
     * Nothing in this class assigns chapter or book, so they stay null unless subclass code sets
     * them, and getChapter can then return null.
     */
    public BooksChaptersModel chapter;
    public BooksModel book;

    public BookChapterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView authorThumbnail, Barrier guideline2, ConstraintLayout container, CheckBox bookmarkState, View cacheProgress, ImageView contentImage, ImageView contentUnlockImage, SimpleDraweeView contentReview, Barrier barrier, TextViewRichDrawable titleText, TextViewRichDrawable editText, ImageView endIcon, ImageView CTAIcon, View endSpacing1, View countText, TextViewRichDrawable timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = authorThumbnail;
        // container and chapterCard end up as the same ConstraintLayout instance, so changes made
        // through either field affect one view.
        this.container = container;
        this.chapterCard = container;
        this.checkBox = bookmarkState;
        this.divider = cacheProgress;
        this.lockIcon = contentImage;
        this.playIcon = contentUnlockImage;
        this.coverImage = contentReview;
        this.titleText = titleText;
        this.subtitleText = editText;
        this.statusIcon = endIcon;
        this.downloadIcon = CTAIcon;
        this.separator = endSpacing1;
        this.durationText = timeText;
    }

    public abstract void setChapter(BooksChaptersModel item);

    public abstract void setBook(BooksModel book);

    public final ConstraintLayout container;
    public final CheckBox checkBox;
    public final View divider;
    public final ImageView lockIcon;
    public final ImageView playIcon;
    public final SimpleDraweeView coverImage;
    public final TextViewRichDrawable titleText;
    public final TextViewRichDrawable subtitleText;
    public final ImageView statusIcon;

    public final ImageView downloadIcon;
    public final View separator;
    public final TextViewRichDrawable durationText;

    public BooksChaptersModel getChapter() {
        return chapter;
    }
}
