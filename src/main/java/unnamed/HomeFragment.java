package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.customviews.viewpager.MyViewPager;
import com.evrovan.erudirereader.home.MainActivity;

/**
 * The Home tab of the main screen: a stack of pages under the main toolbar whose first page is
 * the feed; toolbar events push further pages on it, made by the activity's {@link DashboardHost}
 * under this tab's header. As the Paths tab's root page (PathsFragment's HomePage, with a read path
 * argument) it shows that read path's section instead.
 */
public class HomeFragment extends BaseFragment implements MainToolbarListener, PagerUtils.PageFactory {
    public MainFragmentLayoutBinding binding;
    public MyViewPager viewPager;
    public PagerUtils pagerUtils;
    private int sectionId;

    /** The first page of the stack. */
    public Class<? extends BaseFragment> getRootPage() {
        return HomeFeedFragment.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getReadPath() != null) {
            FrameLayout section = new FrameLayout(inflater.getContext());
            if (sectionId == 0)
                sectionId = savedInstanceState != null ? savedInstanceState.getInt("sectionId", View.generateViewId()) : View.generateViewId();
            section.setId(sectionId);
            return section;
        }
        binding = (MainFragmentLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.main_fragment_layout, container, false);
        viewPager = binding.viewPager;
        return binding.root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sectionId != 0) outState.putInt("sectionId", sectionId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getReadPath() != null) {
            if (getChildFragmentManager().findFragmentByTag(DetailFragment.READ_PATH) == null)
                DetailFragment.showSection(this, getReadPath());
            return;
        }
        pagerUtils = new PagerUtils(new FragmentPagerAdapterUtil(this, viewPager, null), getRootPage(), this);
        // The root page opens on first start; a restored pager keeps its pages.
        if (pagerUtils.adapter.getCount() == 0)
            onMainToolbarEvent(getRootPage(), null);
        showRootHeader(this, binding.header);
        // The unread badge beside the bell, as PathsFragment binds it on the Paths tab: shown on the root page only.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).getViewModel3().getBadgeCount().observe(getViewLifecycleOwner(), (Integer integer) -> {
                binding.header.statusView.setVisibility(integer != 0 && viewPager.getCurrentItem() == 0 ? View.VISIBLE : View.GONE);
                binding.header.statusView.setTag(integer == 0 ? null : true);
                binding.header.statusView.setText(String.valueOf(integer >= 100 ? "..." : integer));
            });
    }

    /**
     * A main-screen tab's header as its root page shows it (here and on the Paths tab, PathsFragment),
     * given back when a pushed page that set its own title and icons is left: no page title or back
     * icon, the menu icon opens the start panel, the bell the notifications (end panel).
     */
    public static void showRootHeader(BaseFragment tab, BookEditBinding header) {
        if (!(tab.getActivity() instanceof MainActivity)) return;
        MainViewModel mainViewModel = ((MainActivity) tab.requireActivity()).getMainViewModel();
        header.contentLayout.setVisibility(View.VISIBLE);
        header.genreLayout.setVisibility(View.VISIBLE);
        header.viewModelBinding.titleView.setText(null);
        header.viewModelBinding.overflowView.setVisibility(View.GONE);
        header.viewModelBinding.menuIcon.setVisibility(View.VISIBLE);
        header.viewModelBinding.menuIcon.setImageResource(R.drawable.ic_menu_24dp);
        header.viewModelBinding.menuIcon.setOnClickListener(v -> mainViewModel.openPanel(true));
        header.viewModelBinding.forwardIcon.setVisibility(View.VISIBLE);
        header.viewModelBinding.forwardIcon.setImageResource(R.drawable.ic_notification_outline);
        header.viewModelBinding.forwardIcon.setOnClickListener(v -> mainViewModel.openPanel(false));
        header.statusView.setVisibility(header.statusView.getTag() != null ? View.VISIBLE : View.GONE);  // the unread badge, tagged while there is a count
    }

    /** The read path whose section this page shows as the Paths tab's root page (HomePage); null on the Home tab. */
    public String getReadPath() {
        return getArguments() == null ? null : getArguments().getString(DetailFragment.READ_PATH);
    }

    /** Shows the read path's section in place of the one shown (the Paths tab's header tabs) and preloads it. */
    public void showReadPath(String readPath) {
        requireArguments().putString(DetailFragment.READ_PATH, readPath);
        if (getView() == null) return;
        DetailFragment.showSection(this, readPath);
        getChildFragmentManager().executePendingTransactions();
        onPreload();
    }

    /** As the Paths tab's root page, forwards the preload to the read path's section. */
    @Override
    public void onPreload() {
        Fragment section = getChildFragmentManager().findFragmentByTag(DetailFragment.READ_PATH);
        if (section instanceof BaseFragment) ((BaseFragment) section).onPreload();
    }

    @Override
    public FragmentCallbacks createPresenter(Class<? extends BaseFragment> pageClass, Object savedState) {
        if (pageClass.equals(getRootPage()))
            return new FragmentCallbacks() {
                @Override
                public void onStart() {
                    showRootHeader(HomeFragment.this, binding.header);
                }

                @Override
                public BaseFragment createFragment(Class<? extends BaseFragment> page) {
                    return BaseFragment.newInstance(page, null);
                }
            };
        return ((DashboardHost.Callback) requireActivity()).getConnectivityHelper().createPresenter(pageClass, savedState, getClass());
    }

    @Override
    public void releasePresenter(Class<? extends BaseFragment> pageClass) {
    }

    @Override
    public PagerUtils getPagerUtils() {
        return pagerUtils;
    }

    /** The header that the pushed pages' presenters set up. */
    @Override
    public BookEditBinding getToolbarState() {
        return binding.header;
    }

    @Override
    public void onMainToolbarEvent(Class<? extends BaseFragment> destination, Object data) {
        pagerUtils.pushPage(createPresenter(destination, data), pagerUtils.positionOf(destination), destination);
    }

    @Override
    public boolean handleBack() {
        return pagerUtils != null && pagerUtils.handleBack(new PagerUtils.PageSwitchCallback() {
            @Override
            public void onPageSelected(Class<? extends BaseFragment> page, Object state) {
                onMainToolbarEvent(page, state);
            }
        });
    }
}
