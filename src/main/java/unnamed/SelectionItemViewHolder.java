package unnamed;

import android.view.View;

import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;

/**
 * {@link SelectorItemViewHolder} under the name {@link SelectorBottomSheet} creates its rows by.
 */
public class SelectionItemViewHolder extends SelectorItemViewHolder {

    public SelectionItemViewHolder(SelectorBottomSheet sheet, View itemView, SelectorItemBinding binding) {
        super(sheet, itemView, binding);
    }
}
