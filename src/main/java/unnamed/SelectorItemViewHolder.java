/*
 * Binds one SelectionItem row of a SelectorBottomSheet and handles its clicks. The sheet's "id"
 * argument keys the listener's selected position. That position both colors the matching row's
 * subtitle with the accent color and keeps the current row from being selected again. Tapping the
 * icon opens an InfoDialog with the item's info.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;

public class SelectorItemViewHolder extends BaseBindingHolder {

    public final SelectorBottomSheet bottomSheet;
    public final SelectorItemBinding binding;
    /**
     * Captured on the first bind, before any recoloring, so rows that are no longer selected can
     * get their original colors back.
     */
    private ColorStateList defaultSubtitleColors;

    public SelectorItemViewHolder(SelectorBottomSheet bottomSheet, @NonNull View itemView, @NonNull SelectorItemBinding binding) {
        super(itemView, false);
        this.bottomSheet = bottomSheet;
        this.binding = binding;
        // Click listeners are set once here and read binding.selectionItem at click time, so they
        // always act on whichever item is currently bound.
        initView(itemView);
    }

    @Override
    public void initView(@NonNull View itemView) {
        binding.rootLayout.setBackground(null);
        binding.iconView.setOnClickListener(v -> {
            FragmentManager childFragmentManager = bottomSheet.getChildFragmentManager();
            InfoDialog.Params params = new InfoDialog.Params();
            InfoDialog.Params.setInfo(params, binding.selectionItem.getInfo());
            InfoDialog dialog = new InfoDialog();
            InfoDialog.setParams(dialog, params);
            dialog.setCancelable(InfoDialog.Params.isCancelable(params));
            try {
                // Uses the sheet's child fragment manager, so the dialog is attached to the bottom
                // sheet instead of its host.
                dialog.show(childFragmentManager, dialog.getTag());
            } catch (Exception e) {
                // a dialog that cannot be shown is ignored
            }
        });
        binding.rootLayout.setOnClickListener(view -> {
            // Disabled items ignore taps.
            if (!binding.selectionItem.isEnable()) {
                return;
            }
            // Tapping the row that is already selected does nothing and leaves the sheet open. Any
            // other row reports its title, position and id, then dismisses the sheet.
            if (bottomSheet.getListener().getSelectedPosition(bottomSheet.requireArguments().getString("id")) != getAdapterPosition()) {
                bottomSheet.getListener().onItemSelected(view.getContext(), binding.selectionItem.getTitle(), getAdapterPosition(), bottomSheet.requireArguments().getString("id"));
                bottomSheet.dismiss();
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        SelectorBottomSheet.SelectionItem selectionItem = (SelectorBottomSheet.SelectionItem) item;
        binding.setSelectionItem(selectionItem);
        binding.executePendingBindings();
        if (defaultSubtitleColors == null) {
            defaultSubtitleColors = binding.subtitleView.getTextColors();
        }
        // Recomputed on every bind, because a recycled holder may still carry the highlight from a
        // previous position.
        if (bottomSheet.getListener().getSelectedPosition(bottomSheet.requireArguments().getString("id")) == getAdapterPosition()) {
            binding.subtitleView.setTextColor(getContext().getColor(R.color.colorAccent));
        } else {
            binding.subtitleView.setTextColor(defaultSubtitleColors);
        }
    }

    @Override
    public void unbindItem() {
        // Clears the item so the released row keeps no reference to it.
        binding.setSelectionItem(null);
        binding.executePendingBindings();
    }
}
