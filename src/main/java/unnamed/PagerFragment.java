/*
 * Hosts a vertical view pager whose pages follow navigation events from a view model shared with
 * the activity. onCreate fetches that view model, onCreateView builds the pager, and onViewCreated
 * wires an adapter and page helper, then observes navigation and pushes a page for each class it
 * receives. A back press while page index 1 is shown becomes a navigation call instead of leaving
 * the screen.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;

public class PagerFragment extends BaseFragment {

    public PagerUtils pagerUtils;
    public ChapterManageViewModel viewModel;
    public MyVerticalViewPager viewPager;

    @Override
    public boolean handleBack() {
        // Consumes back only when the pager exists and shows index 1; otherwise it returns false
        // so the caller handles back.
        if (viewPager != null && viewPager.getCurrentItem() == 1) {
            viewModel.navigateAfterToggle(false);
            return true;
        }

        return false;
    }

    public FragmentCallbacks createPage(Class c, Object data) {
        // CreateBookFragment gets a book factory callback and any other class gets the default
        // one; PagerUtils calls this through the method reference below.
        return c.equals(CreateBookFragment.class) ? new BookFragmentFactory(this) : new DefaultPageCallbacks(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so other fragments of that activity get the same view model and
        // navigation data.
        viewModel = new ViewModelProvider(activity).get(ChapterManageViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        viewPager = new MyVerticalViewPager(requireContext());
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        viewPager.setId(R.id.viewpager);

        return viewPager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentPagerAdapterUtil pagerAdapter = new FragmentPagerAdapterUtil(this, viewPager, null);
        pagerUtils = new PagerUtils(pagerAdapter, DraftListFragment.class,
                this::createPage);

        //default
        if (viewModel.getNavigationData().getValue() == null) {
            // Sets a default only when no navigation value exists yet, so a value kept across view
            // recreation is not replaced.
            viewModel.navigateAfterToggle(false);
        }

        viewModel.getNavigationData().observe(getViewLifecycleOwner(), replaceClass -> {
            // A new event is consumed through getContentIfNotHandled, while an already handled one
            // still yields its content, so a recreated view rebuilds the current page.
            Class c = (Class) (!replaceClass.handled ? replaceClass.getContentIfNotHandled() : replaceClass.content);
            FragmentCallbacks replacement = c.equals(CreateBookFragment.class) ? new BookFragmentFactory(this) : new DefaultPageCallbacks(this);
            Preconditions.checkNotNull((Object) replacement, (Object) "replacement must not be null");
            // The page goes in at the position PagerUtils reports for the received class.
            pagerUtils.pushPage(replacement, pagerUtils.positionOf(c), c);
        });
    }
}
