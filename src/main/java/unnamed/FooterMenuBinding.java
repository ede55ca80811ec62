/*
 * Data-binding base for a footer menu with two floating action buttons, a plain label and a
 * rich-drawable label. The constructor stores each view under two field names. It also holds a
 * ShareSheet and a topic object that the setters just store, without requesting a rebind.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FooterMenuBinding extends ViewDataBinding
{
    public final FloatingActionButton fabAdd;
    public final TextView label;
    public final FloatingActionButton fabCancel;
    public final TextViewRichDrawable richText;
    /** The same views under the chapter footer's names: gift the contributors, shop, their labels. */
    public final FloatingActionButton contributorsButton;
    public final FloatingActionButton actionButton;
    public final TextView firstLabel;
    public final TextViewRichDrawable secondLabel;
    
    public FooterMenuBinding(final Object o, final View view, final int n, final FloatingActionButton fabAdd, final TextView label, final FloatingActionButton fabCancel, final TextViewRichDrawable richText) {
        super(o, view, n);
        this.fabAdd = fabAdd;
        this.label = label;
        this.fabCancel = fabCancel;
        this.richText = richText;
        // These aliases are final and assigned from the same parameters, so each pair always
        // refers to one view object.
        this.contributorsButton = fabAdd;
        this.actionButton = fabCancel;
        this.firstLabel = label;
        this.secondLabel = richText;
    }

    /** The share sheet and the topic (a TopicsModel) the footer's actions work on. */
    public ShareSheet shareSheet;
    /**
     * Typed as Object, so callers must cast it themselves when reading it.
     */
    public Object topic;

    /**
     * Only stores the value; any view that shows it is refreshed only when a rebind happens some
     * other way.
     */
    public void setShareSheet(ShareSheet shareSheet) {
        this.shareSheet = shareSheet;
    }

    public void setTopic(Object topic) {
        this.topic = topic;
    }
}
