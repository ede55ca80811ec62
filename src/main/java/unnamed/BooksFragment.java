/*
 * Fragment that shows a paged list of books under a chip header for genres and sorting. onCreate
 * gets both view models and preloads the chips unless the host is MainActivity. onCreateView
 * inflates the binding, and onViewCreated builds the adapter and wires every one-shot event
 * observer once getLoading emits. EventBus handlers then reload, update rows or forward books to
 * the view model. booksAdapter and binding are shared by all of these and are null until the view
 * is built, so the handlers that run outside the view lifecycle check the adapter first.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.PostEvent;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Gives the chip picker sheet its listener through getListener, with a BooksChipSource built from
 * Constant.Main.
 */
public class BooksFragment extends BaseFragment implements ChipPickerSheet.ListenerProvider {

    /**
     * Both view models are scoped to this fragment in onCreate, and onPreload needs them, so it
     * may only run after that.
     */
    public BookSectionViewModel booksViewModel;
    public ChipViewModel chipViewModel;
    /**
     * Null until the loading observer in onViewCreated builds it; onAdultContentChanged,
     * onBookUpdate and onUserUpdated check for null before using it.
     */
    public PaginatedModelAdapter<BooksModel> booksAdapter;
    /**
     * Set in onCreateView; the observers and EventBus handlers read its swipeRefresh and
     * recyclerView.
     */
    public ListItemRecyclerviewBinding binding;

    @Override
    public void onPreload() {
        // The lambda builds the chip state: genre chips from BookUtils, a has-more flag, and the
        // sort options from the library_home_sort string array.
        chipViewModel.loadChips(() -> {
            ChipInfo chipInfo = new ChipInfo(BookUtils.getFilteredGenres(), false, null, true);
            chipInfo.setHasMore(true);
            chipInfo.setSpinnerItem(new ArrayList<>(Arrays.asList(
                    getResources().getStringArray(R.array.library_home_sort))));
            boolean hasMembership = SubscriptionChecker.isSubscribed(getContext());
            // Without a membership, every sort option except index 0 is locked. With four options,
            // indexes 1, 2 and 3 are added to the locked list.
            if (!hasMembership) {
                for (int i = 1; i < chipInfo.getSpinnerItem().size(); i++) {
                    chipInfo.getLockedSpinnerItem().add(i);
                }
            }
            BookUtils.applyGenreImages(chipInfo.getChipValues());
            return chipInfo;
        });
        booksViewModel.init();
    }

    @Override
    public boolean handleBack() {
        // When the base activity is ready and an activity is attached, back closes the whole
        // activity. Only otherwise is an active chip filter cleared; false reports the press as
        // not consumed.
        if (isBaseActivityReady() && getActivity() != null) {
            getActivity().finish();
            return true;
        } else if (chipViewModel.isFiltered()) {
            chipViewModel.clearFilter();
            return true;
        }
        return false;
    }

    @Subscribe
    public void onAdultContentChanged(FeedSettingViewModel.AdultContentEvent event) {
        // The event can arrive before the view is built or before the repository exists, and then
        // the reload is skipped.
        if (booksAdapter == null || booksViewModel.getBooksRepository() == null) {
            return;
        }
        // View.post runs the spinner and the home reload on the UI thread after the current work.
        binding.swipeRefresh.post(() -> {
            binding.swipeRefresh.setRefreshing(true);
            booksViewModel.loadHome(false, false);
        });
    }

