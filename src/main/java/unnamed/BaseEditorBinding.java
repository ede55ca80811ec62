/*
 * Base binding for a row of the content editor: it holds the row's views, which a generated
 * subclass passes to the constructor, and inflates the editor_collage_item layout. The static
 * inflate goes through the data binding library with its default component. Its cast holds only if
 * that layout produces a subclass of this type. No variables are declared here; the fields are
 * plain references to views in the inflated layout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.editor.EditorLayout;
import com.evrovan.erudirereader.editor.SpanTouchTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class BaseEditorBinding extends ViewDataBinding {

    /** Inflates editor_collage_item (the content editor makes its rows with this). */
    public static BaseEditorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal returns the binding generated for the layout. With attachToRoot true the
        // new row is added to root; otherwise root only supplies the layout parameters.
        return (BaseEditorBinding) ViewDataBinding.inflateInternal(inflater, com.evrovan.erudirereader.R.layout.editor_collage_item, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public final ConstraintLayout collages;
    public final Barrier contentBarrier;
    public final Barrier contentBarrierTop;
    public final SpanTouchTextView contentView;
    public final ImageView deleteFour;
    public final ImageView deleteOne;
    public final ImageView deleteThree;
    public final ImageView deleteTwo;
    public final EditorLayout editor;
    public final RoundedImageView frame;
    public final TextView hint;
    public final ImageView imageFour;
    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final ImageView paragraphIcon;
    public final Space paragraphSpace;
    public final FrameLayout paragraphTool;
    public final TextView textSizeMatcher;

    /**
     * Each argument is stored as given in the field of the same name, with no null check. The
     * parameter order must match the order in which the generated subclass passes its views.
     * Several parameters share a type: four image and four delete ImageViews, plus two Barriers. A
     * swap among them would still compile but would wire the wrong view.
     */
    public BaseEditorBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout collages, Barrier contentBarrier, Barrier contentBarrierTop, SpanTouchTextView contentView, ImageView deleteFour, ImageView deleteOne, ImageView deleteThree, ImageView deleteTwo, EditorLayout editor, RoundedImageView frame, TextView hint, ImageView imageFour, ImageView imageOne, ImageView imageThree, ImageView imageTwo, ImageView paragraphIcon, Space paragraphSpace, FrameLayout paragraphTool, TextView textSizeMatcher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collages = collages;
        this.contentBarrier = contentBarrier;
        this.contentBarrierTop = contentBarrierTop;
        this.contentView = contentView;
        this.deleteFour = deleteFour;
        this.deleteOne = deleteOne;
        this.deleteThree = deleteThree;
        this.deleteTwo = deleteTwo;
        this.editor = editor;
        this.frame = frame;
        this.hint = hint;
        this.imageFour = imageFour;
        this.imageOne = imageOne;
        this.imageThree = imageThree;
        this.imageTwo = imageTwo;
        this.paragraphIcon = paragraphIcon;
        this.paragraphSpace = paragraphSpace;
        this.paragraphTool = paragraphTool;
        this.textSizeMatcher = textSizeMatcher;
    }
}
