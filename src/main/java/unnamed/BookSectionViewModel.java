/*
 * Drives a book browsing view that shows either a home page of themed sections or one paged list,
 * chosen by whether a query or selected section is set. init creates the books repository once and
 * then posts a saved genre or calls fetchSections. setQuery, setSelectedSection and resetSections
 * also route into fetchSections or loadBooks. fetchSections sets the page size, sort field and
 * countState mode, then calls loadHome, which either builds sections from parallel fetches or
 * hands off to loadBooks. Loads need init to have run first, because booksRepository is assigned
 * only there.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.SectionBooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class BookSectionViewModel extends BaseViewModel {
    /**
     * Carries the genre saved from an earlier query, which init posts when one exists;
     * getInterestEvent exposes this same object.
     */
    @NonNull public MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    /**
     * setQuery stores null as an empty string and fetchSections resets the whole value to null;
     * getQuery treats both cases as no query.
     */
    @NonNull public MutableLiveData<Event<String>> query = new MutableLiveData<>();
    /**
     * init gives it a null value, so setting it acts as a bare signal to observers.
     */
    @NonNull public MutableLiveData<Void> loading = new MutableLiveData<>();
    /**
     * When this is null and no query is set, the home sections load instead of a list.
     */
    @NonNull public MutableLiveData<SectionBooksModel> selectedSection = new MutableLiveData<>();
    @NonNull public MutableLiveData<BooksModel> selectedBook = new MutableLiveData<>();
    @NonNull public MutableLiveData<Event<UserModel>> userResult = new MutableLiveData<>();
    /**
     * fetchSections clears this to null just before each new mode, so observers see a null between
     * modes.
     */
    @Nullable public MutableLiveData<Event<Integer>> countState = new MutableLiveData<>();
    @Nullable public BooksRepositoryImpl booksRepository;
    @Nullable public PublicationRepository sectionRepository;
    @Nullable public List<BooksModel> books;
    /**
     * Used as the sort argument in loadBooks; fetchSections switches it to "unixTimestamp" for
     * home and "votesCount" for a single list.
     */
    @NonNull public String sortField = "votesCount";

    public BookSectionViewModel(@NonNull Application application) { super(application); }

    /**
     * Clearing the selection first makes fetchSections take the home branch, unless a query is
     * still set.
     */
    public void resetSections() { selectedSection.setValue(null); fetchSections(false);
    }
    @NonNull public List<BooksModel> getBooks() {
        if (books == null) books = new ArrayList<>();
        return books;
    }

    @NonNull public LiveData<BooksModel> getSelectedBook() { return selectedBook; }

    @NonNull public LiveData<Event<String>> getErrorMessage() { return errorMessage; }

    @NonNull public LiveData<Void> getLoading() { return loading; }

    @NonNull public LiveData<SectionBooksModel> getSelectedSection() { return selectedSection; }
    @NonNull public LiveData<Event<UserModel>> getUserResult() { return userResult; }
    @NonNull public LiveData<Event<Integer>> getCountState() { return countState; }

    /**
     * Returns null both when no query event exists and when its text is empty, so callers only
     * test for null.
     */
    @Nullable
    public String getQuery() { if (query.getValue() == null) return null;
        @NonNull String v = query.getValue().content;
        if (TextUtils.isEmpty(v)) return null;
        return v;
    }


    @Nullable public SectionBooksModel getSelectedSectionModel() {
        return selectedSection.getValue(); }
    @Nullable public BooksRepositoryImpl getBooksRepository() {
        return booksRepository;
    }
    @Nullable public PublicationRepository getSectionRepository() {
        if (sectionRepository == null) sectionRepository = PublicationRepository.create();
        return sectionRepository;
    }

    /**
     * Runs its body once, because a non-null repository marks it as done.
     */
    public void init() {
        if (booksRepository != null) return;
        loading.setValue(null);
        booksRepository = BooksRepositoryImpl.create();
        // If a genre was saved earlier, it is posted to errorMessage and no sections load here;
        // with none saved, fetchSections(false) loads the home page.
        String genre = BookUtils.getSelectedGenre(getAppContext());
        if (!TextUtils.isEmpty(genre)) { StringUtils2.postEvent(genre, errorMessage);
        } else fetchSections(false);
    }
    /**
     * With a section set, fetchSections takes its single-list branch: a 20-item page sorted by
     * "votesCount", loaded through loadHome into loadBooks.
     */
    public void setSelectedSection(@NonNull SectionBooksModel s) {
        selectedSection.setValue(s);
        if (s != null) fetchSections(true);
    }
    public void setSelectedBook(@NonNull BooksModel s) { selectedBook.setValue(s); }
    public void setSortField(@NonNull String sortField) {
        this.sortField = sortField; }

    /**
     * With no section selected, the query is saved as the genre and the mode is worked out again;
     * empty text saves null, because getQuery returns null for it, and goes home. With a section
     * selected, only the list reloads, keeping the current page size and sort.
     */
    public void setQuery(@NonNull String q) {
        query.setValue(new Event<>(q == null ? "" : q));
        if (getSelectedSectionModel() == null) {
            BookUtils.saveSelectedGenre(getAppContext(), getQuery());
            fetchSections(false);
        } else loadBooks(false, true);
    }
    public void setUserResult(@NonNull UserModel k) {
        userResult.setValue(new Event<>(k)); }

    /**
     * Also restarts the repository's own paging, which needs booksRepository to exist.
     */
    @Override
    public void refreshPage(boolean isNewQuery, int pageSize) {
        super.refreshPage(isNewQuery, pageSize); booksRepository.resetPaging(); }
    /**
     * With a query such as "Romance" or a selected section, this only delegates to loadBooks; with
     * neither, it fetches every home section at once.
     */
    public void loadHome(boolean isNewQuery, boolean setLoading) {
        if (TextUtils.isEmpty(getQuery()) && getSelectedSectionModel() == null) {
            int pageSize = getPageSize();
            // Passed as the last argument to every book fetch below, in place of a query.
            @NonNull String[] reads = BookUtils.getFilteredGenres().toArray(new String[]{});
            @NonNull String uid = getUserId();
            onLoadStarted(false, setLoading, uid);
            // Starting the fetches inside continueWithTask means an exception thrown while
            // creating them fails the returned task, which then reaches onLoadFailed.
            Tasks.forResult(null).continueWithTask(k -> {
                @NonNull List<Task<?>> recentT = new ArrayList<>();
                // Completed by hand once the results become sections, so the outer chain receives
                // either the sections or the failure.
                @NonNull TaskCompletionSource<List<SectionBooksModel>> source = new TaskCompletionSource<>();
                // Each fetch's position in recentT fixes its section below, because whenAllSuccess
                // returns results in the same order. Reordering a fetch means changing the index
                // checks too.
                recentT.add(booksRepository.fetchRecentBooks(10, null, false, true, "unixTimestamp", reads));
                recentT.add(booksRepository.fetchTrendingBooks(pageSize, null, false, "unixTimestamp", reads));
                recentT.add(booksRepository.fetchPremiumBooks(pageSize, null, false, "unixTimestamp", reads));
                recentT.add(booksRepository.fetchLadiesBooks(pageSize, null, false, "unixTimestamp", reads));
                recentT.add(booksRepository.fetchMaleBooks(pageSize, null, false, "unixTimestamp", reads));
                recentT.add(booksRepository.fetchKidsBooks(pageSize, null, false, "unixTimestamp", reads));
                recentT.add(booksRepository.fetchAudioBooks(pageSize, null, false, "unixTimestamp", reads));
                recentT.add(booksRepository.fetchOngoingBooks(pageSize, null, false, true, "unixTimestamp", reads));
                // Index 8; it asks for 4 items, where the recent fetch asks for 10 and the others
                // use pageSize.
                recentT.add(getSectionRepository().fetchPublications(4, false, "Books"));
                recentT.add(booksRepository.fetchCompletedBooks(pageSize, null, false, true, "unixTimestamp", reads));
                recentT.add(booksRepository.fetchUpcomingBooks(pageSize, null, false, "unixTimestamp", reads));
                recentT.add(booksRepository.fetchBestSellingBooks(pageSize, null, false, reads));
                recentT.add(booksRepository.fetchFreeBooks(pageSize, null, false, true, "unixTimestamp", reads));
                recentT.add(booksRepository.fetchSuggestedBooks(pageSize, reads));
                // If any of the 14 tasks fails, no section is built and the failure passes through
                // source.
                Tasks.whenAllSuccess(recentT).addOnSuccessListener(object -> {
                    List<List> modelList = (List) object;
                    @NonNull List<SectionBooksModel> sections = new ArrayList<>();
                    for (int i = 0, size = modelList.size(); i < size; ++i) {
                        List model = modelList.get(i);
                        // Empty results are skipped, so a category with no books produces no
                        // section.
                        if (!model.isEmpty()) {
                            if (i == 0) sections.add(createSection(model, "New", "Fresh new releases", "recentRequest"));
                            else if (i == 1) sections.add(createSection(model, "Trending \uD83D\uDD25", "Hot new releases", "trendingRequest"));
                            else if (i == 2) sections.add(createSection(model, "Premium", "For subscribed members only", "premiumRequest"));
                            else if (i == 3) sections.add(createSection(model, "Ladies Pick", "Focused on female audience", "ladiesRequest"));
                            else if (i == 4) sections.add(createSection(model, "Male Pick", "Focused on male audience", "maleRequest"));
                            else if (i == 5) sections.add(createSection(model, "Kids Choice", "Focused on kid audience", "kidRequest"));
                            else if (i == 6) sections.add(createSection(model, "Audio", "Read interactive", "audioRequest"));
                            else if (i == 7) sections.add(createSection(model, "New Recent Ongoing", "Most recent on-going releases", "newRecentOngoing"));
                            else if (i == 8) {
                                // Creators come back as user models; wrap each one in a placeholder book
                                for (int j = 0; j < modelList.size(); j++) { if (!modelList.get(j).isEmpty() && j != 9) {
                                        // The scan stops at the first non-empty result other than
                                        // index 9. Index 8 itself is non-empty here, so exactly
                                        // one creators section is added, built from index 8's
                                        // users.
                                        List topUserList = new ArrayList<>();
                                        for (BaseFirestoreModel userObj : (List<BaseFirestoreModel>) model) {

                                            // Each user becomes a placeholder book whose uid gets
                                            // the suffix "_topWeekly" (uid "abc" becomes
                                            // "abc_topWeekly") and which keeps the original user
                                            // under the metadata key "User_Extra".
                                            BaseFirestoreModel topUser = new BooksModel();
                                            topUser.setUid(userObj.getUid() + "_topWeekly");

                                            topUser.getMetadata().put("User_Extra", userObj);
                                            topUserList.add(topUser);
                                        }
                                        sections.add(createSection(
                                                topUserList, "Top Weekly Creators", "Follow top creators for new contents", "topCreatorUsersRequest"));
                                        break;
                                    }
                                } } else if (i == 9)
                                sections.add(createSection(model, "Completed", "Recent completed books", "completedRequest"));
                             else if (i == 10)
                                sections.add(createSection(model, "Coming Soon", "Review most recent upcoming books", "upComingRequest"));
                            else if (i == 11) sections.add(createSection(model, "Best Selling", "Popular books by sales", "bestSellingRequest"));
                            else if (i == 12) sections.add(createSection(model, "Free Access", "Free creators content", "freeRequest"));
                             else if (i == 13) sections.add(createSection(model, "Suggestions", "Suggestions you may find interesting", "suggestionRequest"));
                        }
                    } source.trySetResult(sections);
                }).addOnFailureListener(source::trySetException); return source.getTask();
            }).addOnSuccessListener(sections -> onLoadSucceeded(sections, false, uid)).addOnFailureListener(this::onLoadFailed);
        } else loadBooks(isNewQuery, setLoading);
    }
    @NonNull public static SectionBooksModel createSection(
            @Nullable List<BooksModel> data, @NonNull String title, @NonNull String desc, @NonNull String requestType) {
        SectionBooksModel section = new SectionBooksModel(title, requestType);
        section.setDescription(desc);
        section.setListData(data);
        return section;
    }

    /**
     * Loads one page of the selected section's list, or of recent books when no section is
     * selected, filtered by the current query and sorted by sortField.
     */
    public final void loadBooks(boolean isNewQuery, boolean setLoading) {
        int pageSize = getPageSize();
        @Nullable String query = getQuery();
        @NonNull String sortField = this.sortField;
        @NonNull String uid = getUserId();
        // A new query does not raise the loading flag, even when setLoading is true.
        onLoadStarted(false, setLoading && !isNewQuery, uid);
        SectionBooksModel section = getSelectedSectionModel();
        // Having no selected section falls back to the recent list, and so does any request type
        // not matched below.
        @NonNull String requestType = section == null ? "recentRequest" : section.getRequestType();
        // A section without a request type is caught here, before the switch is reached with null.
        Preconditions.checkNotNull(requestType, "request type must not be null");
        Task<List<BooksModel>> task;
        switch (requestType) {
            // Each case passes a null start point. Most pass the query wrapped in a one-element
            // array, whose only element is null when no query is set. Best-selling takes no sort
            // field.
            case "bestSellingRequest":
                task = booksRepository.fetchBestSellingBooks(pageSize, null, isNewQuery, new String[]{query});
                break;
            case "trendingRequest":
                task = booksRepository.fetchTrendingBooks(pageSize, null, isNewQuery, sortField, new String[]{query});
                break;
            case "freeRequest":
                task = booksRepository.fetchFreeBooks(pageSize, null, isNewQuery, true, sortField, new String[]{query});
                break;
            case "completedRequest":
                task = booksRepository.fetchCompletedBooks(pageSize, null, isNewQuery, true, sortField, new String[]{query});
                break;
            case "upComingRequest":
                task = booksRepository.fetchUpcomingBooks(pageSize, null, isNewQuery, sortField, new String[]{query});
                break;
            case "newRecentOngoing":
                task = booksRepository.fetchOngoingBooks(pageSize, null, isNewQuery, true, sortField, new String[]{query});
                break;
            case "premiumRequest":
                task = booksRepository.fetchPremiumBooks(pageSize, null, isNewQuery, sortField, new String[]{query});
                break;
            case "audioRequest":
                // The audio, kids and male fetches take the query as is, not in an array.
                task = booksRepository.fetchAudioBooks(pageSize, null, isNewQuery, sortField, query);
                break;
            case "kidRequest":
                task = booksRepository.fetchKidsBooks(pageSize, null, isNewQuery, sortField, query);
                break;
            case "maleRequest":
                task = booksRepository.fetchMaleBooks(pageSize, null, isNewQuery, sortField, query);
                break;
            case "ladiesRequest":
                task = booksRepository.fetchLadiesBooks(pageSize, null, isNewQuery, sortField, new String[]{query});
                break;
            default:
                task = booksRepository.fetchRecentBooks(pageSize, null, isNewQuery, true, sortField, new String[]{query});
                break;
        }
        task.addOnSuccessListener(data -> onPageLoaded(data, uid)).addOnFailureListener(this::onLoadFailed);

    }
    /**
     * Chooses the mode from the query and selection, resets the page size, sort field and
     * countState, then loads through loadHome, which applies the same test.
     */
    public final void fetchSections(boolean stateChange) {
        if (TextUtils.isEmpty(getQuery()) && getSelectedSectionModel() == null) {
            setLoadingState(false); clearCountState();
            // Home rows get at least 5 items: a column count of 3 gives a page size of 5, and a
            // count of 7 gives 7.
            setPageSize(Math.max(HelperMethodUtil.calculateColumnCount(getAppContext(), false, 270), 5));
            if (!stateChange) selectedSection.setValue(null);
            countState.setValue(new Event<>(0));
            setSortField("unixTimestamp");
            query.setValue(null); BookUtils.saveSelectedGenre(getAppContext(), null);
            loadHome(false, true);
        } else { setLoadingState(false); clearCountState(); countState.setValue(new Event<>(1));
            setPageSize(20); setSortField("votesCount");loadHome(false, true);
              }
    }

    public final void clearCountState() { countState.setValue(null); }
    /**
     * New content posts a fixed message; otherwise the title is used, so a book titled "Dune"
     * gives "Dune updated successfully".
     */
    public void onBookSaved(@NonNull BooksModel railsImageDao) {
        if (railsImageDao.isNewContent()) { StringUtils2.postEvent("New book added to your library", messageEvent);
        } else messageEvent.setValue(new Event<>(railsImageDao.getTitle() + " updated successfully"));
    }


    /** Messages for the screen (a book saved or updated). */
    @NonNull public MutableLiveData<Event<String>> messageEvent = new MutableLiveData<>();
    /** A home section to open on its own page (MainNavigator.openSection). */
    @NonNull public MutableLiveData<Event<SectionBooksModel>> openSectionEvent = new MutableLiveData<>();

    @NonNull public LiveData<Event<String>> getMessageEvent() { return messageEvent; }
    @NonNull public LiveData<Event<SectionBooksModel>> getOpenSectionEvent() { return openSectionEvent; }
    /** The layout to show: 0 the home sections, 1 one list (countState). */
    @NonNull public LiveData<Event<Integer>> getViewModeEvent() { return countState; }
    /** The saved genre that init posts: the screen adds it to the user's interests and chips. */
    @NonNull public LiveData<Event<String>> getInterestEvent() { return errorMessage; }
}
