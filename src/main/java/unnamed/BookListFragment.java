/*
 * Shows one of several book lists, chosen by the integer stored under Constant.Type in the
 * fragment arguments, in a paginated recycler view fed by BookListViewModel. Type 4 also gets a
 * chip header from ChipViewModel and mixes book rows with bookmark rows; its view type comes from
 * whether an item's metadata holds "payload". onCreate builds the view models, and onViewCreated
 * wires the holder factory, payload binder, empty state, header and adapter before observing
 * toolbar and chip state. Event-bus handlers then keep adapter items in step with read,
 * subscribed, downloaded or deleted books.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.bookmarks.highlights.AddBookmarkActivity;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.topic_subscription.local.TopicSubEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookListFragment extends BaseFragment implements BookmarkSheetFragment.BookmarkSheetListener
{
    public BookListViewModel viewModel;
    public ChipViewModel tagModel;
    public PaginatedModelAdapter<BooksModel> adapter;
    public OtherBooksLayoutBinding binding;
    public Map<String, Highlight> highlightsByKey;

    /**
     * Builds the arguments bundle that onPreload and onCreate read back through requireArguments,
     * so this fragment must be created with it.
     */
    public static Bundle newArguments(int index)
    {
        Bundle arguments = new Bundle();
        arguments.putInt(Constant.Type, index);
        return arguments;
    }

    @Override
    public void onPreload()
    {
        viewModel.setType(requireArguments().getInt(Constant.Type));
    }

    /**
     * Lazily creates the map on first access, so callers never receive null.
     */
    public Map<String, Highlight> getHighlights()
    {
        if (highlightsByKey == null)
        {
            highlightsByKey = new HashMap<>();
        }
        return highlightsByKey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(BookListViewModel.class);
        // The chip model exists only for type 4. Other types leave tagModel null, which later
        // checks rely on.
        if (requireArguments().getInt(Constant.Type) == 4)
        {
            tagModel = new ViewModelProvider(this).get(ChipViewModel.class);
            tagModel.setChipInfoProvider(() -> {
                ArrayList<String> tags = HelperMethodUtil.toArrayList(new String[]{"Bookmarks", "Contents "});
                ChipInfo chipInfo = new ChipInfo(tags);
                chipInfo.setRoundCorner(false);
                // The index decides the icon: chip 0 gets the bookmark icon and chip 1 the book
                // stack. Case 1 falls into default, which only breaks.
                for (int i = 0; i < chipInfo.getChipValues().size(); i++)
                {
                    ChipItemModel chip = chipInfo.getChipValues().get(i);
                    switch (i)
                    {
                        case 0:
                            chip.setDefaultImagePlaceholder(R.drawable.ic_outline_bookmark_border_24);
                            break;
                        case 1:
                            chip.setDefaultImagePlaceholder(R.drawable.ic_book_stack);
                        default:
                            break;
                    }
                }
                chipInfo.setDefaultSelectable(true);
                chipInfo.disableQuickMenu();
                return chipInfo;
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.other_books_layout, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // A pull-to-refresh reloads with false plus whether the adapter's tail is a real item
        // rather than a placeholder.
        binding.swipeRefresh.setOnRefreshListener(() -> viewModel.loadBooks(
                false,
                adapter.isTailNotPlaceholder()
        ));
        HelperMethodUtil.applySwipeColors(binding.swipeRefresh);
        final int type = requireArguments().getInt(Constant.Type);
        AdapterFactory<BooksModel>
                adapterFactory = BookUtils.createBookAdapter(binding.recyclerView, null, false, false);
        // Chooses holders by list type. Type 0 uses grid holders. Type 4 uses a wide book item for
        // view type 0 and a bookmark holder for any other view type. All other list types use
        // BookViewHolder. The lambda reads the adapter field, which is assigned further down, so
        // it must only run once the adapter exists.
        HolderFactory<BooksModel> holderFactory = (parent, type1, layoutInflater) -> {
            if (type == 0)
            {
                return new BookGridViewHolder(DataBindingUtil.inflate(
                        getLayoutInflater(), R.layout.book_item_layout, parent, false));
            }
            else if (type == 4)
            {
                if (type1 == 0)
                {
                    BookItemWideBinding bookBinding = DataBindingUtil.inflate(
                            getLayoutInflater(), R.layout.book_item_wide, parent, false
                    );
                    BookItemViewHolder holder = new BookItemViewHolder(BookListFragment.this, bookBinding);
                    bookBinding.bookmarkView.setTag("bookmarkTag");
                    bookBinding.badge.setVisibility(View.GONE);
                    bookBinding.bookmarkView.setLongClickable(false);
                    // Tapping the bookmark icon stores the row's book as selected, then opens the
                    // bookmark sheet through onUserInvited with a null user id.
                    bookBinding.bookmarkView.setOnClickListener(v -> {
                        viewModel.setSelectedBook(bookBinding.book);
                        BookListFragment.this.onUserInvited(null);
                    });
                    bookBinding.card.setClickable(true);
                    bookBinding.card.setFocusable(true);
                    bookBinding.card.setForeground(HelperMethodUtil.loadDrawable(
                            requireContext(), R.drawable.card_curve_ripple
                    ));
                    BookClickCallback clickCallback = new ItemDataHolder(BookListFragment.this, bookBinding);
                    bookBinding.card.setOnClickListener(v -> BookUtils.handleBookClick(clickCallback, false, false, v));
                    return holder;
                }
                return new BookmarkViewHolder(
                        DataBindingUtil.inflate(getLayoutInflater(), R.layout.highlight_item, parent, false),
                        new BookmarkEventListener(BookListFragment.this),
                        isBaseActivityReady(),
                        new ArrayList<>(),
                        false
                );
            }
            return new BookViewHolder(
                    DataBindingUtil.inflate(getLayoutInflater(), R.layout.book_item_layout, parent, false),
                    adapter,
                    true,
                    type
            );
        };
        adapterFactory.adapter.holderFactory = holderFactory;
        // Bookmark holders bind the "payload" metadata value. Other holders bind partial payloads
        // when present, otherwise the whole item.
        adapterFactory.adapter.setPayloadBinder((holder, position, list, payloads) -> {
            if (holder instanceof BookmarkViewHolder)
            {
                holder.bind(list.get(position).getMetadata().get("payload"));
            }
            else if (payloads != null && !payloads.isEmpty())
            {
                holder.bindList(payloads);
            }
            else
            {
                holder.bind(list.get(position));
            }
        });
        // Empty-state text and icon depend on the list type; any other type falls back to bookmarks
        int type1 = requireArguments().getInt(Constant.Type);
        String msg = "You haven't bookmarked any book yet. Highlights and notes you bookmarked will show up here";
        if (type1 == 0)
        {
            msg = "You haven't read any book yet. Books you are currently reading or done reading will show up here";
        }
        else if (type1 == 1)
        {
            msg = "You haven't subscribe to any book yet. Subscribe to books to track their latest updates";
        }
        else if (type1 == 2)
        {
            msg = "You haven't downloaded any book yet. Download books for offline reading";
        }
        else if (type1 == 3)
        {
            msg = "You haven't pinned any book yet. Books saved for later will show up here";
        }
        // The type is read again here so the icon choice follows the same mapping as the message:
        // types 0 to 3 have their own icons, and anything else keeps the bookmark icon.
        type1 = requireArguments().getInt(Constant.Type);
        int icon = R.drawable.ic_outline_bookmark_border_24;
        if (type1 == 0)
        {
            icon = R.drawable.ic_reading;
        }
        else if (type1 == 1)
        {
            icon = R.drawable.ic_notification_outline;
        }
        else if (type1 == 2)
        {
            icon = R.drawable.ic_download;
        }
        else if (type1 == 3)
        {
            icon = R.drawable.ic_pin_all;
        }
        EmptyStateInfo emptyStateHelper = new EmptyStateInfo(
                "No Books Found",
                msg,
                icon
        );
        adapterFactory.adapter.emptyStateHelper = emptyStateHelper;
        // Items whose metadata contains "payload" get view type 1, which the holder factory turns
        // into a bookmark holder for type 4.
        adapterFactory.adapter.setViewTypeProvider((position, adapter) -> adapter.getItems().get(position).getMetadata().containsKey("payload") ? 1 : 0);
        // Only type 4 gets a header: the chip list bound to tagModel.
        adapterFactory.setHeaderCreator((type == 4) ?
                (parent, type12) -> new ChipListHolder(
                        DataBindingUtil.inflate(getLayoutInflater(), R.layout.tag_search_layout, parent, false),
                        tagModel,
                        getViewLifecycleOwner(),
                        binding.recyclerView,
                        true)
                : null);
        // The adapter is created only after the holder factory, payload binder, empty state, view
        // type provider and header are set on the factory.
        adapter = adapterFactory.createAdapter(
                viewModel.getBooksSource(),
                getViewLifecycleOwner(),
                BooksModel.class,
                new AdapterCallbacks(this)
        );
        adapter.setTopPadding(AppUtils.dpToPx(requireContext(), 8));
        LiveDataBinder.bind(viewModel, getViewLifecycleOwner(), adapter, new SearchResultsListener(this));
        // Bottom padding follows the main activity's toolbar state.
        if (getActivity() instanceof MainActivity)
        {
            ((MainActivity) requireActivity()).getMainViewModel().getToolbarState()
                    .observe(getViewLifecycleOwner(), pair -> adapter.setBottomPadding(
                            pair.first ?
                                    getResources().getDimensionPixelOffset(R.dimen.material_toolbar_height) :
                                    AppUtils.dpToPx(requireContext(), 16)
                    ));
        }
        // tagModel is non-null only for type 4, so only that list reloads on chip selection.
        if (tagModel != null)
        {
            tagModel.getSelectedLive().observe(getViewLifecycleOwner(), pair -> {
                // When the pair's second flag is false, the selected chip's index becomes the tag
                // index and the list reloads.
                if (!pair.getSecond())
                {
                    viewModel.setTagIndex(pair.getFirst().getIndex());
                    viewModel.loadBooks(false, true);
                }
            });
        }
        if (requireActivity() instanceof MainActivity)
        {
            ((MainActivity) requireActivity()).getMainViewModel().getToolbarState().
                    observe(getViewLifecycleOwner(), pair -> {
                        // Uses the toolbar height when the main view model reports the toolbar
                        // shown, otherwise 16 dp converted to pixels.
                        int margin = (requireActivity() instanceof MainActivity && ((MainActivity) requireActivity()).getMainViewModel().isToolbarShown()) ?
                                getResources().getDimensionPixelOffset(R.dimen.material_toolbar_height) :
                                AppUtils.dpToPx(requireContext(), 16);
                        adapter.setBottomPadding(margin);
                    });
        }
    }

    @Subscribe
    public void onAdultContentChanged(FeedSettingViewModel.AdultContentEvent event)
    {
        // Events that arrive before the adapter exists, or before books are loaded, are ignored.
        if (adapter == null || viewModel.getBooks() == null)
        {
            return;
        }
        // Posted to the refresh view's queue so the spinner starts and the reload runs from that
        // view's thread.
        binding.swipeRefresh.post(() ->
        {
            binding.swipeRefresh.setRefreshing(true);
            viewModel.loadBooks(false, false);
        });
    }

    @Subscribe
    public void onBookUpdate(BooksModel model)
    {
        // Types 0 to 2 recompute whether the book belongs in the list (read, subscribed,
        // downloaded) and let updateBookState add, update or refresh it. Other types only touch
        // books already listed: refreshItem when marked for deletion, otherwise updateItem.
        if (viewModel.getType() == 0)
        {
            updateBookState(model, ViewTracker.getInstance().isRead(model.getUid()));
        }
        else if (viewModel.getType() == 1)
        {
            updateBookState(model, TopicSubEntity.hasSubscribed(model));
        }
        else if (viewModel.getType() == 2)
        {
            updateBookState(model, BookUtils.isBookDownloaded(model));
        }
        else if (adapter.items.contains(model))
        {
            if (model.isMark4Deletion())
            {
                adapter.refreshItem(model);
            }
            else
            {
                adapter.updateItem(model);
            }
        }
    }

    @Subscribe
    public void onContentRespond(RespondNavigator content)
    {
        // Only the bookmark list (type 4) passes respond events to the base activity, with no
        // handler.
        if (viewModel.getType() == 4)
        {
            content.handleRespond(getBaseActivity(), (RespondNavigator.RespondHandler) null);
        }
    }

    @Override
    public List<Highlight> getBookmarksForUser(String userId)
    {
        // Queries highlights with the given user id, the view model user's uid and the current
        // user id, with the last flag false.
        return HighlightBookmarkManager.queryHighlights(userId, viewModel.getUser().getUid(), Erudire.getCurrentUserId(), false);
    }

    @Override
    public void onBookmarkSelected(Highlight highlight)
    {
        HighlightActions.removeHighlight(this, highlight);
    }

    @Override
    public void onBookmarkShared(Highlight item)
    {
        HighlightActions.addHighlight(this, item);
    }

    @Override
    public void onBookmarkRemoved(Highlight highlight)
    {
        AddBookmarkActivity.start(getBaseActivity(), highlight);
    }

    @Override
    public void onUserInvited(String userId)
    {
        // The bookmark sheet opens only for type 4, so this is a no-op in the other lists.
        if (viewModel.getType() == 4)
        {
            BookmarkSheetFragment.show(userId, Erudire.getCurrentUserId(), true, false,
                    getChildFragmentManager());
        }
    }

    /**
     * Four cases: a listed book that no longer qualifies is refreshed, a listed book that still
     * qualifies is updated, an unlisted book that qualifies is inserted at position 0, and an
     * unlisted book that does not qualify is ignored.
     */
    public final void updateBookState(BooksModel result, boolean exists)
    {
        if (adapter.items.contains(result))
        {
            if (!exists)
            {
                adapter.refreshItem(result);
            }
            else
            {
                adapter.updateItem(result);
            }
        }
        else if (exists)
        {
            adapter.insertItem(0, result);
        }
    }
}
