package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A dialog fragment showing a bottom sheet, dismissed by {@link DismissOnHideCallback} once the
 * sheet is hidden.
 */
public class SheetDialogFragment extends BottomSheetDialogFragment {
}
