/*
 * Holds the views of one equation row of the content editor and inflates that row's layout. The
 * static inflate call goes through the data binding runtime, which builds the row's views and
 * returns them as this type with the default binding component. Callers then reach each child view
 * through the final fields. The constructor sets those fields once, so a binding keeps pointing at
 * the same views for its whole life.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import com.agog.mathdisplay.MTMathView;
import com.evrovan.erudirereader.editor.EditorLayout;

public abstract class ItemMathBinding extends ViewDataBinding {

    /** Inflates editor_equation_item (the content editor makes its rows with this). */
    public static ItemMathBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The runtime's result is cast to this type; attachToRoot decides whether the new row is
        // added to root at once or left for the caller, such as a list adapter, to attach.
        return (ItemMathBinding) ViewDataBinding.inflateInternal(inflater, com.evrovan.erudirereader.R.layout.editor_equation_item, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public final View background;
    public final Barrier contentBarrier;
    public final EditorLayout editor;
    public final TextView hint;
    public final Space indent;
    public final TextView mathError;
    public final MTMathView mathView;
    public final ImageView paragraphIcon;
    public final Space paragraphSpace;
    public final FrameLayout paragraphTool;
    public final TextView textSizeMatcher;

    /**
     * The binding component, root view and local field count go to the base binding first; the
     * view arguments then arrive in the same order as the fields they fill.
     */
    public ItemMathBinding(Object _bindingComponent, View _root, int _localFieldCount, View background, Barrier contentBarrier, EditorLayout editor, TextView hint, Space indent, TextView mathError, MTMathView mathView, ImageView paragraphIcon, Space paragraphSpace, FrameLayout paragraphTool, TextView textSizeMatcher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.contentBarrier = contentBarrier;
        this.editor = editor;
        this.hint = hint;
        this.indent = indent;
        this.mathError = mathError;
        this.mathView = mathView;
        this.paragraphIcon = paragraphIcon;
        this.paragraphSpace = paragraphSpace;
        this.paragraphTool = paragraphTool;
        this.textSizeMatcher = textSizeMatcher;
    }
}
