package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * The base of the app's full-window dialogs (loading, full screen).
 */
public abstract class BaseDialogFragment extends DialogFragment {
}
