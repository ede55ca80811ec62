/*
 * Shows content related to a book or a genre. The screen has a header with the genre image and
 * book count, a filter button over eight tab titles, a pager of BookListFragment pages each
 * loading one list type, and a suggestions slide. The parent scopes a BooksViewModel to itself,
 * and only the "Books" page (type 1) is created to share it through requireParentFragment. The
 * filter button is enabled only while that shared page is showing. A choice in the bottom sheet
 * comes back through onSelected, which stores the tab index in the view model.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.model.categories.remote.Categories;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.evrovan.erudirereader.search.SearchActivity;
import com.evrovan.erudirereader.search.utils.SearcherConfig;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.Objects;

public class RelatedContentFragment extends BaseFragment implements SelectorBottomSheet.OnSelectionListener {

    /**
     * One pager page listing books. Its arguments carry the book, the list type and whether to
     * share the parent fragment's view model.
     */
    public static class BookListFragment extends BaseFragment {

        public BooksViewModel viewModel;
        public ListItemRecyclerviewBinding binding;


        /**
         * State goes into the argument Bundle so the page can be recreated by the framework with
         * the same book, type and owner flag.
         */
        public static BookListFragment newInstance(@NonNull BooksModel book, int type, boolean asOwner)
        {
            Bundle args = new Bundle();
            args.putParcelable("BOOK_EXTRA", book);
            args.putInt(Constant.Type, type);
            args.putBoolean(Constant.Main, asOwner);

            BookListFragment fragment = new BookListFragment();
            fragment.setArguments(args);

            return fragment;
        }


        @Override
        public void onCreate(@Nullable Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);

            boolean asOwner = requireArguments().getBoolean(Constant.Main);
            // With asOwner true the model is scoped to the parent, so this page and
            // RelatedContentFragment work on one BooksViewModel. requireParentFragment throws if
            // this page is not nested.
            Fragment owner = asOwner ? requireParentFragment() : this ;
            viewModel = new ViewModelProvider(owner).get(BooksViewModel.class);

            Bundle args = requireArguments();
            final BooksModel book = args.getParcelable("BOOK_EXTRA");
            // When the model is shared, this call acts on the same instance the parent already
            // loaded with type 1 and true.
            viewModel.load(book, args.getInt(Constant.Type), false);
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
        {
            binding = DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
            return binding.mRoot;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
        {
            super.onViewCreated(view, savedInstanceState);

            HelperMethodUtil.applySwipeColors(binding.swipeRefresh);
            binding.swipeRefresh.setOnRefreshListener(() ->
            {
                // The adapter must already be attached to the recycler view, otherwise
                // requireNonNull throws.
                viewModel.loadPage(false, ((PaginatedModelAdapter) Objects.requireNonNull(binding.recyclerView.getAdapter())).getItems());
            });

            // Each row inflates book_item_wide into a BookItemViewHolder. The empty state text is
            // shown when the list has no books.
            AdapterFactory factory = new AdapterFactory<>(binding.recyclerView,
                    (parent, viewType, callback) -> new BookItemViewHolder(BookListFragment.this, DataBindingUtil.inflate(requireActivity().getLayoutInflater(), R.layout.book_item_wide, parent, false)));
            factory.setPreviewLayout(R.layout.book_preview_layout,150, false);
            factory.options.emptyState = new EmptyStateInfo("No Books", "We couldn't find books", R.drawable.ic_book_stack);

            // Binds the view model's items to the adapter for the view's lifetime. Loading-state
            // changes and retries go back to loadPage with true, and messages appear as short
            // toasts.
            PagingBinder.bind(viewModel, getViewLifecycleOwner(),
                    factory.build(viewModel.getItems(), getViewLifecycleOwner(), BooksModel.class, new PaginatedModelAdapter.ErrorListener(){
                        @Override
                        public void onStateChanged(boolean loading) {
                            viewModel.loadPage(loading, true);
                        }

                        @Override
                        public void onMessage(@NonNull String message) {
                            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRetry() {
                            final PaginatedModelAdapter adapter = (PaginatedModelAdapter) Objects
                                    .requireNonNull(binding.recyclerView.getAdapter());
                            // A retry passes whether the adapter already holds items.
                            viewModel.loadPage(adapter.hasItems(), true);
                        }
                    }),
                    new LoadListener<Void>(){
                        @Override
                        public void onFinished() {
                            // Stops the swipe spinner started by the refresh listener above once a
                            // load finishes.
                            binding.swipeRefresh.setRefreshing(false);
                        }
                    });
        }
    }


    public BooksViewModel viewModel;
    public RelatedContentLayoutBinding binding;

    /**
     * Main false makes the pager add a leading "Related" page, so the shared "Books" page sits at
     * index 1.
     */
    public static RelatedContentFragment newInstance(@NonNull BooksModel book)
    {
        Bundle args = new Bundle();
        args.putParcelable("BOOK_EXTRA", book);
        args.putBoolean(Constant.Main, false);
        RelatedContentFragment fragment = new RelatedContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a stand-alone book from the genre with empty tags. Without a uid it takes a fresh id
     * from AppUtils.newDocumentId("Books"). Main true omits the "Related" page, so "Books" sits at
     * index 0.
     */
    public static RelatedContentFragment newGenreInstance(@Nullable String genre, @Nullable String uid)
    {
        Bundle args = new Bundle();
        final BooksModel book = new BooksModel();
        book.setGenre(genre);
        book.setTags(new ArrayList<>());
        book.setUid(uid == null ? AppUtils.newDocumentId("Books") : uid);
        args.putParcelable("BOOK_EXTRA", book);
        args.putBoolean(Constant.Main, true);
        RelatedContentFragment fragment = new RelatedContentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The model is scoped to this fragment so the "Books" page can reach the same instance
        // through its parent.
        viewModel = new ViewModelProvider(this).get(BooksViewModel.class);
        Bundle args = requireArguments();
        final BooksModel book = args.getParcelable("BOOK_EXTRA");
        viewModel.load(book, 1, true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.related_content_layout, container, false);
        return binding.mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The header and every page use the book held by the view model, read once here.
        final BooksModel book = viewModel.getBook();

        // Configure the related content.

        binding.browseButton.setOnClickListener((clicked) ->
        {
            // The genre is read at click time, and the search config gets a genre facet only when
            // it is non-null.
            final String genre = viewModel.getBook().getGenre();
            final SearcherConfig config = BookUtils.buildBookSearchConfig();
            if(genre != null)
            {
                config.addFacets(new String[]{"genre"});
                config.addFacetValue("genre", genre);
            }

            SearchActivity.start(config, getBaseActivity());
        });


        binding.filterButton.setVisibility(View.VISIBLE);
        // The label is the title at the stored tab index, which must lie in 0..7 to index the
        // eight titles.
        binding.filterButton.setText(getTabTitles()[viewModel.getSelectedTab()]);
        binding.filterButton.setOnClickListener((clicked)->{
            // The choice returns through onSelected.
            SelectorBottomSheet.showSelector(getChildFragmentManager(),
                    "Filter", null, getTabTitles());
        });



        // The count stays 0 when no categories are cached or the key is absent.
        long itemCount = 0L;
        for(RemoteTopic topic : BookUtils.loadGenres())
        {
            // Takes the first genre whose name equals the book's genre. A null book genre matches
            // none, leaving the header unset.
            if(topic.getName().equals(book.getGenre()))
            {
                binding.genreName.setText(topic.getName());
                BindingAdapters.with(requireContext())
                        .load(topic.getImage())
                        .placeholder(HelperMethodUtil.loadDrawable(requireContext(),
                                R.drawable.ic_outline_category_24)).into(binding.genreImage);

                final TextView viewById = binding.bookCount;
                final SpannableStringBuilder builder = new SpannableStringBuilder("Contain ");

                final String name = topic.getName();
                final Categories categories = AppContainer.getInstance()
                        .getCategoriesCacheManager()
                        .getCacheModel(Constant.Main);
                if (categories != null) {
                    // Every non-letter becomes an underscore. For example, "Sci-Fi & Fantasy"
                    // gives the key "Books_Sci_Fi___Fantasy".
                    final String key = "Books_" + name.replaceAll("[^a-zA-Z]", "_").trim();
                    Object count = categories.getData().get(key);
                    if (count != null) {
                        // The stored count must be a Long or the cast throws.
                        itemCount = (Long) count;
                    }
                }

                final String number = book.formattedCount(itemCount, "book");
                // The text reads "Contain " followed by the formatted count.
                viewById.setText(builder.append(number));

                break;
            }
        }

        // A book instance gets Related (type 0), Books (1), Trending (2), Free (3) and Premium
        // (4). A genre instance gets the last four. Each fragment is built only for its arguments,
        // since the pager builds its pages from the class and the Bundle.
        new FragmentPagerAdapterUtil(this, binding.viewPager, (adapter)->{
            if(!requireArguments().getBoolean(Constant.Main))
            {
                Fragment fragment = BookListFragment.newInstance(book, 0, false);
                adapter.pages.add(new PageEntry(BookListFragment.class, fragment.getArguments(), "Related"));
            }
            Fragment fragment = BookListFragment.newInstance(book, 1, true);
            adapter.pages.add(new PageEntry(BookListFragment.class, fragment.getArguments(), "Books"));

            fragment = BookListFragment.newInstance(book, 2, false);
            adapter.pages.add(new PageEntry(BookListFragment.class, fragment.getArguments(), "Trending"));


            fragment = BookListFragment.newInstance(book, 3, false);
            adapter.pages.add(new PageEntry(BookListFragment.class, fragment.getArguments(), "Free"));

            fragment = BookListFragment.newInstance(book, 4, false);
            adapter.pages.add(new PageEntry(BookListFragment.class, fragment.getArguments(), "Premium"));

            return adapter;
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyPageSelected(RelatedContentFragment.this, position);
            }
        });
        // onPageSelected does not fire for the first page shown, so the initial colours are
        // applied in a posted call once the pager has its current item.
        binding.viewPager.post(()-> updateTabColors(binding.viewPager.getCurrentItem()));

        viewModel.getSuggestions().observe(getViewLifecycleOwner(), (suggestions)->{
            // An empty list adds nothing. Each non-empty emission binds a new slide holder built
            // from a feed post with a fresh id and the suggestions in its metadata.
            if(!suggestions.isEmpty())
            {
                FeedPost feedPost = new FeedPost();
                feedPost.setUid(AppUtils.newFirestoreDocId("Slides"));
                feedPost.setFeedType(2222);
                feedPost.getMetadata().put("suggestions", suggestions);
                new SlideFeedViewHolder(binding.suggestionsContainer,
                        getViewLifecycleOwner(), null, false)
                        .bind(feedPost);
            }
        });
    }

    /**
     * Builds a new array on each call. onSelected's index and the stored tab index refer to these
     * eight positions.
     */
    public final String[] getTabTitles()
    {
        return new String[]{"Popular", "Ladies Pick", "Male Pick", "Kids Choice",
                "Audio Books", "Un-Going Books", "Complete Books", "Upcoming Books" };
    }

    /**
     * The flag is inverted so that "isMain ? 1 : 0" gives the shared "Books" page's index. A book
     * instance (Main false) enables the button at index 1, and a genre instance at index 0.
     */
    public final void updateTabColors(int index)
    {
        boolean isMain = requireArguments().getBoolean(Constant.Main);
        isMain = !isMain;
        int textColor = getResources().getColor(index == (isMain ? 1 : 0) ?
                R.color.subTextColor : R.color.disabledTextColor);

        binding.filterButton.setTextColor(textColor);
        binding.filterButton.setEnabled(index == ((isMain ? 1 : 0)));
        binding.filterButton.setDrawableTint(textColor);
    }

    /**
     * Called from the anonymous page listener with the enclosing fragment.
     */
    public static void notifyPageSelected(RelatedContentFragment fragment, int index)
    {
        fragment.updateTabColors(index);
    }

    @Override
    public void onSelected(Context context, String title, int index, String value)
    {
        binding.filterButton.setText(title);
        viewModel.selectTab(index);
    }

    @Override
    public int indexOf2(String title)
    {
        // Index of the currently selected tab.
        return viewModel.getSelectedTab();
    }

}
