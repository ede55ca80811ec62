/*
 * A Runnable that, when run, passes the fixed value 3 to update on the presenter's view.
 */
package unnamed;

public class DelayedCallbackRunnable implements Runnable {

    public final CallbackPresenter presenter;

    public DelayedCallbackRunnable(CallbackPresenter callbackPresenter) {
        this.presenter = callbackPresenter;
    }

    @Override
    public void run() {
        presenter.view.update(3);
    }
}
