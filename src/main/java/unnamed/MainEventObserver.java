package unnamed;

import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.home.MainActivity;

/**
 * Opens the screens the main view model asks for (its screen events), once each.
 */
public class MainEventObserver implements Observer<Event<Class<? extends BaseFragment>>> {
    public final MainActivity activity;

    public MainEventObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Event<Class<? extends BaseFragment>> event) {
        if (event.handled) return;
        Object data = event.extra;
        Class<? extends BaseFragment> screen = event.getContentIfNotHandled();
        activity.openFragment(screen, data);
    }
}
