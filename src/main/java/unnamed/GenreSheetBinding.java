package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chip picker sheet (genre_bottom_sheet) of ChipPickerSheet: title, header, selected count,
 * clear and close buttons and the chip list. GenreBottomSheetBinding is the mapper's binding of it.
 */
public abstract class GenreSheetBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView headerText;
    public final TextView selectedCount;
    public final TextView clearButton;
    public final ImageButton closeButton;
    public final RecyclerView chipList;

    public GenreSheetBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
            TextView headerText, TextView selectedCount, TextView clearButton, ImageButton closeButton,
            RecyclerView chipList) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.headerText = headerText;
        this.selectedCount = selectedCount;
        this.clearButton = clearButton;
        this.closeButton = closeButton;
        this.chipList = chipList;
    }
}
