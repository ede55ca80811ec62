/*
 * Passes error-listener events on to a host fragment. State changes and retries call the adapter's
 * refresh, and messages go to HelperMethodUtil.showMessage.
 */
package unnamed;

import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class SettingsFragmentCallbacks implements PaginatedModelAdapter.ErrorListener {
    public final SettingsHostFragment fragment;

    public SettingsFragmentCallbacks(SettingsHostFragment hostFragment) {
        fragment = hostFragment;
    }

    @Override
    public void onStateChanged(boolean loading) {
        fragment.adapter.refresh(loading, true);
    }

    @Override
    public void onMessage(String message) {
        HelperMethodUtil.showMessage(message, fragment.requireActivity());
    }

    @Override
    public void onRetry() {
        // A retry refreshes at the pager's current position, with the same true flag that
        // onStateChanged passes.
        fragment.adapter.refresh(fragment.pager.getPosition(), true);
    }
}
