/*
 * Shows a fixed chip inviting the user to request more of the listener's items. initView runs from
 * the constructor: it hides the title, shows a plus icon and the action view, and builds the chip
 * model once. bind ignores its argument and always shows that same model. Tapping the chip
 * dismisses the sheet and, when the context is MainActivity, opens the feedback screen.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;

public class RequestMoreChipViewHolder extends BaseBindingHolder {

    public final ChipListItemLayoutBindingBase binding;
    public final ChipPickerSheet.ChipSheetListener listener;
    public ChipItemModel chipItem;

    public RequestMoreChipViewHolder(final ChipSelectionState chipSelectionState, final View itemView, final ChipListItemLayoutBindingBase binding, final ChipPickerSheet.ChipSheetListener listener) {
        super(itemView, false);
        this.binding = binding;
        // listener must be assigned before initView, which reads its title to build the chip
        // label.
        this.listener = listener;
        initView(itemView);
    }

    @Override
    public void initView(View itemView) {
        binding.titleView.setVisibility(View.GONE);
        binding.iconView.setImageResource(R.drawable.ic_plus_24dp);
        binding.actionView.setVisibility(View.VISIBLE);
        chipItem = new ChipItemModel(
                "Request more " + listener.getTitle().toLowerCase(),
                false,
                0);

        FrameLayout layout = binding.layout;
        layout.setOnClickListener(v -> {
            listener.onDismiss();
            if (getContext() instanceof MainActivity) {
                ((MainActivity) getContext()).openFragment(FeedbackFragment.class, null);
            }
        });
    }

    @Override
    public void bind(Object o) {
        binding.setItem(chipItem);
        binding.executeBindings();
    }
}
