/*
 * Declares the views of editor_text_item for the editor's text rows: bullet and number marks,
 * quote bar, indent, paragraph tool, hint and the editable content. A concrete subclass finds the
 * views, passes them to the constructor and implements setViewModel, so the rows only deal with
 * this type. inflate gets that subclass from the default component for editor_text_item and casts
 * it to this base.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.editor.EditorLayout;
import com.evrovan.erudirereader.editor.SpanTouchTextView;

/**
 * Abstract: the views are supplied by a subclass, which also decides what setViewModel binds.
 */
public abstract class EditorItemBindingBase extends ViewDataBinding {

    /** Inflates editor_text_item (the content editor makes its rows with this). */
    public static EditorItemBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The cast holds only if the class built for editor_text_item extends this base.
        return (EditorItemBindingBase) ViewDataBinding.inflateInternal(inflater, com.evrovan.erudirereader.R.layout.editor_text_item, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public final FrameLayout bullet;
    public final ImageView bulletIcon;
    public final LinearLayout container;
    public final Barrier contentBarrier;
    public final Barrier contentBarrierTop;
    public final SpanTouchTextView contentView;
    public final ImageView dot1;
    public final ImageView dot2;
    public final ImageView dot3;
    public final EditorLayout editor;
    public final TextView hint;
    public final Space indent;
    public final AppCompatTextView number;
    public final LinearLayout paragraphBreak;
    public final ImageView paragraphIcon;
    public final Space paragraphSpace;
    public final FrameLayout paragraphTool;
    public final View preFormatBackground;
    public final View quoteBar;
    public final FrameLayout quoteLeft;
    public final Barrier sideBarrier;
    public final TextView textSizeMatcher;

    /**
     * The views arrive in alphabetical order of their names. Several parameters share a type (the
     * ImageViews, the Barriers, the FrameLayouts), so a swapped argument still compiles and
     * silently puts a view in the wrong field.
     */
    public EditorItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bullet, ImageView bulletIcon, LinearLayout container, Barrier contentBarrier, Barrier contentBarrierTop, SpanTouchTextView contentView, ImageView dot1, ImageView dot2, ImageView dot3, EditorLayout editor, TextView hint, Space indent, AppCompatTextView number, LinearLayout paragraphBreak, ImageView paragraphIcon, Space paragraphSpace, FrameLayout paragraphTool, View preFormatBackground, View quoteBar, FrameLayout quoteLeft, Barrier sideBarrier, TextView textSizeMatcher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bullet = bullet;
        this.bulletIcon = bulletIcon;
        this.container = container;
        this.contentBarrier = contentBarrier;
        this.contentBarrierTop = contentBarrierTop;
        this.contentView = contentView;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.editor = editor;
        this.hint = hint;
        this.indent = indent;
        this.number = number;
        this.paragraphBreak = paragraphBreak;
        this.paragraphIcon = paragraphIcon;
        this.paragraphSpace = paragraphSpace;
        this.paragraphTool = paragraphTool;
        this.preFormatBackground = preFormatBackground;
        this.quoteBar = quoteBar;
        this.quoteLeft = quoteLeft;
        this.sideBarrier = sideBarrier;
        this.textSizeMatcher = textSizeMatcher;
    }

    /**
     * Takes the row's EditorItemViewModel; each subclass decides what it binds from it.
     */
    public abstract void setViewModel(EditorItemViewModel viewModel);
}
