/*
 * Lists a book's chapters in a paginated RecyclerView with a sort-chip header, pull-to-refresh and
 * an empty state. Chapter data, refresh state, multi-select and events come from a
 * ChapterManageViewModel shared through the activity, and its published sub-model supplies the
 * data source and sort order. onViewCreated builds the adapter first and only then observes
 * view-model events, since every observer touches the adapter. EventBus subscriptions send text
 * edits and chapter updates into the same paths, and onChapterUpdate decides whether to delete a
 * chapter, update it in place or reload.
 */
package com.evrovan.erudirereader.paths.library.add_chapters.draft;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.activities.AddTextActivity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.PostEvent;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.List;

import unnamed.ChapterViewHolder;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ChipListHolder;
import unnamed.BaseFragment;
import unnamed.SubscriptionChecker;
import unnamed.ChipViewModel;
import unnamed.BookChapterBinding;
import unnamed.LiveDataBinder;
import unnamed.DraftChapterItemListener;
import unnamed.ChipBinding;
import unnamed.ChapterSectionBinding;
import unnamed.ChapterSectionViewHolder;
import unnamed.DraftChapterLoadListener;
import unnamed.AdapterFactory;
import unnamed.EmptyStateInfo;
import unnamed.PaginatedModelAdapter;
import androidx.databinding.DataBindingUtil;
import unnamed.ChapterManageViewModel;
import unnamed.ItemResolver;
import org.greenrobot.eventbus.Subscribe;
import androidx.fragment.app.FragmentActivity;
import unnamed.AppUtils;
import unnamed.ListItemRecyclerviewBinding;

public class DraftChapterFragment extends BaseFragment {

    public ListItemRecyclerviewBinding         binding;
    public ChapterManageViewModel              viewModel;
    public PaginatedModelAdapter<BooksChaptersModel> adapter;
    public ChipViewModel                   sortViewModel;
    public SwipeRefreshLayout.OnRefreshListener      refreshListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity fragmentActivity = requireActivity();
        // Scoped to the activity so that chapter state is shared with other fragments of that
        // activity, while the sort view model below is scoped to this fragment only.
        viewModel = new ViewModelProvider(fragmentActivity).get(ChapterManageViewModel.class);

