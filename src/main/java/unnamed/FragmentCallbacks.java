package unnamed;

/**
 * The presenter of one page of a pager (PagerUtils): it makes the page's fragment and is told
 * when the page is pushed, bound, shown, left, released and done switching.
 */
public interface FragmentCallbacks {

    /** The page's presenter was made (a step pages leave to FragmentCallbacksDefaults). */
    default void onCreate() {
    }

    /** The page is about to be shown. */
    void onStart();

    /** A new fragment of the page's class, with its arguments. */
    BaseFragment createFragment(Class<? extends BaseFragment> pageClass);

    /** The page's fragment exists at its position in the pager. */
    default void bindFragment(BaseFragment fragment) {
    }

    /** The page's fragment has a view (called each time its view is created). */
    default void onFragmentReady(BaseFragment fragment) {
    }

    /** Another page is being shown over this one. */
    default void onFragmentDetached(BaseFragment fragment) {
    }

    /** The page's fragment was destroyed; the presenter is dropped. */
    default void onRelease() {
    }

    /** The switch to this page has finished. */
    default void onComplete() {
    }
}
