/*
 * Maps DashboardHost.Callback onto a screen's own method names. Each default override forwards
 * straight to one of the five abstract methods, so an implementing screen supplies only those.
 * onTextChanged and showMessage both end in showToast.
 */
package unnamed;

/**
 * A screen that hosts its fragments under a {@link DashboardHost} toolbar (FragmentActivity): the
 * toolbar's callbacks under the names that screen gives them.
 */
public interface ToolbarHost extends DashboardHost.Callback {
    DashboardHost getToolbarDelegate();

    void goBack();

    void dispatchToFragment(Class<? extends BaseFragment> fragmentClass, Object param);

    void showToast(CharSequence text);

    BookEditBinding getFragmentConfig(Class<? extends BaseFragment> fragmentClass);

    @Override
    default DashboardHost getConnectivityHelper() {
        // The connectivity helper is the toolbar delegate itself.
        return getToolbarDelegate();
    }

    @Override
    default void handleBackPress() {
        goBack();
    }

    @Override
    default void openFragment(Class<? extends BaseFragment> fragmentClass, Object param) {
        dispatchToFragment(fragmentClass, param);
    }

    @Override
    default BookEditBinding getToolbarState(Class<? extends BaseFragment> fragmentClass) {
        return getFragmentConfig(fragmentClass);
    }

    @Override
    default void onTextChanged(CharSequence text) {
        // Changed text is only shown as a toast.
        showToast(text);
    }

    @Override
    default void showMessage(String message) {
        showToast(message);
    }
}
