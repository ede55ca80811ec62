/*
 * Hosts a view pager of slide detail pages backed by SlideParentViewModel, ending in a placeholder
 * page that stands for slides not yet loaded. onCreate creates and initialises the view model from
 * the arguments, onCreateView inflates the binding, and onViewCreated builds the adapter and
 * observers. A SlidePlaceHolderEvent from the event bus asks the view model to load more. When the
 * loaded slides arrive through LiveData, the trailing placeholder is swapped for new detail pages
 * and, if more remain, a fresh placeholder. Load errors are shown as toasts.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.model.miscellaneous.NativeAdModel;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.slide.utils.SlidePlaceHolderFragment;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment that pages through {@link SlideDetailFragment}s and appends more slides as they are loaded.
 */
public class SlideParentFragment extends BaseFragment implements AdSlideFragment.AdModelProvider {

    public SlideParentViewModel viewModel;
    public FragmentPagerAdapterUtil pagerAdapter;
    public MainSlideDetailFragmentLayoutBinding binding;

    public int pageLoadState = 0;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SlideParentFragment.
     */
    public static SlideParentFragment newInstance(List<SlideModel> items, String userUid, String category) {
        Bundle args = new Bundle();

        // A Bundle needs an ArrayList, so the list is copied; a null userUid or category leaves
        // that key out of the arguments.
        args.putParcelableArrayList("payload", new ArrayList<>(items));
        if (userUid != null) {
            args.putString("userUid", userUid);
        }
        if (category != null) {
            args.putString("category", category);
        }
        SlideParentFragment fragment = new SlideParentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean handleBack() {
        // Back is delegated to the fragment of the current page; with no fragment for that page
        // the press is not handled.
        BaseFragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());

        return fragment != null && fragment.handleBack();
    }

    public MainSlideDetailFragmentLayoutBinding getBinding() {
        return binding;
    }

    public SlideParentViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public NativeAdModel getAdModel(int position) {
        // Each ad model is handed out once: it is removed from the list, so later positions shift
        // down. With three ads, position 1 returns the second and leaves two; a position at or
        // past the size returns null.
        if (!viewModel.getAdModels().isEmpty() && position < viewModel.getAdModels().size()) {
            NativeAdModel adModel = viewModel.getAdModels().get(position);
            viewModel.getAdModels().remove(adModel);
            return adModel;
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and init receives the arguments;
        // requireArguments throws when none were set, so the fragment must be created through
        // newInstance.
        viewModel = new ViewModelProvider(this).get(SlideParentViewModel.class);
        viewModel.init(requireArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.main_slide_detail_fragment_layout, container, false);
        return binding.getRoot();
    }

    @Subscribe
    public void onLoadMore(SlidePlaceHolderFragment.SlidePlaceHolderEvent event) {
        viewModel.loadCategory(event.getSlideId());
    }

    @Override
    public void onResume() {
        super.onResume();
        HelperMethodUtil.setStatusBarColor2(requireActivity(), getResources().getColor(R.color.slide_background_color));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pagerAdapter = new FragmentPagerAdapterUtil(this,
                binding.viewPager, tabs -> {
           // Initial pages are one detail page per slide, carrying its list index, then one
           // placeholder whose random id keeps it distinct from other placeholders.
           List<SlideModel> slides = viewModel.getSlides();
            for (int i = 0; i < slides.size(); i++) {
                SlideModel model = slides.get(i);
                Bundle payload =
                        SlideDetailFragment.newArgs(model, i);

                tabs.tabs.add(new TabInfo(
                        SlideDetailFragment.class, payload, null));
            }

            tabs.tabs.add(new TabInfo(SlidePlaceHolderFragment.class,
                    SlidePlaceHolderFragment.newInstance(UUID.randomUUID().toString()).getArguments(),
                    null));

            return tabs;
        });

        binding.viewPager.addOnPageChangeListener(new SlidePageChangeListener(this));

        viewModel.getSlidesStateLiveData().observe(this.getViewLifecycleOwner(), result -> {
            // Only results not yet handled are applied, and only while pageLoadState is 0.
            if (!result.handled && pageLoadState == 0) {
                List<SlideModel> loadedSlides =
                        result.getContent();

                // The adapter change is queued on the pager's message queue rather than made
                // inside the observer callback.
                binding.viewPager.post(() -> {
                    FragmentPagerAdapterUtil adapter = this.pagerAdapter;
                    int lastIndex = adapter.getCount() - 1;

                    final ModelTransformer listTransformer = tabs -> {
                        // Numbering continues from the slides already held by the view model: with
                        // 15 slides held and 5 just loaded, the new pages get indices 10 to 14.
                        int i = viewModel.getSlides().size() - loadedSlides.size();

                        for (SlideModel model : loadedSlides) {
                            SlideDetailFragment slideDetailFragment = new SlideDetailFragment();
                            Bundle payload = SlideDetailFragment.newArgs(model, i);
                            slideDetailFragment.setArguments(payload);
                            tabs.tabs.add(new TabInfo(SlideDetailFragment.class, payload, null));
                            ++i;
                        }

                        // A new placeholder is added only while more slides exist, and the flag is
                        // then cleared in the view model.
                        if (viewModel.hasMore()) {
                            tabs.tabs.add(new TabInfo(SlidePlaceHolderFragment.class, SlidePlaceHolderFragment.newInstance(UUID.randomUUID().toString()).getArguments(), null));
                            viewModel.setHasMore(false);
                        }

                        return tabs;
                    };
                    // Drop the trailing placeholder page before adding the loaded slides
                    adapter.removePage(lastIndex, false);
                    List<TabInfo> newPages = listTransformer.transform(new TabList()).tabs;
                    if (newPages != null && !newPages.isEmpty()) {
                        // If the removal shrank the list below lastIndex, the pages are appended;
                        // for example, 6 pages with lastIndex 5 leave 5, and 5 > 4. Otherwise, as
                        // when the placeholder was the only page and the max clamps to 0, the
                        // pages are inserted at lastIndex and fragments are refreshed from there.
                        if (lastIndex > Math.max(adapter.getCount() - 1, 0)) {
                            adapter.viewModel.getEntries().addAll(newPages);
                        } else {
                            adapter.viewModel.getEntries().addAll(lastIndex, newPages);
                            adapter.refreshFragmentsFrom(lastIndex);
                        }
                    }
                    // The notify runs in both branches, even when nothing was added, so the
                    // removed placeholder also disappears.
                    adapter.notifyDataSetChanged();
                });
            }
        });

        // Error messages not yet handled are shown as a short toast.
        viewModel.getErrorMessageLive().observe(getViewLifecycleOwner(), result-> {
            if (!result.handled) {
                Toast.makeText(requireContext(),result.getContent(), Toast.LENGTH_SHORT).show();
            }
        });


    }
}
