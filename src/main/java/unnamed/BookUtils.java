package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;
import com.evrovan.erudirereader.model.library.local.BookChaptersEntity_;
import com.evrovan.erudirereader.model.library.local.BooksEntity_;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import java.util.List;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import androidx.fragment.app.FragmentManager;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import io.objectbox.query.QueryBuilder;

/**
 * Book helpers shared by the library screens: section keys, storage paths, chapter counts from
 * the chapter cache, the books a user has opened before, the chosen genre and the adult-content
 * setting.
 */
public final class BookUtils {
    public static final String PREFERENCES = "books";

    public static final BookUtils instance = new BookUtils();

    private BookUtils() {
    }

    /** A search of the books index, filtered by the facets the caller adds. */
    public static SearchQueryBuilder newFilter() {
        return new SearchQueryBuilder("Books", BooksModel.class);
    }

    /** The shared instance (book layouts bind it as a variable). */
    /**
     * Opens the book that the row's callback holds (get()) on its review screen; with
     * alwaysDownload the screen shows even for a book read before. The second flag is the
     * caller's and is not used here.
     */
    public static void handleClick(Callback bookSource, boolean alwaysDownload, boolean keepPage, android.view.View view) {
        BooksModel book = (BooksModel) bookSource.get();
        HostActivity activity = com.evrovan.erudirereader.utilities.HelperMethodUtil.findHostActivity(view);
        if (book == null || activity == null) return;
        com.evrovan.erudirereader.paths.library.review.BookReviewActivity.openBookModel(activity, book, alwaysDownload);
    }

    /** handleClick's long press: the book's options sheet. */
    public static boolean handleLongClick(Callback bookSource, android.view.View view) {
        BooksModel book = (BooksModel) bookSource.get();
        if (book == null) return false;
        showBookOptionsSheet(book, view.getContext(), null, -1, false, false);
        return true;
    }

    /**
     * The options of a book card: share the book, write a post about it, or report it. The list
     * (adapter, position) and the two flags are the callers'; the sheet does not read them.
     */
    public static void showBookOptionsSheet(BooksModel book, Context context, AdapterContract<?> adapter, int position,
                                            boolean firstFlag, boolean secondFlag) {
        HostActivity activity = com.evrovan.erudirereader.utilities.HelperMethodUtil.findHostActivity(context);
        if (book == null || activity == null) return;
        String share = context.getString(com.evrovan.erudirereader.R.string.share);
        String write = context.getString(com.evrovan.erudirereader.R.string.write_about_reference);
        String report = context.getString(com.evrovan.erudirereader.R.string.report);
        List<com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder> items = new java.util.ArrayList<>();
        items.add(new com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder(share, com.evrovan.erudirereader.R.drawable.ic_share));
        items.add(new com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder(write, com.evrovan.erudirereader.R.drawable.ic_outline_create_24));
        items.add(new com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder(report, com.evrovan.erudirereader.R.drawable.ic_report_black_24dp));
        BottomSheetMenu.show(activity.getSupportFragmentManager(), new BookActionsMenuListener(context, book, adapter, position), items);
    }

    /**
     * Runs the option picked in a book's options sheet (by its title): share the book, write a
     * post about it, or report it.
     */
    public static void handleBookOption(Context context, BooksModel book, AdapterContract<?> adapter, int position,
                                        int itemId, com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder item,
                                        Context itemContext) {
        HostActivity activity = com.evrovan.erudirereader.utilities.HelperMethodUtil.findHostActivity(context);
        if (book == null || activity == null) return;
        String title = String.valueOf(item.getTitle());
        if (title.equals(context.getString(com.evrovan.erudirereader.R.string.share))) {
            BookmarkShareHelper.share(book, activity);
        } else if (title.equals(context.getString(com.evrovan.erudirereader.R.string.write_about_reference))) {
            com.evrovan.erudirereader.feeds.create_post.CreatePostActivity.startWithShareLink(book.getShareLink(), book.getUserUid(), context);
        } else if (title.equals(context.getString(com.evrovan.erudirereader.R.string.report))) {
            ReportDialog dialog = new ReportDialog();
            dialog.setArguments(ReportDialog.buildArguments(book));
            dialog.show(activity.getSupportFragmentManager(), "ReportDialog");
        }
    }

    public static void handleBookClick(Callback bookSource, boolean alwaysDownload, boolean keepPage, android.view.View view) {
        handleClick(bookSource, alwaysDownload, keepPage, view);
    }

