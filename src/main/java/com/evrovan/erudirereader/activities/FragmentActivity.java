/*
 * Hosts one fragment chosen at run time. startFromFragment and startFromActivity put the fragment
 * class name under the "type" extra and start this screen for a result. onCreate then builds that
 * class by reflection into the container, or finishes if the extra is missing or the class cannot
 * be loaded or built. The loaded class is kept in type and used to find the current fragment.
 * Toolbar-host calls for pager utilities, dispatching and fragment config are forwarded to that
 * fragment when it implements ToolbarListener, and back presses reach it first.
 */
package com.evrovan.erudirereader.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.base.BaseActivity;

import unnamed.DashboardHost;
import unnamed.BaseFragment;
import unnamed.BookEditBinding;
import unnamed.HostActivity;
import unnamed.ToolbarListener;
import unnamed.ToolbarHost;

public class FragmentActivity extends BaseActivity implements ToolbarHost, DashboardHost.Callback {


    public DashboardHost delegate;

    /**
     * Set only once the class name loads; getCurrentFragment looks the hosted fragment up by this
     * class.
     */
    public Class<? extends BaseFragment> type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_holder_layout);

        Intent intent = getIntent();
        String clazz = null;

        if (intent != null && intent.hasExtra("type"))
            clazz = intent.getStringExtra("type");
        else finish();

        // Calling finish() does not end onCreate, so the null check below is still needed to skip
        // the reflection step.
        if (clazz == null) finish();


        if (clazz != null) {
            try {
                type = (Class<? extends BaseFragment>) Class.forName(clazz);
                // newInstance needs an accessible no-argument constructor; any exception from
                // loading or building the fragment ends the activity.
                addFragment(type.newInstance(), R.id.container);
            } catch (Exception e) {
                finish();
            }
        }

    }



    @Override
    public PagerUtils getPagerUtils() {
        Fragment fragment = getCurrentFragment();

        if (fragment instanceof ToolbarListener)
            return ((ToolbarListener) fragment).getPagerUtils();
        else
            throw new RuntimeException(fragment.toString() + " must implement MainToolbarListener");

    }


    public static void startFromFragment(Fragment home, Intent intent,
                                         Class<? extends Fragment> fragmentClass, int RC) {

        // A fragment without a context cannot build the intent, so the launch is skipped and
        // nothing is reported.
        if (home.getContext() == null) return;


        if (intent == null)
            intent = new Intent(home.getContext(), FragmentActivity.class);
        else
            intent.setComponent(new ComponentName(home.getContext(), FragmentActivity.class));

        intent.putExtra("type", fragmentClass.getName());
        home.startActivityForResult(intent, RC);
    }


    public static void startFromActivity(HostActivity activity, Intent intent,
                                         Class<? extends Fragment> fragmentClass, int RC) {

        if (intent == null)
            intent = new Intent(activity, FragmentActivity.class);
        else
            intent.setComponent(new ComponentName(activity, FragmentActivity.class));

        intent.putExtra("type", fragmentClass.getName());
        activity.startActivityForResult(intent, RC);

    }


    public BaseFragment getCurrentFragment() {
        return findFragmentByClass(type);
    }


    @Override
    public DashboardHost getToolbarDelegate() {
        // Created on first request and reused afterwards.
        if (delegate == null) delegate = new DashboardHost(this);
        return delegate;
    }

    @Override
    public void goBack() {
        onBackPressed();
    }


    @Override
    public void dispatchToFragment(Class<? extends BaseFragment> fClass, Object param) {
        // Only fragments implementing ToolbarListener can take dispatched calls; any other
        // fragment type raises a RuntimeException here and in the two sibling forwarders.
        Fragment fragment = getCurrentFragment();

        if (fragment instanceof ToolbarListener)
            ((ToolbarListener) fragment).dispatchToFragment(fClass, param);
        else
            throw new RuntimeException(fragment.toString() + " must implement MainToolbarListener");

    }


    @Override
    public void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public BookEditBinding getFragmentConfig(Class<? extends BaseFragment> context) {
        Fragment fragment = getCurrentFragment();

        if (fragment instanceof ToolbarListener)
            return ((ToolbarListener) fragment).getFragmentConfig();
        else
            throw new RuntimeException(fragment.toString() + " must implement MainToolbarListener");

    }


    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }


    @Override
    public void onBackPressed() {
        // The fragment gets the first chance; when handleBack returns true the back press is
        // consumed and the activity stays open.
        if (getCurrentFragment().handleBack())
            return;
        super.onBackPressed();
    }
}
