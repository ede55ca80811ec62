/*
 * Base for the app's fragments: it ties an EventBus subscription, a single loading dialog and a
 * user-status listener to the fragment lifecycle. Registration is attempted in onAttach, onCreate,
 * onViewCreated and onResume, and all three are torn down in onDetach. Child fragments are tagged
 * by class name, so showChildFragment reuses an existing child of the same class. Back presses and
 * page visibility are routed to overridable hooks, and the base versions do nothing or report
 * false.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;

public abstract class BaseFragment extends Fragment implements UserStatusViewModel.UserChangeListener, FragmentEventListener {
    public boolean attached;
    /**
     * At most one dialog is held: showLoading replaces it, dismissLoading clears it, and onResume
     * shows it again if it is still set.
     */
    public FragmentLoadingDialog loadingDialog;
    public int position;
    public int currentPosition;

    public void dismissLoading() {
        if (this.loadingDialog != null) {
            // The listener is cleared before dismissing so the closing dialog no longer reports
            // events back to this fragment.
            this.loadingDialog.fragmentEventListener = null;
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public int getPosition() {
        return this.position;
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    public void showLoading() {
        // Any earlier dialog is dismissed first, so repeated calls never leave two dialogs open.
        dismissLoading();
        this.loadingDialog = new FragmentLoadingDialog(getActivity());
        this.loadingDialog.fragmentEventListener = this;
        this.loadingDialog.show();
    }

    public boolean isBaseActivityReady() {
        // This is false when there is no host activity; otherwise the host must be a BaseActivity,
        // because getBaseActivity casts.
        return getBaseActivity() != null && getBaseActivity().hasLinkRequest();
    }

    /** Whether this screen was opened to pick content for a link (its taps share, not open). */
    public boolean isShareMode() {
        return isBaseActivityReady();
    }

    public boolean isAttached() {
        return this.attached;
    }

    /** Whether the host has a network connection (false while detached). */
    public boolean isNetworkAvailable() {
        return isActivityLoaded();
    }

    public boolean isActivityLoaded() {
        if (getActivity() != null) {
            // getBaseActivity casts, so this branch assumes the host is a BaseActivity.
            return getBaseActivity().isNetworkAvailable();
        }
        return false;
    }

    public final void registerEventBus() {
        // EventBus throws when the same subscriber registers twice, so the isRegistered check lets
        // the four lifecycle methods call this repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void showChildFragment(BaseFragment baseFragment, int containerViewId) {
        // Children are tagged by their class name, so an already present child of the same class
        // is used in place of the passed instance.
        if (findChildFragment(getFragmentTag(baseFragment.getClass())) != null) {
            baseFragment = findChildFragment(getFragmentTag(baseFragment.getClass()));
        }
        Preconditions.checkNotNull(baseFragment);
        // An existing child that is already added is left as it is, so no second transaction is
        // committed.
        if (!baseFragment.isAdded()) {
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            beginTransaction.add(containerViewId, baseFragment, getFragmentTag(baseFragment.getClass()));
            // 4099 is FragmentTransaction.TRANSIT_FRAGMENT_FADE.
            beginTransaction.setTransition(4099);
            beginTransaction.commit();
        }
    }

    /**
     * With updateCurrent false, only position changes and currentPosition keeps its old value.
     */
    public void setPosition(int position, boolean updateCurrent) {
        this.position = position;
        if (updateCurrent) {
            setCurrentPosition(position);
        }
    }

    public BaseFragment findChildFragment(String tag) {
        return (BaseFragment) getChildFragmentManager().findFragmentByTag(tag);
    }

    public void propagateVisibility(boolean visible) {
        for (Fragment next : getChildFragmentManager().getFragments()) {
            // Only visible BaseFragment children are visited, and the base method does nothing but
            // recurse, so the call reaches every visible descendant chain.
            if (next instanceof BaseFragment && next.isVisible()) {
                ((BaseFragment) next).propagateVisibility(visible);
            }
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void onAttach(Context context) {
        this.attached = true;
        super.onAttach(context);
        registerEventBus();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        // The user listener is added only when the host is a BaseActivity with a view model;
        // onDetach removes it again.
        if ((getActivity() instanceof BaseActivity) && getBaseActivity() != null && getBaseActivity().getViewModel() != null) {
            getBaseActivity().getViewModel().addUserListener((UserStatusViewModel.UserChangeListener) this);
        }
    }

    public void onDetach() {
        // Teardown mirrors attach and create: it unsubscribes from EventBus, drops the user
        // listener and closes any loading dialog.
        this.attached = false;
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if ((getActivity() instanceof BaseActivity) && getBaseActivity() != null) {
            getBaseActivity().getViewModel().removeUserListener(this);
        }
        dismissLoading();
    }

    public void onResume() {
        super.onResume();
        registerEventBus();
        // A dialog that survived pause is shown again and reconnected to this fragment.
        if (this.loadingDialog != null) {
            this.loadingDialog.show();
            this.loadingDialog.fragmentEventListener = this;
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();
    }

    public void onPreload() {
    }

    public boolean handleBack() {
        return false;
    }

    public boolean handleBackPressed() {
        return handleBack();
    }

    /** Back was pressed while this fragment is the shown page: true when it used the press. */
    public boolean onBackPressed() {
        return handleBack();
    }

    /** The fragment's page (a tab or a pushed page) has become the visible one: it preloads its content. */
    public void onFragmentVisible() {
        onPreload();
    }

    public void onReload() {
    }

    /** The fragment's views are bound and its observers set (called at the end of onViewCreated). */
    public void onViewsReady() {
    }

    @Subscribe
    public void defaultSubscription(Object event) {
    }

    public String getFragmentTag(Class<? extends BaseFragment> cls) {
        return cls.getName();
    }

    /**
     * The fragment is built through its public no-argument constructor and gets bundle as its
     * arguments; the reflective exceptions are only printed.
     */
    public static <M extends BaseFragment> M newInstance(Class<? extends M> cls, Bundle bundle) {
        M instance = null;
        try {
            instance = cls.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e2) {
            e2.printStackTrace();
        }
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onResultEvent(int requestCode, int resultCode) {
        if (getActivity() != null) {
            // The result is broadcast on the default EventBus with the request code, the result
            // code and the host activity's class.
            EventBus.getDefault().post(new ViewTypeKey(requestCode, resultCode, requireActivity().getClass()));
        }
    }

    @Override
    public void onUserUpdated(UserEntity userEntity, UserModel userModel) {

    }
}
