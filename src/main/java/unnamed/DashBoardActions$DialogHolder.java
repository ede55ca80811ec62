package unnamed;

import androidx.lifecycle.Observer;

/**
 * An observer of a loading event that keeps the loading dialog it shows, so the dialog can be
 * closed when its screen goes away.
 */
public abstract class DashBoardActions$DialogHolder implements Observer<Event<Boolean>> {

    public LoadingDialog loadingDialog;
}
