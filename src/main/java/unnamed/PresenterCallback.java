/*
 * Forwards list-loading state changes, messages and retries to the owning presenter's stateHolder.
 * onStateChanged passes the given canRetry flag, while onRetry asks the presenter's source; both
 * pass true as the second argument.
 */
package unnamed;

/**
 * Presenter Callback Listener : implements Listener to receive update state
 */
public class PresenterCallback implements PaginatedModelAdapter.ErrorListener {

        public final ListPresenter owner;

        public PresenterCallback(ListPresenter owner) {
            this.owner = owner;
        }

        @Override
        public void onStateChanged(boolean canRetry) {
            owner.stateHolder.update(canRetry, true);
        }

        @Override
        public void onMessage(String errMsg) {
            owner.stateHolder.showMessage(errMsg);
        }

        @Override
        public void onRetry() {
            owner.stateHolder.update(owner.source.canRetry(), true);
        }
    }
