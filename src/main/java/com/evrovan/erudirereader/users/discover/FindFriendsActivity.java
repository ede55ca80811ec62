/*
 * Hosts a stack of find-people pages inside a view pager, with FindFriendsFragment as the root
 * page. Navigation is driven by the view model: every event it emits is turned into a fragment by
 * buildFragment and pushed onto PagerUtils at that class's position. Back presses go through
 * PagerUtils.handleBack, which reports page changes back to the view model. Pressing back on the
 * root page closes the activity. The pager must exist before the event observer runs, because both
 * buildFragment and the observer call getPagerUtils.
 */
package com.evrovan.erudirereader.users.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.search.utils.SearcherConfig;

import unnamed.BaseFragment;
import androidx.databinding.DataBindingUtil;
import unnamed.SimpleViewpagerWithAppbarLayoutBinding;
import unnamed.FindFriendsFragment;
import unnamed.FindFriendsViewModel;
import unnamed.FragmentCallbacks;
import unnamed.FriendsFragment;
import unnamed.FindFriendsPagerFactory;
import unnamed.Preconditions;
import unnamed.PresenterFactory;
import unnamed.SearchFragment;
import androidx.lifecycle.ViewModelProvider;

public class FindFriendsActivity extends BaseActivity {

    public SimpleViewpagerWithAppbarLayoutBinding binding;
    public PagerUtils pagerUtils;
    public FindFriendsViewModel viewModel;

    public PagerUtils getPagerUtils() {
        return pagerUtils;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FindFriendsActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Builds a page without the replace flag. The chosen class and argument are still recorded
     * through saveState.
     */
    public FragmentCallbacks createFragment(Class clazz, Object arg) {
        return buildFragment(clazz, false, arg);
    }

    @Override
    public void onBackPressed() {
        // When the shown page is the root FindFriendsFragment, the callback returns true and
        // finishes the activity. For other pages it returns false, and page changes are forwarded
        // to the view model so its state follows the pager.
        getPagerUtils().handleBack(new PagerUtils.PageSwitchCallback() {
            @Override
            public void onPageSelected(Class<? extends BaseFragment> clazz, Object arg1) {
                viewModel.selectPage(clazz, arg1);
            }

            @Override
            public boolean onBackPressed(BaseFragment listener) {
                if (listener instanceof FindFriendsFragment) {
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProvider returns the same view model after a configuration change, so its
        // events outlive this activity instance.
        viewModel = new ViewModelProvider(this).get(FindFriendsViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.simple_viewpager_with_appbar_layout);
        binding.includedBinding.title.setText(getResources().getString(R.string.find_people));
        binding.includedBinding.backButton.setOnClickListener(v -> onBackPressed());

        // The pager is created before the observer below is registered, since every event handler
        // and buildFragment go through it.
        pagerUtils = new PagerUtils(new FragmentPagerAdapterUtil(this, binding.viewPager, null), FindFriendsFragment.class, new FindFriendsPagerFactory(this));

        viewModel.getEvents().observe(this, fragmentViewEvent -> {
            boolean replace = fragmentViewEvent.replace;
            // A replace event names its target in fragmentClass. Any other event carries the class
            // itself as its content.
            Class clazz = (Class) (replace ? fragmentViewEvent.fragmentClass : fragmentViewEvent.getContent());
            FragmentCallbacks fragment = buildFragment(clazz, replace, fragmentViewEvent.arguments);
            // buildFragment returns null for any class it does not map, so an unmapped class stops
            // here instead of being pushed.
            Preconditions.checkNotNull(fragment, "replacement must not be null");
            getPagerUtils().pushPage(fragment, getPagerUtils().positionOf(clazz), clazz);
        });

        // Loading happens only when the view model has no event yet. After recreation the retained
        // event is replayed to the observer, so load is not repeated.
        if (viewModel.getEvents().getValue() == null) {
            viewModel.load();
        }

    }

    /**
     * Records the class and argument in the pager state before mapping, even when no fragment
     * results. PresenterFactory maps to a SearchFragment, and its argument must be a
     * SearcherConfig or the cast throws. FindFriendsFragment maps to a FriendsFragment. Every
     * other class gives null.
     */
    public FragmentCallbacks buildFragment(Class<? extends BaseFragment> clazz, boolean replace, Object arg) {
        getPagerUtils().saveState(clazz, arg);

        if (clazz.equals(PresenterFactory.class)) {
            SearcherConfig config = (SearcherConfig) arg;
                FragmentCallbacks search = new SearchFragment(this, replace, config);
                return search;
        }

        if (clazz.equals(FindFriendsFragment.class)) {
            FragmentCallbacks search = new FriendsFragment(this, replace);
            return search;
        }


        return null;
    }

    /**
     * Shifts only the app bar vertically, in pixels; the pager itself is not moved.
     */
    public void setContentTranslationY(int translationY) {
        binding.appBarLayout.setTranslationY(translationY);
    }

}
