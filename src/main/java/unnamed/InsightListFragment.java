/*
 * Shows a paginated list of insights for one list type, read from the fragment arguments under
 * Constant.Type. Type 2 adds a chip header that switches between bookmarks and contents. onCreate
 * gets the topics view model and, for type 2 only, a chip view model. onCreateView inflates the
 * layout, and onViewCreated builds the adapter, view holders, empty state and padding observers
 * and binds them to the view model. Event bus handlers then update or reload the list, and the
 * bookmark sheet callbacks act on highlights of the current model.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.bookmarks.highlights.AddBookmarkActivity;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.lifecycle.ViewModelProvider;
import org.greenrobot.eventbus.Subscribe;

public class InsightListFragment extends BaseFragment implements BookmarkSheetFragment.BookmarkSheetListener {
    public ListFragmentBinding binding;
    public PaginatedModelAdapter<TopicsModel> adapter;
    public Map<String, Highlight> highlightsByUid;
    public TopicsViewModel viewModel;
    public ChipViewModel tagViewModel;




    /**
     * Returns an arguments bundle, not a fragment. The caller must set it on the fragment before
     * creation, because onCreate, onPreload and onViewCreated read Constant.Type through
     * requireArguments, which throws when no arguments are set.
     */
    public static Bundle newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.Type, type);
        return bundle;
    }

    @Override // unnamed.BaseFragment
    public void onPreload() {
        // Relies on viewModel having been obtained in onCreate.
        this.viewModel.initialize(requireArguments().getInt(Constant.Type));
    }



    public Map<String, Highlight> getHighlights() {
        // Created on first call, so callers never receive null.
        if (this.highlightsByUid == null) {
            this.highlightsByUid = new HashMap();
        }
        return this.highlightsByUid;
    }

    @Subscribe
    public void onAdultContentChanged(FeedSettingViewModel.AdultContentEvent event) {
        // Does nothing until onViewCreated has built the adapter and the view model has a topic
        // repository. Posting to swipeRefresh shows the spinner and reloads on the view's thread.
        if (this.adapter != null && this.viewModel.getTopicRepository() != null) {
            this.binding.swipeRefresh.post(() -> {
                this.binding.swipeRefresh.setRefreshing(true);
                this.viewModel.loadTopics(false, false);
            });
        }
    }

    @Subscribe
    public void onContentRespond(RespondNavigator navigator) {
        // Only the source type 2 list handles respond navigation; the other types ignore the
        // event.
        if (this.viewModel.getSourceType() == 2) {
            navigator.handleRespond(getBaseActivity(), (RespondNavigator.RespondHandler) null);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.viewModel = new ViewModelProvider(this).get(TopicsViewModel.class);
        // Only type 2 gets a chip view model. For other types tagViewModel stays null, which later
        // skips both the chip header and the chip selection observer.
        if (requireArguments().getInt(Constant.Type) == 2) {
            ChipViewModel chipViewModel = new ViewModelProvider(this).get(ChipViewModel.class);
            this.tagViewModel = chipViewModel;
            chipViewModel.setChipInfoProvider(() -> {
                ArrayList asArray = HelperMethodUtil.toArrayList("Bookmarks", "Contents ");
                ChipInfo chipInfo = new ChipInfo(asArray);
                chipInfo.setRoundCorner(false);
                // Index 0 (Bookmarks) gets the bookmark icon and index 1 (Contents) gets the
                // insight icon; any further index keeps its default placeholder.
                for (int index = 0; index < chipInfo.getChipValues().size(); index++) {
                    ChipItemModel chipItem = chipInfo.getChipValues().get(index);
                    if (index != 0) {
                        if (index == 1) {
                            chipItem.setDefaultImagePlaceholder(R.drawable.ic_insight_outline_black_24dp);
                        }
                    } else {
                        chipItem.setDefaultImagePlaceholder(R.drawable.ic_outline_bookmark_border_24);
                    }
                }
                chipInfo.setDefaultSelectable(true);
                chipInfo.disableQuickMenu();
                return chipInfo;
            });
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching; returning the root lets the fragment framework attach it.
        this.binding = (ListFragmentBinding) DataBindingUtil.inflate(layoutInflater, R.layout.list_item_recyclerview_layout, viewGroup, false);
        return this.binding.getRoot();
    }

    @Subscribe
    public void onInsightUpdate(TopicsModel model) {
        // For source type 0, a model not yet listed is inserted at the top once ViewTracker
        // reports it read. A listed model is refreshed when it is marked for deletion or no longer
        // read, and updated otherwise. Other sources only touch models already in the list.
        if (this.viewModel.getSourceType() == 0) {
            if (this.adapter.items.contains(model)) {
                if (model.isMark4Deletion() || !ViewTracker.getInstance().isRead(model.getUid())) {
                    this.adapter.refreshItem(model);
                } else {
                    this.adapter.updateItem(model);
                }
            } else if (ViewTracker.getInstance().isRead(model.getUid())) {
                this.adapter.insertItem(0, model);
            }
        } else if (this.adapter.items.contains(model)) {
            if (model.isMark4Deletion()) {
                this.adapter.refreshItem(model);
            } else {
                this.adapter.updateItem(model);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Pull to refresh reloads topics; the second argument is true unless the adapter's tail is
        // a placeholder.
        this.binding.swipeRefresh.setOnRefreshListener(() -> this.viewModel.loadTopics(false, !this.adapter.isTailPlaceholder()));
        HelperMethodUtil.applySwipeColors(this.binding.swipeRefresh);
        int listType = requireArguments().getInt(Constant.Type);
        AdapterFactory factory = InsightCategories.createAdapterFactory(this.binding.recyclerView, null, null, false, getViewLifecycleOwner(), listType == 0);
        // Only type 2 gets a header, built from the tag search layout and bound to tagViewModel.
        factory.setHeaderCreator(listType != 2 ? null : (viewGroup, i1) -> new ChipListHolder((ChipBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.tag_search_layout, viewGroup, false), this.tagViewModel, getViewLifecycleOwner(), this.binding.recyclerView, true));
        PaginatedModelAdapter paginatedModelAdapter = factory.adapter;
        // View type 0 becomes a topic row; every other view type becomes a bookmark row.
        paginatedModelAdapter.holderFactory = (viewGroup, viewType, i1) -> {
            if (viewType == 0) {
                TopicItemLayoutBinding topicBinding = (TopicItemLayoutBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.topic_item_layout, viewGroup, false);
                TopicViewHolder holder = new TopicViewHolder(topicBinding, adapter, false, listType == 0);
                // Type 2 rows drop long click and the more button; a tap opens the bookmark sheet
                // instead. The current model is set first because getBookmarksForUser reads it.
                if (listType == 2) {
                    topicBinding.itemContainer.setLongClickable(false);
                    topicBinding.moreButton.setVisibility(View.GONE);
                    topicBinding.itemContainer.setOnClickListener(view1 -> {
                        viewModel.setCurrentModel(topicBinding.topic);
                        onUserInvited((String) null);
                    });
                }
                return holder;
            }
            return new BookmarkViewHolder((ItemBookmarkBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.highlight_item, viewGroup, false), new HighlightItemCallback(this), isBaseActivityReady(), new ArrayList<>(), false);
        };
        // Bookmark holders bind the Highlight stored under "payload" in the item's metadata. Other
        // holders bind the whole item when there are no partial-update payloads, and only the
        // payloads otherwise.
        factory.adapter.setPayloadBinder((viewHolder, i1, list, list2) -> {
            if (viewHolder instanceof BookmarkViewHolder) {
                viewHolder.bind((Highlight) ((TopicsModel) list.get(i1)).getMetadata().get("payload"));
            } else if (list2 == null || list2.isEmpty()) {
                viewHolder.bind(list.get(i1));
            } else {
                viewHolder.bindPayloads(list2);
            }
        });
        int type = requireArguments().getInt(Constant.Type);
        // Type 0 is reading, 1 pinned and 3 unlisted. Any other type, including 2, falls back to
        // the bookmark text, and the icon below follows the same mapping.
        String emptyMessage = type == 0
                ? "You haven't read any insight yet. Insights you are currently reading or done reading will show up here"
                : type == 1 ? "You haven't pinned any insight yet. Insights saved for later will show up here"
                : type == 3
                ? "You don't have any unlisted insight at the moment. Anyone with the link can view unlisted insights"
                : "You haven't bookmarked any insight yet. Highlights and notes you bookmarked will show up here";
        int iconType = requireArguments().getInt(Constant.Type);
        int emptyIcon = iconType == 0 ? R.drawable.ic_reading
                : iconType == 1 ? R.drawable.ic_pin
                : iconType == 3 ? R.drawable.ic_hide_password : R.drawable.ic_outline_bookmark_border_24;
        EmptyStateInfo emptyState = new EmptyStateInfo("No Insights Found", emptyMessage, emptyIcon);
        factory.adapter.emptyStateHelper = emptyState;
        // Items carrying a highlight payload use the bookmark layout (view type 1)
        factory.adapter.setViewTypeProvider((ViewTypeProvider<Object>) (position, id) ->
                this.adapter.items.get(position).getMetadata().containsKey("payload") ? 1 : 0);
        // The holder factory and view type lambdas read this.adapter only when they run, which
        // happens after this assignment.
        this.adapter = factory.build(this.viewModel.getTopics(), getViewLifecycleOwner(), TopicsModel.class, new InsightListAdapterCallback(this));
        this.adapter.setTopPadding(AppUtils.dpToPx(requireContext(), 8));
        LiveDataBinder.bind(this.viewModel, getViewLifecycleOwner(), this.adapter, new RefreshStopCallback(this));
        // Pads the list bottom by the toolbar height while the toolbar shows, and by 16dp
        // otherwise.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).getViewModel3().getToolbarVisibility().observe(getViewLifecycleOwner(), state -> {
                if (state.content.booleanValue()) {
                    this.adapter.setBottomPadding(getResources().getDimensionPixelOffset(R.dimen.material_toolbar_height));
                } else {
                    this.adapter.setBottomPadding(AppUtils.dpToPx(requireContext(), 16));
                }
            });
        }

        ChipViewModel chipViewModel = this.tagViewModel;
        if (chipViewModel != null) {
            // Each unhandled chip selection switches the insights mode to the chip's index and
            // reloads the list.
            chipViewModel.getSelectedChip().observe(getViewLifecycleOwner(), selection -> {
                if (!selection.handled) {
                    this.viewModel.setInsightsMode(selection.getContent().getIndex());
                    this.viewModel.loadTopics(false, true);
                }
            });
        }

        // This observer takes visibility from the view model's isToolbarVisible rather than from
        // the emitted state.
        if (requireActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).getViewModel3().getToolbarVisibility().observe(getViewLifecycleOwner(), (state) -> {
                int bottomPadding;
                if ((requireActivity() instanceof MainActivity) && ((MainActivity) requireActivity()).getViewModel3().isToolbarVisible()) {
                    bottomPadding = getResources().getDimensionPixelOffset(R.dimen.material_toolbar_height);
                } else {
                    bottomPadding = AppUtils.dpToPx(requireContext(), 16);
                }
                this.adapter.setBottomPadding(bottomPadding);
            });
        }
    }

    @Override // unnamed.BookmarkSheetFragment.BookmarkSheetListener
    public void onUserInvited(String userId) {
        // Shows the bookmark sheet as a child fragment for the given user id together with the
        // current user id.
        BookmarkSheetFragment.show3(userId, Erudire.getCurrentUserId(), true, false, getChildFragmentManager());
    }



    @Override // unnamed.BookmarkSheetFragment.BookmarkSheetListener
    public void onBookmarkRemoved(Highlight highlight) {
        AddBookmarkActivity.start(getBaseActivity(), highlight);
    }

    @Override // unnamed.BookmarkSheetFragment.BookmarkSheetListener
    public List<Highlight> getBookmarksForUser(String str) {
        // Queries highlights for the current model's uid, so setCurrentModel must have run first,
        // as the type 2 row click does.
        return HighlightBookmarkManager.queryHighlights(str, this.viewModel.getCurrentModel().getUid(), Erudire.getCurrentUserId(), false);
    }

    @Override // unnamed.BookmarkSheetFragment.BookmarkSheetListener
    public void onBookmarkSelected(Highlight highlight) {
        HighlightActions.removeHighlight(this, highlight);
    }

    @Override // unnamed.BookmarkSheetFragment.BookmarkSheetListener
    public void onBookmarkShared(Highlight highlight) {
        HighlightActions.addHighlight(this, highlight);
    }
}