    /**
     * The list builder of a books list on the given view: a horizontal row, a grid, or (both false)
     * a vertical list.
     */
    public static AdapterFactory<BooksModel> createBookAdapter(androidx.recyclerview.widget.RecyclerView recyclerView,
                                                               HolderFactory<BooksModel> holderFactory,
                                                               boolean horizontal, boolean grid) {
        Context context = recyclerView.getContext();
        if (horizontal) {
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false));
        } else if (grid) {
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(context,
                    com.evrovan.erudirereader.utilities.HelperMethodUtil.calculateColumnCount(context, false, 120)));
        }
        return new AdapterFactory<>(recyclerView, holderFactory);
    }

    /** A comic book's story chapter: its content is panels (other chapters are text). */
    public static boolean isComicChapter(com.evrovan.erudirereader.model.library.remote.BooksModel book,
            com.evrovan.erudirereader.model.library.remote.BooksChaptersModel chapter) {
        return book != null && book.isComic() && chapter != null
                && chapter.getChapterType() == com.evrovan.erudirereader.model.library.remote.BooksChaptersModel.NORMAL_CHAPTER;
    }

    /**
     * Pins the book (saves it for later) for the signed-in user.
     */
    public static Task<Void> storeBookGenre(BooksModel book, Context context) {
        return PreferenceHelper.pin(book, context);
    }

    /**
     * Unpins the book.
     */
    public static Task<Void> saveBookIfNotOwned(BooksModel book, Context context) {
        return PreferenceHelper.unpin(book, context);
    }

    /**
     * The book genres (the "book_genres" setting, see BookRepository) as the book screens ask for them.
     */
    public static java.util.List<String> getGenreNames() {
        return BookRepository.getGenreNames();
    }

    public static java.util.List<com.evrovan.erudirereader.model.miscellaneous.RemoteTopic> loadGenres() {
        return BookRepository.loadGenres();
    }

    public static java.util.List<String> getCategoryNames() {
        return getGenreNames();
    }

    /** The reader's genres (the interests that are book genres, as InsightCategories.getFilteredCategories), which the books home filters by. */
    public static java.util.List<String> getFilteredGenres() {
        java.util.List<String> genres = getGenreNames();
        java.util.List<String> selected = new java.util.ArrayList<>();
        for (String interest : UserUtils.getInterests()) {
            if (genres.contains(interest) && !selected.contains(interest)) selected.add(interest);
        }
        return selected;
    }

    /** The books search: the Books index, read as BooksModel. */
    public static com.evrovan.erudirereader.search.utils.SearcherConfig buildBookSearchConfig() {
        return new com.evrovan.erudirereader.search.utils.SearcherConfig("Books", BooksModel.class);
    }

    public static BookUtils getInstance() {
        return instance;
    }

    /** The cached book with this uid, or null when it is not cached. */
    public BooksModel getBook(String bookUid) {
        return AppContainer.getInstance().getBooksCacheManager().getCacheModel(bookUid);
    }

    /**
     * Loads a book into the cache ahead of its screen; a cached book is fetched again only when
     * refresh is set.
     */
    public static Task<BooksModel> prefetchBook(Context context, String bookUid, boolean refresh) {
        BooksModel cached = instance.getBook(bookUid);
        if (cached != null && !refresh) {
            return Tasks.forResult(cached);
        }
        return BooksRepositoryImpl.create().getSingleBook(bookUid);
    }

    /** The uid of a book's default section, the one new chapters go into. */
    public static String defaultSectionKey(String bookUid) {
        return bookUid + "_defaultSection";
    }

    /** Cover images for generated test content: the app's own book drawables, nothing fetched. */
    public static List<String> getSampleCoverUrls() {
        String base = "android.resource://" + com.evrovan.erudirereader.app.Erudire.getAppContext().getPackageName() + "/";
        return java.util.Arrays.asList(base + com.evrovan.erudirereader.R.drawable.ic_book,
                base + com.evrovan.erudirereader.R.drawable.ic_book_stack, base + com.evrovan.erudirereader.R.drawable.ic_book_path);
    }

    /** Storage path of a book's cover image. */
    public static String getCoverPath(BooksModel book) {
        return "Books/" + book.getUid() + "/cover";
    }

    /** Storage path of a book's featured (background) image. */
    public static String getFeaturedImagePath(BooksModel book) {
        return "Books/" + book.getUid() + "/featured";
    }

    /** The cached normal chapters of a book, published or drafts. */
    public static long countChapters(String bookUid, boolean publish) {
        QueryBuilder<BookChaptersEntity> builder = AppContainer.getInstance().getChaptersCacheManager().getQueryBuilder()
                .equal(BookChaptersEntity_.contextUid, bookUid).and()
                .equal(BookChaptersEntity_.publish, publish).and()
                .equal(BookChaptersEntity_.chapterType, (long) BooksChaptersModel.NORMAL_CHAPTER);
        return builder.build().count();
    }

    /** The cached normal chapters of one section of a book, published or drafts. */
    public static long countChaptersInSection(String bookUid, String sectionUid, boolean publish) {
        QueryBuilder<BookChaptersEntity> builder = AppContainer.getInstance().getChaptersCacheManager().getQueryBuilder()
                .equal(BookChaptersEntity_.contextUid, bookUid).and()
                .equal(BookChaptersEntity_.sectionUid, sectionUid).and()
                .equal(BookChaptersEntity_.publish, publish).and()
                .equal(BookChaptersEntity_.chapterType, (long) BooksChaptersModel.NORMAL_CHAPTER);
        return builder.build().count();
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Whether the user has opened this book before (its reader opens directly then). */
    public static boolean isVisited(Context context, String bookUid) {
        return getPreferences(context).getBoolean("visited_" + bookUid, false);
    }

    public static void setVisited(Context context, String bookUid, boolean visited) {
        getPreferences(context).edit().putBoolean("visited_" + bookUid, visited).apply();
    }

    /** The genre the books tab was last filtered by, or null. */
    public static String getSelectedGenre(Context context) {
        return getPreferences(context).getString("selectedGenre", null);
    }

    public static void saveSelectedGenre(Context context, String genre) {
        getPreferences(context).edit().putString("selectedGenre", genre).apply();
    }

    /** An adult book is blocked unless the user turned adult content on in the settings. */
    public static boolean isAdultContentBlocked(Context context, BooksModel book) {
        return book.isAdultContent() && !ThemeUtils.getInstance(context).userAppPrefs.getBoolean(Constant.AdultContent, false);
    }

    /** The book's content (its cover too) stays closed to this user: adult content while that is off. */
    public static boolean isContentLocked(Context context, BooksModel book) {
        return isAdultContentBlocked(context, book);
    }

    /** Whether the book was downloaded for offline reading (its cached entity says so). */
    public static boolean isBookDownloaded(BooksModel book) {
        return AppContainer.getInstance().getBooksCacheManager().getBooleanValue(book.getUid(), BooksEntity_.downloaded);
    }

    /**
     * Whether the reader must warn before showing this content: a book with adult content while
     * the user's adult-content setting is off.
     */
    public static boolean isVisited(Context context, BaseFirestoreModel content) {
        return content instanceof BooksModel && isAdultContentBlocked(context, (BooksModel) content);
    }

    /** Asks before leaving a downloaded book: the callback hears true to leave, false to stay. */
    public static void showExitDialog(FragmentManager manager, Callback<Boolean> callback) {
        InfoDialog.InfoDialogBuilder params = new InfoDialog.InfoDialogBuilder();
        params.title = "Stop reading?";
        InfoDialog.InfoDialogBuilder.setMessage(params, "You can go on reading this downloaded book offline later.");
        params.positiveText = "Exit";
        params.positiveListener = dialog -> callback.onResult(true);
        params.negativeText = "Stay";
        params.negativeListener = dialog -> {
            dialog.dismiss();
            callback.onResult(false);
        };
        params.autoDismiss = true;
        InfoDialog dialog = new InfoDialog();
        dialog.params = params;
        dialog.show(manager, "ExitDialog");
    }
    /** Gives each genre chip the image its genre has in the book genres setting. */
    public static void applyGenreImages(List<com.evrovan.erudirereader.model.miscellaneous.ChipItemModel> chips) {
        List<RemoteTopic> genres = loadGenres();
        for (com.evrovan.erudirereader.model.miscellaneous.ChipItemModel chip : chips) {
            if (chip == null) continue;
            for (RemoteTopic genre : genres) {
                if (genre.getName() != null && genre.getName().equals(chip.getTitle())) chip.setImage(genre.getImage());
            }
        }
    }

    /** The books list's row types: 1 for a home section row, 0 for a book. */
    public static int getItemViewType(int position, AdapterContract<?> adapter) {
        return adapter.getItems().get(position) instanceof com.evrovan.erudirereader.model.miscellaneous.SectionBooksModel ? 1 : 0;
    }

    /** A row of the books list: a home section row (row type 1, its title, books and "View more"), or a book card. */
    public static BaseBindingHolder<?> createBookViewHolder(android.view.LayoutInflater inflater, BookSectionViewModel viewModel,
            androidx.lifecycle.LifecycleOwner owner, android.view.ViewGroup parent, int viewType, PaginatedModelAdapter<?> adapter) {
        if (viewType == 1) {
            SectionBooksBinding binding = new PremiumSectionBooksBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(),
                    inflater.inflate(com.evrovan.erudirereader.R.layout.section_books_layout, parent, false));
            return new SectionBooksViewHolder(binding, viewModel, owner, adapter);
        }
        BookCardBinding binding = androidx.databinding.DataBindingUtil.inflate(inflater,
                com.evrovan.erudirereader.R.layout.book_item_layout, parent, false);
        return new BookViewHolder(binding, adapter, true, 0);
    }

    /** The chip row above a books list (genres, sort). */
    public static BaseBindingHolder<?> createTagViewHolder(android.view.LayoutInflater inflater, ChipViewModel chipViewModel,
            android.view.ViewGroup parent, androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter) {
        ChipBinding binding = androidx.databinding.DataBindingUtil.inflate(inflater,
                com.evrovan.erudirereader.R.layout.tag_search_layout, parent, false);
        return new ChipListHolder(binding, chipViewModel, com.evrovan.erudirereader.utilities.HelperMethodUtil.getActivity(parent),
                (androidx.recyclerview.widget.RecyclerView) parent, false);
    }
}