        sortViewModel = new ViewModelProvider(this).get(ChipViewModel.class);
        // Builds two chips: Ascending at index 0 with an up arrow and Descending at index 1 with a
        // down arrow. The switch picks icons by index, so reordering the labels needs matching
        // cases.
        sortViewModel.setChipInfoProvider(() -> {
            ChipInfo chipInfo = new ChipInfo(HelperMethodUtil.toArrayList(new String[]{"Ascending","Descending"}));
            chipInfo.setRoundCorner(false);
            for (int i = 0; i < chipInfo.getChipValues().size(); i++) {
                ChipItemModel chip = chipInfo.getChipValues().get(i);
                switch (i) {
                    case 0:
                        chip.setDefaultImagePlaceholder(R.drawable.ic_arrow_up_black_24dp);
                        break;
                    case 1:
                        chip.setDefaultImagePlaceholder(R.drawable.ic_arrow_down_24dp);
                        break;
                }
            }
            chipInfo.setDefaultSelectable(true);
            chipInfo.disableQuickMenu();
            return chipInfo;

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
        return binding.mRoot;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; onViewCreated assigns a new one, and the refresh posted from the
        // message-event observer calls it.
        refreshListener = null;
    }

    @Subscribe
    public void onTextEvent(AddTextActivity.AddTextPayload addTextPayload) {

        // Handles only payloads whose clazz equals the toString() form of ChapterViewHolder's
        // class, and nothing happens before the adapter exists.
        if(adapter == null || !addTextPayload.clazz.equals(ChapterViewHolder.class.toString())) return;
        // A throwaway chapter whose getUid() returns the payload identifier serves as the search
        // key, so indexOf can find the listed chapter with that uid; -1 means it is not in this
        // list.
        int position = adapter.items.indexOf(new BooksChaptersModel() {
            @Override
            public String getUid() {
                return addTextPayload.identifier;
            }
        });
        if(position < 0) return;
        BooksChaptersModel model = adapter.items.get(position);

        viewModel.setChapterThought(model,addTextPayload.title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HelperMethodUtil.setupRefreshLayout(binding.swipeRefreshLayout);

        // adapter is read when the swipe fires, not here, so the listener works once the adapter
        // is built further down.
        refreshListener = () -> viewModel.getPublishedViewModel().refresh(false,adapter.getPagingState());
        binding.swipeRefreshLayout.setOnRefreshListener(refreshListener);

        AdapterFactory builder = new AdapterFactory<>(
                binding.recyclerView,
                (parent, viewType, listener) -> {
                    // NORMAL_CHAPTER items get the chapter holder; every other view type falls
                    // through to the section holder, which receives the current book.
                    if (viewType == BooksChaptersModel.NORMAL_CHAPTER) {
                        return new ChapterViewHolder((BookChapterBinding) DataBindingUtil.inflate(getLayoutInflater(),R.layout.chapter_item_layout,parent,false),viewModel,false);                    }
                    else
                        return new ChapterSectionViewHolder((ChapterSectionBinding) DataBindingUtil.inflate(getLayoutInflater(),R.layout.chapter_item_section_layout,parent,false),viewModel.getBook(),null);
                });
        builder.setHeaderCreator((container, i) -> new ChipListHolder((ChipBinding)DataBindingUtil.inflate(getLayoutInflater(),R.layout.tag_search_layout,container,false),sortViewModel,getViewLifecycleOwner(),binding.recyclerView,true));
        builder.setPlaceholder(R.layout.chapter_preview_layout, AppUtils.dpToPx(requireContext(),100),false);
        // Ads are enabled only for users without a subscription.
        boolean adsOn = !SubscriptionChecker.isSubscribed(getContext());
        builder.config.setAdsEnabled(adsOn);

        // The view type is each item's chapter type, indexed straight into adapter.items, and it
        // feeds the NORMAL_CHAPTER check in the holder factory above.
        ItemResolver objectInspector = (position, paginatedModelAdapter) -> adapter.items.get(position).getChapterType();
        builder.config.setViewTypeResolver(objectInspector);

        EmptyStateInfo stateInfo = new EmptyStateInfo(
                "No Content Found",
                "You don't have any draft content at the moment",
                R.drawable.ic_blur_on_black_24dp,
                "Add Content",
                (View.OnClickListener) null);
        builder.config.emptyStateInfo = stateInfo;

        adapter = builder.build(viewModel.getPublishedViewModel().getDataSource(),getViewLifecycleOwner(),BooksChaptersModel.class,new DraftChapterItemListener(this));
        adapter.setItemHeight(AppUtils.dpToPx(requireContext(),100));

        LiveDataBinder.bind(viewModel.getPublishedViewModel(), getViewLifecycleOwner(), adapter, new DraftChapterLoadListener(this));
        sortViewModel.getSelectedChip().observe(getViewLifecycleOwner(), listIEvent -> {
            // Index 0 is Ascending, so selecting it passes true and Descending passes false; the
            // handled flag stops one selection from being applied twice.
            if(!listIEvent.handled)
                viewModel.getPublishedViewModel().setSortOrder(listIEvent.getContent().getIndex() == 0,true);
        });
        // Pull-to-refresh is disabled while a refresh runs, so a second swipe cannot start an
        // overlapping load.
        viewModel.getRefreshing().observe(getViewLifecycleOwner(), isRefreshing -> binding.swipeRefreshLayout.setEnabled(!isRefreshing));

        viewModel.getPublishedViewModel().getChapterUpdates().observe(getViewLifecycleOwner(), updateChapter -> {
            if(!updateChapter.handled)
                onChapterUpdate(updateChapter.getContent());
        });

        viewModel.getMultiSelectMode().observe(getViewLifecycleOwner(), isMultiSelectOn -> {
            // All rows are rebound with the multi_select string as payload so holders can switch
            // selection mode; leaving the mode also clears the selection.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), getResources().getString(R.string.multi_select));
            if (!isMultiSelectOn)
                viewModel.getPublishedViewModel().clearSelection();
        });


        viewModel.getPublishedViewModel().getDraftCountEvent().observe(getViewLifecycleOwner(), sectionDraftEvent -> {
            if(sectionDraftEvent.handled)
                return;
            // The extra carries the new draft count as an Integer; it is stored on the book, and
            // only row 0 is rebound, with an "update" payload.
            if(sectionDraftEvent.getContent().booleanValue())
            {
                int draftCount = (int) sectionDraftEvent.extra;
                viewModel.getBook().setDraftChapter(draftCount);
                adapter.notifyItemChanged(0,"update");
            }
        });

        viewModel.getChapterChanges().observe(getViewLifecycleOwner(),chapterDraftEvent -> {
            // The handled check and getContent take this class's simple name as consumer key, so
            // other observers of the same event still receive it.
            if(chapterDraftEvent.isHandled(DraftChapterFragment.class.getSimpleName())) return;
            BooksChaptersModel chapter = chapterDraftEvent.getContent(DraftChapterFragment.class.getSimpleName());
            if(adapter.items.contains(chapter))
                adapter.refreshItem(chapter);
        });

        viewModel.getDraftViewModel().getChapterUpdates().observe(getViewLifecycleOwner(),listEvent -> {
            if(listEvent.isHandled(DraftChapterFragment.class.getSimpleName())) return;
            BooksChaptersModel chapter = listEvent.getContent(DraftChapterFragment.class.getSimpleName());
            onChapterUpdate(chapter);
        });

        viewModel.getMessageEvents().observe(getViewLifecycleOwner(),listEvent -> {
            if(listEvent.isHandled(DraftChapterFragment.class)) return;
            // The extra lists the fragment classes the message targets; this fragment reacts only
            // when it is listed and the content is true.
            List<Class<?>> mClasses = (List) listEvent.extra;
            if(!mClasses.contains(DraftChapterFragment.class))
                return;

            if(listEvent.getContent(DraftChapterFragment.class))
                binding.swipeRefreshLayout.post(() -> {
                    binding.swipeRefreshLayout.setRefreshing(true);
                    refreshListener.onRefresh();
                });
        });




    }

    @Subscribe
    public void onChapterUpdate(BooksChaptersModel chapter) {
        // A listed chapter marked for deletion is deleted, a listed published chapter triggers a
        // reload, and any other listed chapter is updated in place. An unlisted chapter that is
        // neither published nor a section triggers a reload with the second flag true. Anything
        // else is ignored.
        if(adapter.items.contains(chapter))
        {
            if(chapter.isMark4Deletion())
                viewModel.deleteChapter(chapter);
            else if(chapter.isPublish())
                viewModel.reloadChapters(false,false);
            else
                adapter.updateItem(chapter);
        }
        else if(!chapter.isPublish() && !chapter.isSection())
        {
            viewModel.reloadChapters(false,true);
        }
    }


    @Subscribe
    public void onChapterUpdate(PostEvent<?> event) {
        if(event.getPost() instanceof BooksChaptersModel)
            onChapterUpdate((BooksChaptersModel) event.getPost());
    }

}
