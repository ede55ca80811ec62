/*
 * A tab fragment that hosts a view pager of pages and a header. The view model holds the current
 * page. Page events from it are turned into page callbacks by createPage, then pushed into the
 * pager. The pager helper exists only from onViewCreated on. onPreload and onReload reach the
 * current page through it. The header shows a badge count from MainActivity and read-path tabs
 * that applyReadPaths orders and titles whenever the user or the chosen paths change.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.Subscribe;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;

import java.util.List;
import java.util.Objects;

public class PathsFragment extends BaseFragment implements PageHost, UserStatusViewModel.UserChangeListener {
    public MainFragmentLayoutBinding binding;
    public MainFragmentViewModel viewModel;
    public PagerUtils pagerUtils;

    public MainFragmentViewModel getViewModel() {
        return viewModel;
    }

    // Static entry point for building a page of this fragment from outside
    public static FragmentCallbacks createPageFor(PathsFragment fragment, Class type, Object data) {
        return fragment.createPage(type, data);
    }

    public final FragmentCallbacks createPage(Class<? extends BaseFragment> type, Object data) {
        // State is saved before the type is matched, so it is saved even when no page can be built
        // and null comes back.
        pagerUtils.saveState(type, data);
        // Each known fragment class maps to its own page callback, and data is cast to the type
        // that page expects; data of another type throws ClassCastException.
        if (type.equals(HomeFragment.class)) {
            return new HomePage(this);
        } else if (type.equals(ContentListFragment.class)) {
            final UserModel userModel = (UserModel) data;
            return new ContentListPage(this, userModel);
        } else if (type.equals(RelatedContentFragment.class)) {
            final String chosenPath = (String) data;
            return new LoadingCallback(this, chosenPath);
        } else if (type.equals(DetailFragment.class)) {
            final String chosenPath = (String) data;
            return new DetailPage(this, chosenPath);
        } else if (type.equals(TopicPresenter.class)) {
            final String category = (String) data;
            return new CategoryPage(this, category);
        } else if (getActivity() instanceof PageFactoryProvider) {
            return ((PageFactoryProvider) getActivity()).getPageFactory().createPage(type, data, PathsFragment.class);
        } else {
            return null;
        }
    }

    @Override
    public PagerUtils getPagerUtils() {
        return pagerUtils;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes; init runs on every onCreate.
        viewModel = new ViewModelProvider(this).get(MainFragmentViewModel.class);


        (viewModel).init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as onCreateView requires.
        binding = (MainFragmentLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.main_fragment_layout, container, false);
        return binding.root;
    }

    @Override
    public void onPreload() {
        // Forwards the preload to the page currently shown, if there is one.
        BaseFragment prevFragment = getPagerUtils().getCurrentFragment();
        if (prevFragment != null)
            prevFragment.onPreload();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built here rather than in onCreate because it needs the inflated view pager;
        // HomeFragment is the root page.
        pagerUtils = new PagerUtils(new FragmentPagerAdapterUtil(this, binding.viewPager, null),
                HomeFragment.class,
                new FragmentPagerCallbacks(this));

        (viewModel).setRootPage(pagerUtils.rootPage);

        // Home is opened only when the view model holds no page, so a page kept across recreation
        // stays open.
        if ((viewModel).getCurrentPage() == null)
            (viewModel).openPage(HomeFragment.class, null);

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getViewModel3().getBadgeCount().observe(getViewLifecycleOwner(), (Integer integer) -> {
                // The badge shows only for a non-zero count while the root page is current: a
                // count of 5 on the root page shows it, and the same count on a detail page hides
                // it.
                binding.header.statusView.setVisibility((integer != 0 && (viewModel).getCurrentPage().equals((viewModel).getRootPage()) ? View.VISIBLE : View.GONE));
                // The tag is null for zero and true otherwise.
                binding.header.statusView.setTag(integer == 0 ? null : true);
                // Counts of 100 or more show "...": 120 shows "...", while 42 shows "42".
                binding.header.statusView.setText(String.valueOf(integer >= 100 ? "..." : integer));
            });
            // The header's menu icon opens the start panel, its bell the notifications (end panel).
            HomeFragment.showRootHeader(this, binding.header);
        } else
            binding.header.statusView.setVisibility(View.GONE);

        (viewModel).getPageEvents().observe(getViewLifecycleOwner(), event -> {
            // An unhandled event is consumed; an already handled one reuses its content, so an
            // observer attached again replays the last page.
            Class type = (Class) (!event.handled ? event.getContentIfNotHandled() : event.content);
            // A type createPage cannot build throws NullPointerException here, before the
            // Preconditions check.
            FragmentCallbacks replacement = Objects.requireNonNull(createPage(type, event.extra));
            Preconditions.checkNotNull(replacement, "replacement must not be null");
            // The page goes into the pager at the position registered for its type.
            pagerUtils.pushPage(replacement, pagerUtils.positionOf(type), type);
        });
    }

    @Override
    public BookEditBinding getBinding() {
        return binding.header;
    }

    public final void applyReadPaths(List<String> whichRead, boolean animate) {
        // When a currently chosen path is dropped, the selection moves to the other one: with
        // paths [Books, Insights] and whichRead [Insights], Insights becomes selected.
        if ((viewModel).getReadPaths().contains("Books") && !whichRead.contains("Books"))
            (viewModel).selectReadPath("Insights");
        else if ((viewModel).getReadPaths().contains("Insights") && !whichRead.contains("Insights"))
            (viewModel).selectReadPath("Books");
        binding.header.setTags(whichRead);
        // The title follows the selection after any switch above, and the new list is stored only
        // afterwards.
        binding.header.setTitle((viewModel).getSelectedReadPath());
        (viewModel).setReadPaths(whichRead);
        // With animation, reorderTabs is posted so it runs after the animated layout change has
        // been queued; without it, the tabs are reordered at once.
        if (animate) {
            LayoutChangeAnimator.animate(binding.header.genreLayout, null);
            binding.viewPager.post(this::reorderTabs);
        } else
            reorderTabs();
    }

    @Override
    public void onUserUpdated(UserEntity oldUser, UserModel newUser) {
        // Every user update reapplies the user's chosen read paths with animation.
        applyReadPaths(newUser.getChosenReadPaths(), true);

    }

    @Subscribe
    public void onReadPathChanged(InsightViewModel.ChosenPathsEvent event) {
        applyReadPaths(event.chosenPaths, true);
    }

    // Moves the tab of the preferred read path to the first position
    public final void reorderTabs() {
        // Insights alone moves the Insights tab from index 1 to the front. Any set containing
        // Books moves the Books tab there. A tab already at the front is left in place because
        // only index 1 is checked.
        if ((viewModel).getReadPaths().contains("Insights") && !(viewModel).getReadPaths().contains("Books")) {
            if (binding.header.genreLayout.getChildAt(1).getTag().equals(getResources().getString(R.string.Insights))) {
                View firstReadPath = binding.header.genreLayout.getChildAt(1);
                binding.header.genreLayout.removeViewAt(1);
                binding.header.genreLayout.addView(firstReadPath, 0);
            }
        } else if ((viewModel).getReadPaths().contains("Books") && (viewModel).getReadPaths().contains("Insights") || ((viewModel).getReadPaths().contains("Books") && !(viewModel).getReadPaths().contains("Insights"))) {
            if (binding.header.genreLayout.getChildAt(1).getTag().equals(getResources().getString(R.string.books))) {
                View firstReadPath = binding.header.genreLayout.getChildAt(1);
                binding.header.genreLayout.removeViewAt(1);
                binding.header.genreLayout.addView(firstReadPath, 0);
            }
        }
    }

    @Override
    public boolean handleBack() {
        // When back switches to another page, the view model opens that page so its current page
        // matches the pager.
        return pagerUtils.handleBack(new PagerUtils.PageSwitchCallback() {
            @Override
            public void onPageSelected(Class<? extends BaseFragment> page, Object data) {
                (viewModel).openPage(page, data);
            }
        });
    }

    @Override
    public void openFragment(Class<? extends BaseFragment> page, Object data) {
        (viewModel).openPage(page, data);
    }

    /** Opens the pages that the lists inside this tab ask for, in this fragment's pager. */
    public MainNavigator getNavigator() {
        // Each call on the navigator goes to openFragment.
        return this::openFragment;
    }

    @Override
    public void onReload() {
        // Forwards the reload to the current page once the pager exists.
        if (getPagerUtils() != null)
            getPagerUtils().getCurrentFragment().onReload();
    }
}
