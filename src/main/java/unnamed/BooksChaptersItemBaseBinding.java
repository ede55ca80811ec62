/*
 * Abstract data binding for one chapter row. A concrete subclass passes the row's views to the
 * constructor, where they are kept as final public fields, and implements setModel to put a
 * chapter onto them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class BooksChaptersItemBaseBinding extends ViewDataBinding {
    /**
     * Only a subclass's setModel writes this field, and nothing in this base class reads it.
     */
    protected BooksChaptersModel model;

    public final ImageView iconImage;
    public final RoundedImageView highlight;
    public final TextViewRichDrawable countText;
    public final ConstraintLayout rootLayout;
    public final TextViewRichDrawable descriptionText;
    public final SwitchMaterial commentSwitch;
    public final TextViewRichDrawable dateText;
    public final AppCompatTextView titleText;
    public final ImageView unsaved;

    public BooksChaptersItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, RoundedImageView highlight, TextViewRichDrawable countText, ConstraintLayout rootLayout, TextViewRichDrawable descriptionText, SwitchMaterial commentSwitch, TextViewRichDrawable dateText, AppCompatTextView titleText, ImageView unsaved) {
        // The root view and the local field count go straight to ViewDataBinding, and each named
        // view is stored once. A subclass must therefore supply every view at construction,
        // because none can be replaced later.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.highlight = highlight;
        this.countText = countText;
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
        this.commentSwitch = commentSwitch;
        this.dateText = dateText;
        this.titleText = titleText;
        this.unsaved = unsaved;
    }

    /**
     * Each concrete binding decides how the chapter's data reaches the views held above.
     */
    public abstract void setModel(BooksChaptersModel model);
}
