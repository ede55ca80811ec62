/*
 * A fragment that shows a paginated list of insight topics under a header row of filter chips,
 * driven by an InsightsViewModel and a ChipViewModel. onCreate obtains both view models and,
 * unless hosted by MainActivity, preloads the chips and initial data. onViewCreated builds nothing
 * until the insight view model's loaded event fires; only then is the adapter created and the
 * chip, toolbar, toast, section and status observers wired up. Event-bus handlers refresh the list
 * on adult-content changes, forward chip changes to the header, and update single topics. They
 * check adapter for null because it stays null until that loaded event.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.local.EditorDraftEntity;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.paths.insight.utils.SectionTopicModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.LinkedHashSet;
import java.util.List;
import androidx.lifecycle.ViewModelProvider;
import org.greenrobot.eventbus.Subscribe;
import androidx.databinding.DataBindingUtil;

public class InsightsFragment extends BaseFragment implements ChipPickerSheet.ListenerProvider {

    public ListFragmentBinding binding;
    public InsightsViewModel insightViewModel;
    public ChipViewModel chipViewModel;
    public PaginatedModelAdapter<TopicsModel> adapter;

    @Override
    public void onPreload() {
        // The supplier builds chip settings from the default insight categories with the spinner
        // off and more chips allowed, and persists the chip values before returning them.
        chipViewModel.loadChips(() -> {
            ChipInfo chipConfig = new ChipInfo(
                    InsightCategories.getDefaultChips(),
                    false,
                    null,
                    true
            );
            chipConfig.setEnableSpinner(false);
            chipConfig.setHasMore(true);
            InsightCategories.saveChipValues(chipConfig.getChipValues());
            return chipConfig;
        });
        insightViewModel.loadInitialData();
    }

    @Override
    public boolean handleBack() {
        // While the base activity isn't ready or the fragment is detached, a back press is
        // consumed only to clear an existing chip selection. Otherwise it returns false so the
        // caller handles it.
        if (!isBaseActivityReady() || getActivity() == null) {
            if (chipViewModel.hasSelection()) {
                chipViewModel.clearSelection();
                return true;
            }
            return false;
        }

        // In the normal case, back closes the hosting activity and is reported as handled.
        getActivity().finish();
        return true;
    }


    @Subscribe
    public void onAdultContentChanged(FeedSettingViewModel.AdultContentEvent event) {
        // Posting queues the spinner and reload onto the swipe layout's message queue, so they run
        // together on the UI thread.
        if (adapter != null && insightViewModel.getRepository() != null) {
            binding.swipeRefresh.post(() -> {
                binding.swipeRefresh.setRefreshing(true);
                insightViewModel.loadInsights(false, false);
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        insightViewModel = new ViewModelProvider(this).get(InsightsViewModel.class);
        chipViewModel = new ViewModelProvider(this).get(ChipViewModel.class);

        // Inside MainActivity this immediate preload is skipped, and onPreload is left for another
        // caller.
        if (!(getActivity() instanceof MainActivity))
            onPreload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
        return binding.getRoot();
    }


    @Subscribe
    public void onGenreChangeEvent(ChipItemWrapper wrapper) {

        // Events tagged "Insights", which is the tag the chip picker sheet is opened with below,
        // always reach the header chip row. "Books" events only do so when their title is one of
        // the insight category titles.
        if (wrapper.tag.equals("Insights")) {
            ChipListHolder holder = (ChipListHolder) binding.recyclerView.findViewHolderForLayoutPosition(0);
            ChipPickerSheet.applyChipEvent(wrapper, holder);

        } else if (wrapper.tag.equals("Books") && InsightCategories.getTitles().contains(wrapper.item.getTitle())) {
            ChipListHolder holder = (ChipListHolder) binding.recyclerView.findViewHolderForLayoutPosition(0);
            ChipPickerSheet.applyChipEvent(wrapper, holder);
        }

    }

    @Subscribe
    public void onInsightUpdate(TopicsModel topicsModel) {

        if(topicsModel == null)
            return;

        // A topic already in the list is re-rendered with refreshItem when it is drafted, marked
        // for deletion or unpublished, and with updateItem otherwise. A topic not in the list is
        // handed to the view model instead.
        if (adapter != null && adapter.items.contains(topicsModel)) {
            if (EditorDraftEntity.isDrafted(topicsModel)
                    || topicsModel.isMark4Deletion() || !topicsModel.isPublish())
                adapter.refreshItem(topicsModel);
            else adapter.updateItem(topicsModel);
        }
        else insightViewModel.setTopic(topicsModel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All list setup waits for this event, so the adapter and the observers below do not exist
        // before it fires.
        insightViewModel.getLoadedEvent().observe(getViewLifecycleOwner(), loaded -> {

            HelperMethodUtil.applySwipeColors(binding.swipeRefresh);
            // A pull-to-refresh reloads, passing whether the list's tail is not a placeholder row.
            binding.swipeRefresh.setOnRefreshListener(() ->
                    insightViewModel.loadInsights(false, !adapter.isTailPlaceholder()));

            AdapterFactory<TopicsModel> factory = new AdapterFactory<TopicsModel>(binding.recyclerView, (parent, type, position) -> {

                BaseBindingHolder holder;
                // View type 11 comes from the resolver below for SectionTopicModel items and gets
                // a suggestion row; every other type, 15 in practice, gets a topic row.
                if (type == 11) {

                    SuggestionLayoutBinding holderBinding = DataBindingUtil.inflate(getLayoutInflater(),
                                    R.layout.insight_suggestion_layout,
                            parent, false);
                    // The lambda reads the adapter field when a holder is created, not when the
                    // lambda is made, so it sees the adapter assigned by factory.build.
                    holder = new SuggestionViewHolder(holderBinding,
                            insightViewModel, getViewLifecycleOwner(),
                            adapter);
                }
                else {
                    ItemTopicBinding itemBinding =
                            DataBindingUtil.inflate(getLayoutInflater(), R.layout.topic_item_layout, parent, false);

                    TopicViewHolder itemHolder = new TopicViewHolder(itemBinding,
                            adapter, false, false);

                    itemHolder.observeViewModel(insightViewModel, getViewLifecycleOwner());
                    holder = itemHolder;
                }
                return holder;
            });
            // Builds the chip row header; onGenreChangeEvent casts the view holder at layout
            // position 0 to this ChipListHolder type.
            factory.setHeaderCreator((parent, position) -> {
                ChipBinding chipBinding = DataBindingUtil.inflate(
                        getLayoutInflater(),
                        R.layout.tag_search_layout,
                        parent,
                        false
                );

                return new ChipListHolder(
                        chipBinding,
                        chipViewModel,
                        getViewLifecycleOwner(),
                        binding.recyclerView,
                        false
                );
            });
            ItemResolver viewTypeResolver = (position, wrapper) -> {

                TopicsModel model = (TopicsModel) wrapper.getItems().get(position);

                if (model instanceof SectionTopicModel)
                    return 11;

                return 15;
            };
            factory.adapter.setViewTypeProvider(viewTypeResolver);
            factory.adapter.layoutIds = new int[]{R.layout.ad_unified_medium_itemsx2};
            factory.setPreviewLayout(R.layout.insight_preview_layout, 150, false);

            EmptyStateInfo emptyInfo = new EmptyStateInfo("No Insight Found",
                    "No insights available at the moment",
                    R.drawable.ic_insight_outline_black_24dp);
            factory.adapter.emptyStateHelper = emptyInfo;
            // Paging is turned off for premium users and on for everyone else.
            boolean hideAdBanner = PremiumChecker.get(getContext()).isPremium();
            factory.adapter.pagingEnabled = !hideAdBanner;

            // Binds the adapter to the view model's topics LiveData for the view's lifecycle, with
            // a click listener that refers back to this fragment.
            adapter = factory.build(insightViewModel.getTopics(), getViewLifecycleOwner(),
                    TopicsModel.class, new TopicClickListener(this));
            adapter.setTopPadding(AppUtils.dpToPx(requireContext(), 4));
            LiveDataBinder.bind(insightViewModel, getViewLifecycleOwner(), adapter, new InsightsSearchListener(this));

            // Opens the chip's topic in the nearest PathsFragment ancestor's navigator; nothing
            // opens if there is none. getParentFragment returns null when there is no parent
            // fragment.
            chipViewModel.getNavigateEvents().observe(getViewLifecycleOwner(), event -> {
                // Events whose handled flag is already set are ignored here and in the observers
                // below, so a redelivered value does not repeat its action.
                if (event.handled) return;
                PageHost nav = findParentHost(getParentFragment());
                if (nav != null) {
                    nav.openFragment(TopicPresenter.class, event.getContent().getTitle());
                }
            });

            chipViewModel.getChipRemovedEvents().observe(getViewLifecycleOwner(), event -> {
                if (event == null || event.handled) return;

                ChipItemModel removedGenre = event.getContent();
                if (removedGenre == null) return;

                // Removing a chip sets the search query to that chip's title and stops any refresh
                // spinner.
                insightViewModel.setSearchQuery(removedGenre.getTitle());

                binding.swipeRefresh.setRefreshing(false);
            });

            chipViewModel.getResetEvents().observe(getViewLifecycleOwner(), event -> {
                if (event == null || event.handled) return;

                Boolean reset = event.getContent();
                // Only a true reset clears the search query.
                if (reset) {
                    insightViewModel.setSearchQuery(null);
                    binding.swipeRefresh.setRefreshing(false);
                }
            });

            chipViewModel.getRefreshEvents().observe(getViewLifecycleOwner(), event -> {
                if (event == null || event.handled) return;

                Boolean refresh = event.getContent();
                // Only a true refresh clears the current section.
                if (refresh) {
                    insightViewModel.clearSection();
                    binding.swipeRefresh.setRefreshing(false);
                }
            });

            chipViewModel.getOpenSheetEvents().observe(getViewLifecycleOwner(), event -> {
                if(event.handled) return;
                boolean open = event.getContent();
                // The sheet is opened with the "Insights" tag, which onGenreChangeEvent later
                // matches.
                if (open)
                    ChipPickerSheet.show(this, "Insights", InsightsFragment.class);
            });

            // Only under MainActivity, the bottom padding follows toolbar visibility. It is the
            // toolbar height plus 16dp while the toolbar is shown, and 16dp when it is hidden.
            if (requireActivity() instanceof MainActivity) {

                ((MainActivity) requireActivity()).getViewModel3().getToolbarVisibleLive().observe(getViewLifecycleOwner(), event -> {
                    adapter.setBottomPadding(

                            event.content ? getResources().getDimensionPixelOffset(R.dimen.material_toolbar_height) + AppUtils.dpToPx(requireContext(), 16)
                                    : AppUtils.dpToPx(requireContext(), 16)
                    );
                });
            }

            insightViewModel.getToastMessage().observe(getViewLifecycleOwner(), event -> {

                if (event.handled) return;
                String topic = event.getContent();

                // Appends the topic to the saved interests and de-duplicates through a
                // LinkedHashSet, which keeps first-seen order. For example, [a, b] plus a becomes
                // [a, b, a], then [a, b]. The result is saved and the topic is added as a chip.
                List<String> list = UserUtils.getInterests();
                list.add(topic);
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(list);
                list.clear();
                list.addAll(hashSet);
                UserUtils.saveInterests(list);

                chipViewModel.addChip(topic,false);
            });

            insightViewModel.getSectionLiveData().observe(getViewLifecycleOwner(), section -> {
                // A non-null section adds its title as a chip with a lightbulb icon, and a null
                // section clears the chips.
                if(section != null) chipViewModel.addChipWithIcon(section.getTitle(), R.drawable.ic_lightbulb_outline_black_24dp);
                else chipViewModel.clearChips();
            });

            insightViewModel.getStatus().observe(getViewLifecycleOwner(), event -> {

                if(event == null || event.handled) return;
                // Every unhandled status stops the spinner first. Statuses other than 0 and 1 do
                // nothing further.
                binding.swipeRefresh.setRefreshing(false);
                switch (event.getContent()) {

                    case 1:
                        // hideBanner is true when the user is not subscribed, and is passed
                        // straight to loadInsights.
                        boolean hideBanner = !SubscriptionChecker.isSubscribed(getContext());
                        insightViewModel.loadInsights(hideBanner);
                        chipViewModel.setEnabled(true);
                        chipViewModel.setVisible(true);
                        break;

                    case 0:

                        insightViewModel.loadInsights(false);
                        chipViewModel.setEnabled(true);
                        chipViewModel.setLoading(true);
                        boolean hasLinkRequest = false;

                        BaseActivity activity = getBaseActivity();
                        if (activity != null)
                            hasLinkRequest = activity.hasLinkRequest();

                        // The respond tip is shown only when the activity has a link request and
                        // the dialog keyed by the respondToTextTip string has not been shown
                        // before.
                        if (hasLinkRequest && !InfoDialog.DialogPrefs.wasDialogShown(getResources().getString(R.string.respondToTextTip)))
                            HelperMethodUtil.showRespondTip(getChildFragmentManager(), requireContext());
                }
            });


        });
    }

    @Override
    public ChipPickerSheet.ChipSheetListener getListener() {

        // The chip picker sheet gets a CategoryChipSource built with the Constant.Main tag.
        final String tag = Constant.Main;
        return new CategoryChipSource(tag);
    }

    /**
     * Walks up the parent chain until it finds a PathsFragment, or returns null at the top.
     */
    public PageHost findParentHost(Fragment f) {
        if (f == null) return null;
        // The PathsFragment is returned as the PageHost, so the search stops at the nearest one.
        if (f instanceof PathsFragment) return (PathsFragment) f;
        return findParentHost(f.getParentFragment());
    }

    @Override
    public void onUserUpdated(UserEntity userEntity, UserModel userModel) {
        // Passes userModel as the change payload for every item, so holders can rebind just the
        // user part; before the list exists there is nothing to update.
        if(adapter != null)
            adapter.notifyItemRangeChanged(0,adapter.getItemCount(), userModel);

    }
}
