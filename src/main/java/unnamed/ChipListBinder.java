/*
 * Fills a review options view when the dialog calls bind: a click listener on the button, a
 * marquee title and a wrapping chip list. Each chip row is inflated from chip_list_item_layout and
 * wrapped in an item holder owned by the outer ChipListHolder, while the adapter observes the
 * dialog's view lifecycle.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

public class ChipListBinder extends ReviewOptions.ViewBinder {
    public final ChipListHolder outer;
    public final ArrayList chipItems;

    @Override
    public void bind(View view, AppDialog fragment) {
        ReviewOptionsBinding binding = ReviewOptionsBinding.bind(view);
        binding.button.setOnClickListener(new ReviewOptionClickListener(fragment));
        // A TextView must be selected before its marquee scrolls.
        binding.marqueeText.setSelected(true);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(fragment.getContext());
        layoutManager.setFlexWrap(1);

        // The factory ignores viewType and position; every row is a chip item inflated under
        // parent without being attached.
        SimpleRecyclerAdapter adapter = new SimpleRecyclerAdapter<>((parent, viewType, position) -> {
            ChipListItemLayoutBindingBase itemBinding = DataBindingUtil.inflate(fragment.getLayoutInflater(), R.layout.chip_list_item_layout, parent, false);
            return outer.new ChipItemHolder(itemBinding);
        });
        adapter.setItems(chipItems);
        // The view lifecycle ends when the dialog's view is destroyed, not when the dialog itself
        // is.
        adapter.lifecycleOwner = fragment.getViewLifecycleOwner();
        adapter.attachTo(layoutManager, binding.recyclerView);
    }

    public ChipListBinder(ChipListHolder outerReference, ArrayList chipItems) {
        this.outer = outerReference;
        this.chipItems = chipItems;
    }
}