    @Subscribe
    public void onBookUpdate(BooksModel response) {
        if (response == null) {
            return;
        }
        // Only books already in the list are changed there: deleted-marked or unpublished ones go
        // through refreshItem and the rest through updateItem. The selected book is set for every
        // non-null update, listed or not.
        if (booksAdapter != null && booksAdapter.items.contains(response)) {
            if (response.isMark4Deletion() || !response.isPublish()) {
                booksAdapter.refreshItem(response);
            } else {
                booksAdapter.updateItem(response);
            }
        }
        booksViewModel.setSelectedBook(response);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        booksViewModel = new ViewModelProvider(this).get(BookSectionViewModel.class);
        chipViewModel = new ViewModelProvider(this).get(ChipViewModel.class);
        if (!(getActivity() instanceof MainActivity)) {
            onPreload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (ListItemRecyclerviewBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
        return binding.root;
    }

    @Subscribe
    public void onGenreChangeEvent(ChipItemWrapper event) {
        // Chip events tagged Books always apply, but ones tagged Insights apply only when the chip
        // title is a known genre. Both act on the view holder at layout position 0, the chip
        // header; that lookup gives null when the row is not laid out.
        if (event.tag.equals("Books")) {
            ChipPickerSheet.applyChipEvent(event,
                    (ChipListHolder) binding.recyclerView.findViewHolderForLayoutPosition(0));
        } else if (event.tag.equals("Insights") && BookUtils.getGenreNames().contains(event.item.getTitle())) {
            ChipPickerSheet.applyChipEvent(event,
                    (ChipListHolder) binding.recyclerView.findViewHolderForLayoutPosition(0));
        }
    }

    @Subscribe
    public void onNewBookAdded(PostEvent<?> event) {
        // PostEvent can carry any post type, and only BooksModel payloads are passed on as saved
        // books.
        if (event.getPost() instanceof BooksModel) {
            booksViewModel.onBookSaved((BooksModel) event.getPost());
        }
    }

    @Override
    public void onUserUpdated(UserEntity localUser, UserModel remoteUser) {
        if (booksAdapter != null) {
            // Notifies every row with remoteUser as the change payload, so rows can update
            // user-dependent parts without a full rebind.
            booksAdapter.notifyItemRangeChanged(0, booksAdapter.getItemCount(), remoteUser);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All adapter setup and observer wiring lives inside this observer, so none of it exists
        // until getLoading emits. The emitted Boolean itself is never read.
        booksViewModel.getLoading().observe(getViewLifecycleOwner(), aBoolean -> {
            HelperMethodUtil.applySwipeColors(binding.swipeRefresh);
            // The refresh listener reads booksAdapter only when it fires, by which time the
            // adapter built below has been assigned.
            binding.swipeRefresh.setOnRefreshListener(() -> booksViewModel.loadHome(false, booksAdapter.isTailNotPlaceholder()));
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            LayoutInflater layoutInflater = HelperMethodUtil.getActivity(binding.root).getLayoutInflater();
            Context context = binding.root.getContext();
            // Book rows come from BookUtils with the book view model. The header built next is the
            // row at position 0 that onGenreChangeEvent looks up.
            AdapterFactory factory = new AdapterFactory<>(binding.recyclerView,
                    (p1, p2, p3) -> BookUtils.createBookViewHolder(layoutInflater, booksViewModel, viewLifecycleOwner, p1, p2, p3));
            factory.setHeaderFactory((p1, p2) -> BookUtils.createTagViewHolder(layoutInflater, chipViewModel, p1, p2));
            factory.adapter.setViewTypeProvider(BookUtils::getItemViewType);
            factory.setPlaceholder(R.layout.book_cover_preview, 200, false);
            factory.adapter.emptyStateHelper = new EmptyStateInfo("No Books Found", "No Books available at the moment", R.drawable.ic_book_outline);
            // Ads are enabled only for users who are not premium.
            factory.adapter.setAdsEnabled(!PremiumChecker.getInstance(context).isPremium());
            booksAdapter = factory.build(booksViewModel.getBooks(), getViewLifecycleOwner(), BooksModel.class, new PresenterCallbackAdapter(this));
            booksAdapter.setItemSpacing(AppUtils.dpToPx(requireContext(), 4));
            booksAdapter.setBottomSpacing(AppUtils.dpToPx(requireContext(), 60));
            LiveDataBinder.bind(booksViewModel, getViewLifecycleOwner(), booksAdapter, new BooksLoadCallback(this));
            chipViewModel.getOpenGenreEvent().observe(getViewLifecycleOwner(), fv -> {
                if (fv.handled) {
                    return;
                }
                // requireParentFragment throws when there is no parent fragment. The navigator is
                // null when no PathsFragment ancestor exists.
                MainNavigator mainHost = findParentCallback(requireParentFragment());
                if (mainHost != null)
                    mainHost.openFragment(RelatedContentFragment.class,
                            fv.getContent().getTitle());
            });
            // Selecting a chip makes its title the book query and stops the refresh spinner.
            chipViewModel.getChipSelectedEvent().observe(getViewLifecycleOwner(), fv -> {
                if (fv != null && !fv.handled) {
                    booksViewModel.setQuery(fv.getContent().getTitle());
                    binding.swipeRefresh.setRefreshing(false);
                }
            });

            chipViewModel.getChipClearedEvent().observe(getViewLifecycleOwner(), fv -> {
                // Cleared events carry a Boolean, and the query is cleared only when it is true.
                if (fv != null && !fv.handled && fv.getContent()) {
                    booksViewModel.setQuery(null);
                    binding.swipeRefresh.setRefreshing(false);
                }
            });
            chipViewModel.getResetEvent().observe(getViewLifecycleOwner(), fv -> {
                if (fv != null && !fv.handled) {
                    if (fv.getContent()) {
                        booksViewModel.resetSections();
                    }
                }
                // The spinner stops on every reset emission, including handled ones and ones
                // carrying false.
                binding.swipeRefresh.setRefreshing(false);
            });

            chipViewModel.getSortChangedEvent().observe(getViewLifecycleOwner(), fv -> {
                if (fv.handled) {
                    return;
                }
                if (fv.getContent()) {
                    // The spinner index picks the sort field: 0 votesCount, 1 viewsCount and 2
                    // unixTimestamp. Any other index uses rate, so index 3 gives rate.
                    int page = chipViewModel.getChipInfo().getSpinnerIndex();
                    String field;
                    if (page == 0) {
                        field = "votesCount";
                    } else if (page == 1) {
                        field = "viewsCount";
                    } else if (page == 2) {
                        field = "unixTimestamp";
                    } else {
                        field = "rate";
                    }
                    booksViewModel.setSortField(field);
                    booksViewModel.loadHome(false, true);
                    binding.swipeRefresh.setRefreshing(false);
                }
            });

            chipViewModel.getShowMoreEvent().observe(getViewLifecycleOwner(), fv -> {
                if (fv != null && !fv.handled && fv.getContent()) {
                    // The sheet is opened with the tag Books, which onGenreChangeEvent accepts
                    // without the genre-name check.
                    ChipPickerSheet.show(BooksFragment.this, "Books",
                            BooksFragment.class);
                }
            });

            chipViewModel.getRefreshEvent().observe(getViewLifecycleOwner(), fv -> {
                if (fv.handled) {
                    return;
                }
                if (fv.content != null) {
                    chipViewModel.refreshChips();
                }
            });
            chipViewModel.getLockedSortEvent().observe(getViewLifecycleOwner(), fv -> {
                if (fv.handled) {
                    return;
                }
                if (fv.getContent() != null) {
                    // Choosing a sort option that onPreload locked for non-members opens the
                    // premium launcher instead.
                    PremiumLauncher.launch(getChildFragmentManager(), getBaseActivity());
                }
            });
            booksViewModel.getOpenSectionEvent().observe(getViewLifecycleOwner(), fv -> {
                MainNavigator mainFragment = null;
                if (fv.handled) {
                    return;
                }
                // Same parent walk as the genre observer; requireParentFragment throws when this
                // fragment has no parent.
                mainFragment = findParentCallback(requireParentFragment());
                if (mainFragment != null) {
                    mainFragment.openSection(fv.getContent());
                }
            });
            booksViewModel.getMessageEvent().observe(getViewLifecycleOwner(), fv -> {
                if (fv.handled) {
                    return;
                }
                HelperMethodUtil.showMessage(fv.getContent(), requireActivity());
            });
            booksViewModel.getSelectedSection().observe(getViewLifecycleOwner(), model -> {
                // The header title is read from getSelectedSectionModel, not from the emitted
                // model, which only decides whether the header shows or hides.
                if (model != null) {
                    chipViewModel.showHeader(booksViewModel.getSelectedSectionModel().getTitle(), R.drawable.ic_book_outline);
                } else {
                    chipViewModel.hideHeader();
                }
            });

            // 0 shows the home layout, 1 the genre layout
            booksViewModel.getViewModeEvent().observe(getViewLifecycleOwner(), fv -> {
                // The spinner is stopped for any unhandled mode, and values other than 0 and 1
                // change nothing else.
                if (fv == null || fv.handled) return;
                binding.swipeRefresh.setRefreshing(false);
                switch (fv.getContent()) {
                    case 0:
                        // Home mode uses the large ad layout, cover placeholders with itemHeight
                        // 300, hides sort and shows the chips.
                        booksAdapter.layoutIds = new int[]{R.layout.ad_unified_large_itemsx3};
                        booksAdapter.emptyStateHelper.message = "No books available at the moment";
                        booksAdapter.getLoaderConfig().itemHeight = 300;
                        booksAdapter.getLoaderConfig().dimensionRes = false;
                        booksAdapter.getLoaderConfig().setLayout(R.layout.book_cover_preview);
                        chipViewModel.setSortVisible(false);
                        chipViewModel.setChipsVisible(true);
                        binding.swipeRefresh.setRefreshing(false);
                        BaseActivity activity = getBaseActivity();
                        // The respond tip shows only when the activity has a pending link request
                        // and the dialog keyed by the respondToTextTip string has not been shown
                        // before.
                        if (activity != null && activity.hasLinkRequest()
                                && !InfoDialog.DialogPrefs.wasDialogShown(getResources().getString(R.string.respondToTextTip))) {
                            HelperMethodUtil.showRespondTip(getChildFragmentManager(), requireContext());
                        }
                        break;
                    case 1:
                        // Genre mode shows sort, uses preview placeholders with itemHeight 140 and
                        // the medium ad layout, and leaves chip visibility as it was.
                        booksAdapter.emptyStateHelper.message = "No books available at the moment";
                        chipViewModel.setSortVisible(true);
                        booksAdapter.getLoaderConfig().itemHeight = 140;
                        booksAdapter.getLoaderConfig().dimensionRes = false;
                        booksAdapter.getLoaderConfig().setLayout(R.layout.book_preview_layout);
                        booksAdapter.layoutIds = new int[]{R.layout.ad_unified_medium_items};
                        binding.swipeRefresh.setRefreshing(false);
                        break;
                }
            });
            booksViewModel.getInterestEvent().observe(getViewLifecycleOwner(), fv -> {
                if (fv.handled) return;
                String interest = fv.getContent();
                List<String> interests = UserUtils.getInterests();
                // The interest is appended, then the list is rebuilt through a LinkedHashSet to
                // drop duplicates while keeping first-seen order: [a, b] plus a becomes [a, b, a]
                // and then [a, b]. The chip is added even when the interest was already present.
                interests.add(interest);
                LinkedHashSet<String> set = new LinkedHashSet<>(interests);
                interests.clear();
                interests.addAll(set);
                UserUtils.saveInterests(interests);
                chipViewModel.addChip(interest, false);
            });
        });
    }

    @Override
    public ChipPickerSheet.ChipSheetListener getListener() {
        return new BooksChipSource(Constant.Main);
    }

    /**
     * Walks up the parent chain. Returns the first PathsFragment's navigator, or null when the top
     * is reached.
     */
    public MainNavigator findParentCallback(Fragment fragment) {
        if (fragment == null) {
            return null;
        } else if (fragment instanceof PathsFragment) {
            return ((PathsFragment) fragment).getNavigator();
        } else {
            return findParentCallback(fragment.getParentFragment());
        }
    }
}
