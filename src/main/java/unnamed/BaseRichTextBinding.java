/*
 * Holds the views of a data-bound rich-text layout as public final fields. Subclasses and callers
 * can reach a title, a subtitle, three rich drawable buttons and a Material button without looking
 * views up.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;
import com.google.android.material.button.MaterialButton;

public abstract class BaseRichTextBinding extends ViewDataBinding {
    public final ButtonRichDrawable firstRichButton;
    public final ButtonRichDrawable secondRichButton;
    public final MaterialButton materialButton;
    public final ButtonRichDrawable thirdRichButton;
    public final TextView titleView;
    public final TextView subtitleView;

    public BaseRichTextBinding(Object bindingComponent, View root, int
            localFieldCount, TextView titleView, ButtonRichDrawable firstRichButton,
                               ButtonRichDrawable secondRichButton, MaterialButton materialButton, ButtonRichDrawable thirdRichButton,
                               TextView subtitleView, TextView textView, ImageView imageView) {
        // The superclass must be built first, and localFieldCount sets how many observable fields
        // ViewDataBinding tracks for this layout.
        super(bindingComponent, root, localFieldCount);
        // Each view is stored exactly as passed, so a null argument leaves that field null.
        this.titleView = titleView;
        this.firstRichButton = firstRichButton;
        this.secondRichButton = secondRichButton;
        this.materialButton = materialButton;
        this.thirdRichButton = thirdRichButton;
        this.subtitleView = subtitleView;
    }
}
