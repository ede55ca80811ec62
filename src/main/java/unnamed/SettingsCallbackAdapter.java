/*
 * Forwards PaginatedModelAdapter error events to the owner's stateView. A state change shows the
 * flag it receives, and a retry re-reads owner.listState.hasError().
 */
package unnamed;

public class SettingsCallbackAdapter implements PaginatedModelAdapter.ErrorListener {

    public final SettingsController owner;

    public SettingsCallbackAdapter(SettingsController owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(boolean isError) {
        owner.stateView.showError(isError);
    }

    @Override
    public void onRetry() {
        owner.stateView.showError(owner.listState.hasError());
    }
}
