/*
 * Shows the published chapters and sections of the book held in the activity-scoped
 * ChapterManageViewModel as a swipe-refreshable list, with a header of sort chips. onCreate gets
 * the shared view model and a fragment-scoped chip model. onViewCreated builds the adapter over
 * the draft view model's chapter list and attaches observers for busy state, chapter updates,
 * grouping, highlighting, per-chapter update events and refresh messages. Event-bus handlers find
 * chapters in adapter.items through model equality. The adapter exists only after onViewCreated,
 * so onTextEvent returns early while it is null.
 */
package com.evrovan.erudirereader.paths.library.add_chapters.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.activities.AddTextActivity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.PostEvent;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.List;

import unnamed.AdapterFactory;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.BookChapterBinding;
import unnamed.ChapterManageViewModel;
import unnamed.ChapterSectionBinding;
import unnamed.ChapterSectionViewHolder;
import unnamed.ChapterViewHolder;
import unnamed.ChipBinding;
import unnamed.ChipListHolder;
import unnamed.ChipViewModel;
import unnamed.EmptyStateInfo;
import unnamed.ItemResolver;
import unnamed.LiveDataBinder;
import unnamed.PaginatedModelAdapter;
import unnamed.PublishItemListener;
import unnamed.PublishRefreshListener;
import unnamed.SubscriptionChecker;
import org.greenrobot.eventbus.Subscribe;
import androidx.databinding.DataBindingUtil;
import unnamed.ListItemRecyclerviewBinding;
import androidx.lifecycle.ViewModelProvider;

public class PublishChapterFragment extends BaseFragment {

