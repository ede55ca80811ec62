package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.adapters.chip.ChipItemAdapter;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;

/**
 * The sort chip's "Sort By" sheet: the chosen entry becomes the chip list's sort order, and the
 * current order is the marked row.
 */
public class SortSelectionCallback implements SelectorBottomSheet.OnSelectionListener {
    public final ChipItemAdapter adapter;

    public SortSelectionCallback(ChipItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSelectedPosition(String id) {
        return adapter.viewModel.getChipInfo().getSpinnerIndex();
    }

    @Override
    public void onSelected(Context context, String id, int position, String entry) {
        adapter.viewModel.onSortSelected(position);
    }
}
