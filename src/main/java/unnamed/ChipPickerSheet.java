/*
 * Shows a non-cancelable bottom sheet dialog listing chips, wired to a host listener and posting
 * chip removals on the EventBus. The static show helpers pack the drag flag, class name and tag
 * into the arguments, and onCreate reads them back and resolves the listener from the parent
 * fragment or the context. onCreateDialog sets up the sheet behavior once the dialog is shown.
 * onViewCreated binds the header, the clear and close buttons, and attaches the lazily created
 * ChipSelectionState to the chip list. The static applyChipEvent updates a holder's chip adapter
 * from a posted event.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.adapters.chip.ChipItemAdapter;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;
import java.util.Objects;

/**
 * Bottom sheet for picking chips.
 */

public class ChipPickerSheet extends AppDialogFragment {

	/**
	 * Read from the "DISBALE_DRAG" argument; when true the selected-count label is hidden, and the
	 * flag is passed on to the selection state.
	 */
	public boolean dragDisabled;

	public GenreSheetBinding binding;
	/**
	 * Assigned only in the dialog's show listener, so it is null until the dialog has been shown.
	 */
	public BottomSheetBehavior<View> sheetBehavior; //behavior for bottom sheet
	public String className;
	public String tag;

	/**
	 * Resolved in onCreate and cleared in onDetach, so it is valid only while the sheet is
	 * attached.
	 */
	public ChipSheetListener listener;
	public ChipSelectionState selectionState;

	public interface ListenerProvider {
		ChipSheetListener getListener();
	}

	public interface ChipSheetListener {
		void onChipSelected(String title);
		default void onChipRemoved(int index) {
		}
		void onChipMoved(int from, int to);
		default void onChipAdded(ChipItemModel item) {
		}
		List<String> getAvailableTitles();
		List<String> getSelectedTitles();
		List<RemoteTopic> getRemoteTopics();
		String getSource();
		ChipInfo.ChipCounterInfo getCounterInfo();

		String getTitle();

		void removeChip(String title);

		default void onDismiss() {
		}
	}

	/**
	 * Does nothing for a null fragment or when login is required, and otherwise shows a draggable
	 * sheet on the fragment's child manager.
	 */
	public static void show(BaseFragment fragment, String tag, Class<?> cls) {
		if (fragment == null
				|| Profile.requireLoginFromFragment(fragment)
				) return;

		ChipPickerSheet chipSheet = new ChipPickerSheet();
		Bundle mBundle = new Bundle();
		mBundle.putBoolean("DISBALE_DRAG", false);
		mBundle.putString("MTAG", tag);
		mBundle.putString("MCLASS_NAME", cls.toString());
		chipSheet.setArguments(mBundle);
		chipSheet.show(fragment.getChildFragmentManager(), ChipPickerSheet.class.getSimpleName());
	}

	/**
	 * Unlike show, this never puts "MTAG", so the tag field reads as null for sheets opened this
	 * way.
	 */
	public static void showNonDraggable(Fragment fragment, Class<?> cls) {
		if (fragment == null
				|| Profile.requireLoginFromFragment(fragment)
				) return;

		ChipPickerSheet chipSheet = new ChipPickerSheet();
		Bundle mBundle = new Bundle();
		mBundle.putBoolean("DISBALE_DRAG", true);
		mBundle.putString("MCLASS_NAME", cls.toString());
		chipSheet.setArguments(mBundle);
		chipSheet.show(fragment.getChildFragmentManager(), ChipPickerSheet.class.getSimpleName());
	}

