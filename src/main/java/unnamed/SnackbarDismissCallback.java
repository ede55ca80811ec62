package unnamed;

import android.view.View;

import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * The editor's "can't leave editor until save complete" notice: once it is gone and the save has
 * ended, the edit button that stays hidden while a save runs (EditorFragment.setEditing) shows
 * again outside edit mode.
 */
public class SnackbarDismissCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public final EditorFragment fragment;

    public SnackbarDismissCallback(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        if (fragment.binding == null || fragment.getView() == null || fragment.viewModel.isSavingInProgress()) {
            return;
        }
        if (!fragment.adapter.isEditingEnabled()) {
            fragment.binding.editButton.setVisibility(View.VISIBLE);
        }
    }
}
