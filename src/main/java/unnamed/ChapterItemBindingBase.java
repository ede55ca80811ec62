/*
 * Declares the views of a chapter row and the chapter it shows; subclasses decide how setting the
 * chapter or the view holder updates the views. The view fields are final and set once by the
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

/**
 * The views and variables of a chapter row (ChapterItemBinding): its icons, its title and
 * description, and the chapter it shows.
 */
public abstract class ChapterItemBindingBase extends ViewDataBinding {
    public final ImageView chapterIcon;
    public final ImageView narratorIcon;
    public final View circleSymmetry;
    public final Group editComponents;
    public final ConstraintLayout chapterContent;
    public final TextViewRichDrawable descriptionText;
    public final TextViewRichDrawable titleText;
    public final View verticalSymmetry;

    @Bindable
    protected BooksChaptersModel chapter;

    /**
     * Views are stored as passed, with no null check; the first three arguments go unchanged to
     * ViewDataBinding.
     */
    public ChapterItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView chapterIcon,
                                  ImageView narratorIcon, View circleSymmetry, Group editComponents,
                                  ConstraintLayout chapterContent, TextViewRichDrawable descriptionText,
                                  TextViewRichDrawable titleText, View verticalSymmetry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chapterIcon = chapterIcon;
        this.narratorIcon = narratorIcon;
        this.circleSymmetry = circleSymmetry;
        this.editComponents = editComponents;
        this.chapterContent = chapterContent;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.verticalSymmetry = verticalSymmetry;
    }

    /**
     * Returns the stored chapter only; it triggers no rebind and may be null before a chapter is
     * set.
     */
    public BooksChaptersModel getChapter() {
        return chapter;
    }

    /**
     * Abstract: each subclass must store the chapter itself and schedule its own rebind.
     */
    public abstract void setChapter(BooksChaptersModel chapter);

    /**
     * Gives the binding the holder that owns the row; what the binding does with it is up to the
     * subclass.
     */
    public abstract void setViewHolder(ChapterSectionViewHolder viewHolder);
}
