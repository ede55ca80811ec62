package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding of a chip row header (tag_search_layout): the chip list and the container that
 * holds it.
 */
public abstract class ChipBinding extends ViewDataBinding {
    public final RecyclerView chipList;
    public final LinearLayout chipContainer;

    public ChipBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView chipList, LinearLayout chipContainer) {
        super(bindingComponent, root, localFieldCount);
        this.chipList = chipList;
        this.chipContainer = chipContainer;
    }
}
