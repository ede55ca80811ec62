/*
 * Supplies default bodies for callback interfaces as static methods. The FragmentCallbacks
 * lifecycle hooks do nothing. getEvents returns the callback's own getAdsState() value.
 * createHandle builds a fragment of the requested class through BaseFragment.newInstance, passing
 * null as the second argument.
 */
package unnamed;

public final class CallbackDefaults {
    /** The events owner a BaseViewModel.Callback gives by default: its host activity. */
    public static androidx.lifecycle.LifecycleOwner getEvents(BaseViewModel.Callback callback) {
        return callback.getAdsState();
    }

    public static void onStart(FragmentCallbacks fragmentCallbacks) {
    }

    public static void onStartWith(FragmentCallbacks fragmentCallbacks, BaseFragment baseFragment) {
    }

    public static void onResume(FragmentCallbacks fragmentCallbacks) {
    }

    public static void onResumeWith(FragmentCallbacks fragmentCallbacks, BaseFragment baseFragment) {
    }

    public static void onStop(FragmentCallbacks fragmentCallbacks) {
    }

    public static void onStopWith(FragmentCallbacks fragmentCallbacks, BaseFragment baseFragment) {
    }

    public static BaseFragment createHandle(FragmentCallbacks fragmentCallbacks, Class cls) {
        return BaseFragment.newInstance(cls, null);
    }
}
