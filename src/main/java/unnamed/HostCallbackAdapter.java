/*
 * Forwards callbacks from a paginated list adapter to the host fragment's view model: state
 * changes and retries start a reload, and messages are shown to the user.
 */
package unnamed;

public class HostCallbackAdapter implements PaginatedModelAdapter.ErrorListener {
  public final TrashFragment host;

  public HostCallbackAdapter(TrashFragment trashFragment) {
    host = trashFragment;
  }

  @Override
  public void onStateChanged(boolean loading) {
    host.viewModel.getListViewModel().load(loading, true);
  }

  @Override
  public void onRetry() {
    // Retry passes whether the adapter already holds items as load's first argument, where a state
    // change passes its own flag.
    host.viewModel.getListViewModel().load(host.adapter.hasItems(),true);
  }

  @Override
  public void onMessage(String message) {
    host.viewModel.showMessage(message);
  }
}
