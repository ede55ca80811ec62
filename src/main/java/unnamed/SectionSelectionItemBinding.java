package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of a row of the chapter manager's section panel (section_selection_item_layout):
 * the section's title and its section variable (a BooksChaptersModel).
 */
public abstract class SectionSelectionItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public Object section;

    public SectionSelectionItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public void setSection(Object section) {
        this.section = section;
        invalidateAll();
    }
}