    public ListItemRecyclerviewBinding binding;
    public ChapterManageViewModel viewModel;
    public ChipViewModel sortViewModel;
    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    public PaginatedModelAdapter<BooksChaptersModel> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity so sibling fragments share the same chapter state, while the sort
        // chips are scoped to this fragment alone.
        viewModel = new ViewModelProvider(requireActivity()).get(ChapterManageViewModel.class);
        sortViewModel = new ViewModelProvider(this).get(ChipViewModel.class);
        // The provider builds two chips, Ascending at index 0 and Descending at index 1, with the
        // corner rounding and quick menu turned off.
        sortViewModel.setChipInfoProvider(() -> {
            ChipInfo info = new ChipInfo(HelperMethodUtil.toArrayList("Ascending", "Descending"));
            info.setRoundCorner(false);
            // Icons are assigned by position: index 0 gets the up arrow and index 1 the down
            // arrow.
            for (int i = 0; i < info.getChipValues().size(); i++) {
                ChipItemModel item = info.getChipValues().get(i);
                if (i == 0)
                    item.setDefaultImagePlaceholder(R.drawable.ic_arrow_up_black_24dp);
                else if (i == 1)
                    item.setDefaultImagePlaceholder(R.drawable.ic_arrow_down_24dp);
            }
            info.setDefaultSelectable(true);
            info.disableQuickMenu();
            return info;
        });
    }

    @Subscribe
    public void onTextEvent(AddTextActivity.AddTextPayload payload) {
        if(adapter == null)
            return;

        // Only payloads whose clazz string equals ChapterViewHolder.class.toString(), the "class "
        // form of the full name, belong to this list, so text results meant for other holders are
        // ignored.
        if(!payload.clazz.equals(ChapterViewHolder.class.toString()))
            return;

        // Look the chapter up by uid through the model's equality
        int index = adapter.items.indexOf(new BooksChaptersModel() {
            @Override
            public String getUid() {
                return payload.identifier;
            }
        });

        // A uid that is not in the list means the payload is for a chapter this fragment does not
        // show, so it is dropped.
        if(index < 0)
            return;

        BooksChaptersModel draft = adapter.items.get(index);
        // The payload's title is stored as the found chapter's thought.
        viewModel.setChapterThought(draft, payload.title);
    }

    @Subscribe
    public void onChapterUpdate(PostEvent<?> event) {
        // Posts that carry something other than a chapter are ignored, and chapters go to the
        // overload below.
        if (event.getPost() instanceof BooksChaptersModel)
            onChapterUpdate((BooksChaptersModel) event.getPost());
    }

    @Subscribe
    public void onChapterUpdate(BooksChaptersModel chapter) {
        // A listed chapter marked for deletion is posted as an update, one that is no longer
        // published triggers navigation, and a still-published one is updated in place. An
        // unlisted chapter is only acted on when it is published and not a section, and any other
        // case is ignored.
        if (adapter.items.contains(chapter)) {
            if (chapter.isMark4Deletion())
                viewModel.postChapterUpdate(chapter);
            else if (!chapter.isPublish())
                viewModel.navigateAfterChange(true, false);
            else
                adapter.updateItem(chapter);
        } else if (chapter.isPublish() && !chapter.isSection()) {
            // The highlight is stored before navigating so the highlight-event observer can scroll
            // to this chapter and flash it once it appears in the list.
            viewModel.getDraftViewModelRef().setHighlight(chapter);
            viewModel.navigateAfterChange(true, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HelperMethodUtil.applySwipeColors(binding.swipeRefresh);
        // The listener is kept in a field so the message-event observer can start the same reload
        // that a manual swipe starts.
        refreshListener = () -> viewModel.getDraftViewModelRef().reloadDrafts(false, adapter.isTailNotPlaceholder());
        binding.swipeRefresh.setOnRefreshListener(refreshListener);
        // NORMAL_CHAPTER gets a full chapter holder, and every other view type is rendered as a
        // section holder bound to the book.
        AdapterFactory<BooksChaptersModel> factory = new AdapterFactory<>(binding.recyclerView, (parent, viewType, permissionHandler) -> {
            if (viewType == BooksChaptersModel.NORMAL_CHAPTER) {
                BookChapterBinding service = DataBindingUtil.inflate(getLayoutInflater(), R.layout.chapter_item_layout, parent, false);
                return new ChapterViewHolder(service, viewModel, true);
            } else {
                ChapterSectionBinding service = DataBindingUtil.inflate(getLayoutInflater(), R.layout.chapter_item_section_layout, parent, false);
                return new ChapterSectionViewHolder(service, viewModel.getBook(), null);
            }
        });

        factory.setHeaderFactory((parent, viewType) -> {
            ChipBinding chipBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.tag_search_layout, parent, false);
            // The header chip list is bound to sortViewModel, so chip taps come back through
            // getChipEvents.
            return new ChipListHolder(chipBinding, sortViewModel, getViewLifecycleOwner(), binding.recyclerView, true);
        });

        // The preview height is 100 dp converted to pixels for the current display density.
        factory.setPreviewLayout(R.layout.chapter_preview_layout, AppUtils.dpToPx(requireContext(), 100), false);
        // Ads are shown only when the user is not subscribed.
        boolean adsEnabled = !SubscriptionChecker.isSubscribed(getContext());
        factory.config.setAdsEnabled(adsEnabled);

        // The resolver reads the adapter field when it is called, and that field is assigned by
        // factory.create a few steps later, so view types come from each item's getChapterType.
        ItemResolver resolver = (position, itemCount) -> adapter.items.get(position).getChapterType();
        factory.config.setResolver(resolver);

        EmptyStateInfo stateInfo = new EmptyStateInfo("No Content Found", "You don't have any published content at the moment", R.drawable.ic_blur_on_black_24dp);
        factory.config.emptyState = stateInfo;

        adapter = factory.create(viewModel.getDraftViewModelRef().getChapterList(), getViewLifecycleOwner(), BooksChaptersModel.class, new PublishItemListener(this));
        LiveDataBinder.bind(viewModel.getDraftViewModelRef(), getViewLifecycleOwner(), adapter, new PublishRefreshListener(this));

        sortViewModel.getChipEvents().observe(getViewLifecycleOwner(), event -> {
            // Choosing index 0, Ascending, passes true to selectFirst, and any other chip passes
            // false.
            if (!event.handled)
                viewModel.getDraftViewModelRef().selectFirst(event.getContent().getIndex() == 0, true);
        });

        // Swipe-to-refresh is disabled while the view model reports busy, so a reload cannot start
        // during an operation.
        viewModel.getBusyLiveData().observe(getViewLifecycleOwner(), model -> binding.swipeRefresh.setEnabled(!model));
        viewModel.getDraftViewModelRef().getChapterUpdates().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled)
                onChapterUpdate(event.getContent());
        });

        viewModel.getGroupingLiveData().observe(getViewLifecycleOwner(), selectable -> {
            // Every item is rebound with the multi_select payload so holders switch their
            // selection mode, and leaving grouping also clears any selection.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), getResources().getString(R.string.multi_select));
            if (!selectable)
                viewModel.getDraftViewModelRef().clearSelection();
        });

        viewModel.getDraftViewModelRef().getHighlightEvent().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled && event.getContent()) {
                adapter.notifyItemChanged(0, "update");
                // The scroll is posted so it runs after the pending change notification has been
                // processed.
                if (viewModel.getDraftViewModelRef().getHighlight() != null)
                    adapter.recyclerView.post(() -> {
                        // Scroll to the highlighted chapter, then flash it once laid out
                        int index = adapter.offsetForHeader(adapter.items.indexOf(viewModel.getDraftViewModelRef().getHighlight()));
                        adapter.scrollToOffset(index);
                        adapter.recyclerView.post(() -> adapter.notifyItemChanged(index, getResources().getString(R.string.highlight)));
                        // Clearing the highlight makes it flash only once, and later highlight
                        // events do not scroll again.
                        viewModel.getDraftViewModelRef().setHighlight(null);
                    });
            }
        });

        viewModel.getChapterUpdateEvents().observe(getViewLifecycleOwner(), event -> {
            // Consumption is tracked per consumer key, here this fragment's simple name, so other
            // observers of the same event still receive it.
            if (!event.isConsumed(PublishChapterFragment.class.getSimpleName())) {
                BooksChaptersModel chapter = event.getContent(PublishChapterFragment.class.getSimpleName());
                if (adapter.items.contains(chapter)) {
                    adapter.refreshItem(chapter);
                    adapter.notifyItemChanged(0, "update");
                }
            }
        });

        viewModel.getMessageEvents().observe(getViewLifecycleOwner(), event -> {
            // The refresh runs only when this fragment has not consumed the event, its class is in
            // the event's extra target list, and the content for this class is true. The spinner
            // is then shown and the same listener runs as for a manual swipe.
            if (!event.isConsumed(PublishChapterFragment.class)
                    && ((List<Class<?>>) event.extra).contains(PublishChapterFragment.class)
                    && event.getContent(PublishChapterFragment.class))
                binding.swipeRefresh.post(() -> {
                    binding.swipeRefresh.setRefreshing(true);
                    refreshListener.onRefresh();
                });
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the field no longer points at the lambda that reads this fragment's
        // adapter.
        refreshListener = null;
    }
}
