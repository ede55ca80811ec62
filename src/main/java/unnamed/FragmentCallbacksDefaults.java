/*
 * Gives a FragmentCallbacks implementation static hooks to forward to, one per lifecycle step.
 * Every method here has an empty body and ignores both the callbacks and any fragment passed, so
 * calling one changes no state.
 */
package unnamed;

/**
 * What a page's {@link FragmentCallbacks} do for a step they leave to the interface: nothing. Pages
 * whose hooks only forward a step here call these.
 */
public final class FragmentCallbacksDefaults {

    /**
     * The class holds only static methods, so it is never instantiated.
     */
    private FragmentCallbacksDefaults() {
    }

    public static void onStart(FragmentCallbacks callbacks) {
    }

    public static void onCreate(FragmentCallbacks callbacks) {
    }

    public static void onPrepare(FragmentCallbacks callbacks) {
    }

    public static void onResume(FragmentCallbacks callbacks) {
    }

    public static void onCancel(FragmentCallbacks callbacks) {
    }

    public static void onComplete(FragmentCallbacks callbacks) {
    }

    /**
     * The two-argument hooks also take the page's fragment and ignore it in the same way.
     */
    public static void onAttached(FragmentCallbacks callbacks, BaseFragment fragment) {
    }

    public static void onDetached(FragmentCallbacks callbacks, BaseFragment fragment) {
    }

    public static void onShown(FragmentCallbacks callbacks, BaseFragment fragment) {
    }

    public static void onResumeWith(FragmentCallbacks callbacks, BaseFragment fragment) {
    }

    public static void onStartWith(FragmentCallbacks callbacks, BaseFragment fragment) {
    }

    public static void onFragmentAttached(FragmentCallbacks callbacks, BaseFragment fragment) {
    }

    public static void onFragmentDetached(FragmentCallbacks callbacks, BaseFragment fragment) {
    }

    public static void onFragmentCreated(FragmentCallbacks callbacks, BaseFragment fragment) {
    }

    public static void onFragmentDestroyed(FragmentCallbacks callbacks, BaseFragment fragment) {
    }
}
