/*
 * Holds the views of a paragraph editor row as public final fields, each set once in the
 * constructor after the base data binding is initialised. The nested respond card is itself a
 * binding rather than a plain view, so it is also registered with this binding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.editor.EditorLayout;

public abstract class ParagraphEditorLayoutBinding extends ViewDataBinding {
    public final View background;
    public final Barrier contentBarrier;
    public final EditorLayout editor;
    /**
     * A nested binding, not a view; it is registered as a contained binding in the constructor.
     */
    public final RespondItemBinding respondCard;
    public final TextView hint;
    public final ImageView paragraphIcon;
    public final Space paragraphSpace;
    public final FrameLayout paragraphTool;
    public final Barrier topBarrier;

    public ParagraphEditorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View background, Barrier contentBarrier, EditorLayout editor, RespondItemBinding respondCard, TextView hint, ImageView paragraphIcon, Space paragraphSpace, FrameLayout paragraphTool, Barrier topBarrier) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.contentBarrier = contentBarrier;
        this.editor = editor;
        this.respondCard = respondCard;
        // Passes the field just assigned, so this call must come after that assignment;
        // registering lets the nested binding run its pending bindings with this one.
        setContainedBinding(this.respondCard);
        this.hint = hint;
        this.paragraphIcon = paragraphIcon;
        this.paragraphSpace = paragraphSpace;
        this.paragraphTool = paragraphTool;
        this.topBarrier = topBarrier;
    }
}