	/**
	 * Created lazily, so both onViewCreated and updateSelectedCount share one instance.
	 */
	public ChipSelectionState getSelectionState() {
		if (selectionState == null)
			selectionState = new ChipSelectionState();
		return selectionState;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dragDisabled = requireArguments().getBoolean("DISBALE_DRAG");
		className = requireArguments().getString("MCLASS_NAME");
		tag = requireArguments().getString("MTAG");
		// The parent fragment is checked first, then the context; if neither provides a listener,
		// creation fails with a RuntimeException.
		if (getParentFragment() instanceof ListenerProvider) {
			this.listener = ((ListenerProvider) getParentFragment()).getListener();
		} else if (requireContext() instanceof ListenerProvider) {
			this.listener = ((ListenerProvider) requireContext()).getListener();
		} else {
			throw new RuntimeException(requireContext() + " must implement " + ListenerProvider.class.toString());
		}
		// Since the dialog is not cancelable, the back key goes through the onBackPressed override
		// below.
		setCancelable(false);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new BottomSheetDialog(requireContext(), getTheme()) {
			@Override
			public void onBackPressed() {
				super.onBackPressed();
				// An expanded sheet collapses on back, and any other state dismisses the dialog.
				if(sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
					sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				else
					dismiss();
			}
		};
		dialog.setOnShowListener(dialog1 -> {
			View bottomSheet = Objects.requireNonNull(((BottomSheetDialog) dialog1).findViewById(R.id.design_bottom_sheet));
			sheetBehavior = BottomSheetBehavior.from(bottomSheet);
			// The peek height is computed automatically, and half expansion takes 60% of the
			// height.
			sheetBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
			sheetBehavior.setHalfExpandedRatio(0.6f);
			sheetBehavior.setHideable(false);
		});
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = (GenreSheetBinding) DataBindingUtil.inflate(inflater, R.layout.genre_bottom_sheet, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the host's listener so the detached sheet keeps no reference to it.
		listener = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		binding.selectedCount.setVisibility(dragDisabled ? View.GONE : View.VISIBLE);
		binding.closeButton.setOnClickListener(v -> dismiss());

		binding.clearButton.setOnClickListener(v -> {
			// Each title the listener reports as selected is turned into a chip model and matched
			// by equality against the adapter items.
			SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) Objects.requireNonNull(binding.chipList.getAdapter());
			Preconditions.verifyNotNull(adapter);
			for (ChipItemModel model : ChipInfo.convertToChips(listener.getSelectedTitles(), true)) {
				// A model that is not shown in the adapter gives -1 and is not deselected, but it
				// is still removed from the listener and posted.
				int index = adapter.items.indexOf(model);
				ChipItemModel existing;
				if (index == -1) {
					existing = null;
				} else {
					existing = (ChipItemModel) adapter.items.get(index);
				}
				if (existing != null) {
					existing.setSelected(false);
				}
				listener.removeChip(model.getTitle());
				ChipItemWrapper event = new ChipItemWrapper(model, false, className, tag);
				EventBus.getDefault().post(event);
			}
			// All selections are cleared at this point, so the count is reset to 0, which also
			// hides the clear button.
			updateSelectedCount(binding, 0);
		});

		binding.titleText.setText(listener.getTitle());
		binding.chipList.setNestedScrollingEnabled(false);

		// Attached with the view lifecycle owner, so the selection state follows the view rather
		// than the fragment.
		getSelectionState().attach(getViewLifecycleOwner(), binding.chipList, dragDisabled, new ChipSelectionCallback(this, listener), className, tag);
		binding.headerText.setSelected(true);
	}

	public final void updateSelectedCount(GenreSheetBinding binding, int size) {
		// Shows the count out of a fixed 10; for example, 3 gives "3/10", and the raw int is also
		// kept as the view's tag.
		binding.selectedCount.setText(size + "/" + 10);
		binding.selectedCount.setTag(size);
		binding.clearButton.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
		getSelectionState().selectionCount = size;
	}

	public static void applyChipEvent(ChipItemWrapper event, ChipListHolder holder) {
		if (holder == null) return;
		ChipItemAdapter adapter = (ChipItemAdapter) holder.binding.chipList.getAdapter();
		if (adapter == null) return;

		// An unselected event either adds an editable chip or removes a non-editable chip; a
		// selected event moves a chip.
		if (!event.selected) {
			if (event.editable) {
				adapter.addChip(event.item);
			} else {
				ChipItemModel item = event.item;
				if (item == null) return;

				// A removed chip that is currently selected clears the view model's selection
				// first, and its list index is converted to an adapter position for the
				// notification.
				int index = adapter.viewModel.getChips().indexOf(item);
				if (index == -1) return;
				if (adapter.viewModel.getChips().get(index).isSelected()) adapter.viewModel.clearSelection();
				adapter.viewModel.getChips().remove(index);
				adapter.notifyItemRemoved(adapter.toAdapterPosition(index));
			}
		} else {
			// The move reads its source from count and its target from index; for example, with 5
			// chips, count 3 and index 0 move the fourth chip to the front.
			int from = event.count;
			int to = event.index;
			if (to < adapter.viewModel.getChips().size()) {
				// Positions are converted before the list is reordered, and a target at or beyond
				// the chip count skips the move entirely.
				int fromPos = adapter.toAdapterPosition(from);
				int toPos = adapter.toAdapterPosition(to);
				HelperMethodUtil.moveItem(adapter.viewModel.getChips(), from, to);
				adapter.notifyItemMoved(fromPos, toPos);
			}
		}
	}

}
