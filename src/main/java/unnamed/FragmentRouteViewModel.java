/*
 * Publishes requests to show a fragment class, optionally with arguments, as Event objects on an
 * EventLiveData. Observers receive them through getFragmentLiveData, and getCurrentFragmentClass
 * reads the latest event's class, or null before any navigation.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public class FragmentRouteViewModel extends ViewModelBase {

    public EventLiveData<Event<Class<? extends BaseFragment>>> currentFragment = new EventLiveData<>();

    public void navigate(Class<? extends BaseFragment> fragmentClass) {
        navigateWithArgs(fragmentClass, null);
    }

    public void navigateWithArgs(Class<? extends BaseFragment> fragmentClass, Object args) {
        currentFragment.publish(new Event<>(fragmentClass, args));
    }

    public LiveData<Event<Class<? extends BaseFragment>>> getFragmentLiveData() {
        return currentFragment;
    }

    public Class<? extends BaseFragment> getCurrentFragmentClass() {
        return currentFragment.current() == null ? null : currentFragment.current().content;
    }
}
