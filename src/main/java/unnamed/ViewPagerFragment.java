/*
 * Hosts a ViewPager whose pages come from the "payload" list in the fragment arguments, and
 * forwards onPreload to whichever page is current. onCreateView sets binding, and onViewCreated
 * builds the adapter and listeners. onPreload runs on each page selection and once after the first
 * layout pass.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.paths.MainFragment;

import java.util.Iterator;
import java.util.Objects;

public class ViewPagerFragment extends BaseFragment {

   public SimpleViewpagerFragmentBinding binding;
    public FragmentPagerAdapterUtil pagerAdapter;

    //Forward the preload to the fragment of the current page
    @Override
    public void onPreload() {
        if (pagerAdapter != null) {
            // If the adapter returns no fragment for the current page, nothing is preloaded.
            BaseFragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.onPreload();
            }
        }
    }
    //Get the viewpager
    public ViewPager getViewPager() {
        return binding.viewPager;
    }

    //Set the viewpager page
    public void setPage(int page) {
        // Posted to the pager's message queue, so it takes effect after work already queued, such
        // as the initial layout.
        binding.viewPager.post(() -> binding.viewPager.setCurrentItem(page));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        binding = (SimpleViewpagerFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.simple_viewpager_fragment, viewGroup, false);
        return binding.root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Relies on binding from onCreateView; without that call, binding is null here.
        binding.viewPager.clearOnPageChangeListeners();
    }

    @Override
    public void onViewCreated(View viewOnClick, Bundle bundle) {
        super.onViewCreated(viewOnClick, bundle);

        pagerAdapter = new FragmentPagerAdapterUtil(this, binding.viewPager, fragmentPagerAdapterUtil -> {
            // requireArguments throws when there are no arguments, and requireNonNull throws when
            // "payload" is missing. Null entries are skipped, and the rest become tabs in list
            // order.
            Iterator <MainFragment.DataInfo> iterator =
                    Objects.requireNonNull(requireArguments().<MainFragment.DataInfo>getParcelableArrayList("payload")).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                MainFragment.DataInfo data = iterator.next();
                if (data == null) {
                    continue;
                }
                fragmentPagerAdapterUtil.addTab(data.getFragmentClass(), data.getArgs(), data.getTag());
            }
            return fragmentPagerAdapterUtil;
        });
        // Keeps all pages attached, not just the neighbors of the current one.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                onPreload();
            }
        });

        binding.viewPager.post(this::onPreload);
    }
}
