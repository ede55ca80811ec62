/*
 * Load callback that stops the presenter's refresh spinner once loading succeeds.
 */
package unnamed;

public class SwipeRefreshTask extends LoadListener<Void> {

  public final PlaybackPresenter host;

  public SwipeRefreshTask(PlaybackPresenter host) {
    this.host = host;
  }

  @Override
  public void onSuccess() {
    host.binding.refreshLayout.setRefreshing(false);
  }
}
