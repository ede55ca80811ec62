package unnamed;

import android.content.Context;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Remembers that a one-time tip was shown once its snackbar is gone, so it is not shown again.
 */
public class TipDismissListener extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public final Context context;
    public final String preferenceKey;

    public TipDismissListener(Context context, String preferenceKey) {
        this.context = context;
        this.preferenceKey = preferenceKey;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.editor.putBoolean(preferenceKey, true);
        store.editor.apply();
    }
}
