/*
 * Routes book and chapter reads and writes through two BooksRepository sources: the nested
 * CachedBooksRepository, which works on the ObjectBox cache managers held by AppContainer, and a
 * FirestoreBooksRepository. Each book list builds a request key and, while BaseRepository.enabled
 * is false, answers once with generated demo books. Otherwise it hands
 * BaseRepository.fetchWithCache a RemoteSource whose callbacks read the cache, read Firestore,
 * prepare models with processBooks, clear stale cached rows and save fresh ones. Chapter and book
 * writes go to both sources, and most resolve only when both succeed, while the cache side keeps
 * published and draft counters on books and sections in step. The requestKeys map is shared state:
 * once a tag is in it, later calls for that list skip demo generation.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;
import com.evrovan.erudirereader.model.library.local.BookChaptersEntity_;
import com.evrovan.erudirereader.model.library.local.BooksEntity;
import com.evrovan.erudirereader.model.library.local.BooksEntity_;
import com.evrovan.erudirereader.model.library.local.EditorDraftEntity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.pin.remote.Pinned;
import com.evrovan.erudirereader.model.topic_subscription.remote.TopicSubscriptionModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import com.evrovan.erudirereader.model.view.local.ViewsEntity;
import com.evrovan.erudirereader.model.view.local.ViewsEntity_;
import com.evrovan.erudirereader.model.view.remote.UserViewsModel;

/**
 * Book repository that combines two book sources and generates demo data
 * while the backend is disabled.
 */
public class BooksRepositoryImpl extends BaseRepository implements BooksRepository {

    /**
     * Created on the first call to getPinnedRepo and reused after that. Code that reads this field
     * directly can see null until the getter has run, so use the getter.
     */
    public PinnedRepository pinnedRepo;
    /**
     * Filled lazily by getFollowUpRepo with the TopicSubscriptionRepository singleton.
     * dispatchPendingRequest, refreshPendingRequests and the subscription helpers below cast it
     * back to TopicSubscriptionRepository, so any other TopicSubscriptionApi placed here makes
     * those casts throw ClassCastException.
     */
    public TopicSubscriptionApi followUpRepo;

    /**
     * Tag of the most recent published-chapters request.
     */
    public String publishRequestTag;

    /**
     * Tag of the most recent draft-chapters request.
     */
    public String draftRequestTag;
    public String tagString;

    /**
     * Request keys that already received generated demo data.
     */
    public HashMap<String, Boolean> requestKeys = new HashMap<>();
    /**
     * The cache side of every list. Every getLocal and saveLocal callback below goes through this
     * source, and so does every clearLocal that calls dispatchRequest. It receives this repository
     * so its queries can use queryModels, getOffset and this instance's record of dispatched uids.
     */
    public BooksRepository remoteSource = new CachedBooksRepository(this);
    /**
     * The Firestore side, also built with this repository. The getRemote callbacks, getBook,
     * getChapterById and the Firestore half of each two-sided write use it.
     */
    public BooksRepository localSource = new FirestoreBooksRepository(this);
    // The chapter manager's names for the two: the local store is the cache (remoteSource here),
    // the remote one Firestore (localSource here).
    public BooksRepository localDataSource = remoteSource;
    public BooksRepository remoteDataSource = localSource;

    /**
     * Hands the application object to BaseRepository. The two sources above are built by field
     * initialisers, which run right after this super call and capture this instance before the
     * constructor body continues.
     */
    public BooksRepositoryImpl(Erudire erudire) {
        super(erudire);
    }

    /**
     * Static form of updateCreatorsNames. createDemoBooks calls it with BooksRepositoryImpl.this
     * from inside its anonymous background callback for each generated book.
     */
    public static void applyCreatorsNames(BooksRepositoryImpl repo, BooksModel model) {
        repo.updateCreatorsNames(model);
    }

    /** Copies the remote chapter model onto its cached entity. */
    public static void applyChapterModel(BooksChaptersModel model, BookChaptersEntity entity) {
        entity.updateCache(model);
    }

    /** Counts a saved chapter in its cached section, as published or as a draft. */
    public static void updateChapter(BooksChaptersModel chapter, BookChaptersEntity section) {
        // Only one counter moves per call. Example: a section at 3 published and 2 drafts becomes
        // 4 and 2 for a published chapter, or 3 and 3 for a draft. This method only sets fields on
        // the entity; writing it back is up to the caller.
        if (chapter.isPublish()) {
            section.setSectionPublishCount(section.getSectionPublishCount() + 1);
        }
        else {
            section.setSectionDraftCount(section.getSectionDraftCount() + 1);
        }
    }

    /** Counts a saved chapter in its cached book, as published or as a draft. */
    public static void updateBook(BooksChaptersModel chapter, BooksEntity book) {
        // Same rule for the book. Example: a book with 10 chapters and 1 draft becomes 11 and 1
        // for a published chapter, or 10 and 2 for a draft. The entity is changed but not stored
        // here.
        if (chapter.isPublish()) {
            book.setChapters(book.getChapters() + 1);
        }
        else {
            book.setDraftChapter(book.getDraftChapter() + 1);
        }
    }

    /**
     * Factory over the Erudire singleton. Each call builds a separate repository with its own
     * requestKeys map and its own pair of sources, so the demo-once state is not shared between
     * instances.
     */
    public static BooksRepositoryImpl create() {
        return new BooksRepositoryImpl(Erudire.getInstance());
    }

    /**
     * The simple class name serves as this repository's tag, so renaming the class changes the
     * tag.
     */
    @Override
    public String getTag() {
        return BooksRepositoryImpl.class.getSimpleName();
    }

    /**
     * Clears cached request state for one tag. A null tag refreshes everything through
     * refreshPendingRequests. A tag containing the pinned or follow-up marker clears that whole
     * repository, but only if isRequested reports the marker as requested. Any other tag,
     * including a marker tag whose request was never made, goes to clearDataIfRequested. Example:
     * 'pinnedRequest-x' when pinned was never requested ends in
     * clearDataIfRequested('pinnedRequest-x').
     */
    public void dispatchPendingRequest(String tag) {
        if (tag == null) {
            refreshPendingRequests();
        } else if (tag.contains("pinnedRequest") && isRequested("pinnedRequest")) {
            getPinnedRepo().clearAll();
        } else if (tag.contains("followUpRequest") && isRequested("followUpRequest")) {
            ((TopicSubscriptionRepository) getFollowUpRepo()).clearAll();
        } else {
            clearDataIfRequested(tag);
        }
    }

    public final PinnedRepository getPinnedRepo() {
        if (pinnedRepo == null) pinnedRepo = new PinnedRepository(Erudire.getInstance());
        return pinnedRepo;
    }

    public final TopicSubscriptionApi getFollowUpRepo() {
        if (followUpRepo == null) followUpRepo = TopicSubscriptionRepository.getInstance();
        return followUpRepo;
    }

    /**
     * Book lists are saved to the cache only; Firestore is not written by this call.
     */
    @Override
    public Task<Void> saveBooks(final List<BooksModel> list) {
        return remoteSource.saveBooks(list);
    }

    /**
     * Chapter lists are likewise saved only to the cache.
     */
    @Override
    public Task<Void> saveChapterList(List<BooksChaptersModel> list) {
        return remoteSource.saveChapterList(list);
    }

    /**
     * Puts a chapter back among live content. The deletion mark is cleared and publish is set to
     * isSection, so a section comes back published and any other chapter comes back as a draft.
     * Both sources save the same model, and the returned task succeeds only when both saves do; it
     * fails if either fails.
     */
    @Override
    public Task<Void> saveChapter(final BooksChaptersModel model) {
        model.setMark4Deletion(false);
        model.setPublish(model.isSection());
        // Starting from Tasks.forResult(null) runs the two saves in a continuation. The
        // TaskCompletionSource turns the list that whenAllSuccess yields into a plain Void result.
        return Tasks.forResult(null).continueWithTask(task -> {
            final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
            Tasks.whenAllSuccess(localSource.saveChapter(model), remoteSource.saveChapter(model))
                    .addOnSuccessListener(list -> source.trySetResult(null))
                    .addOnFailureListener(source::trySetException);
            return source.getTask();
        });
    }

    /**
     * Clearing touches only the cache. Every clearLocal below that calls this method reaches
     * CachedBooksRepository.dispatchRequest, which picks the cached rows to delete from the text
     * of the tag.
     */
    @Override
    public Task<Void> dispatchRequest(final String tag, final String tag2, final String value,
                                      final boolean clearExisting, final String... intervals) {
        return remoteSource.dispatchRequest(tag, tag2, value, clearExisting, intervals);
    }

    /**
     * Test content is left untouched. Both calls are plain void calls with nothing to wait on. The
     * cache side stores the given string in the chapter's note field, as its own method shows.
     */
    @Override
    public void setChapterShareLink(BooksChaptersModel chapter, String shareLink) {
        if (HelperMethodUtil.isTestContent(chapter)) return;
        remoteSource.setChapterShareLink(chapter, shareLink);
        localSource.setChapterShareLink(chapter, shareLink);
    }

    /**
     * A chapter looked up by uid comes from Firestore only; the cache side of this call always
     * resolves to null.
     */
    @Override
    public Task<BooksChaptersModel> getChapterById(String chapterUid) {
        return localSource.getChapterById(chapterUid);
    }

    /**
     * Runs chapter lists through saveFiltered with ChapterSaveFilter.INSTANCE.
     * fetchPublishedChapters uses this as the prepare step for fetched published chapters.
     */
    public Task<?> saveChapters(List<BooksChaptersModel> list) {
        return saveFiltered(list, ChapterSaveFilter.INSTANCE);
    }

    /**
     * Records a view of one chapter through the ViewTracker singleton; nothing is stored by this
     * repository itself.
     */
    public static Task saveChapterView(BooksChaptersModel model) {
        return ViewTracker.getInstance().recordView(model);
    }

    /**
     * Related books have no book type. The key is built from the tag, a null and the category
     * list, so calls with equal categories share one key. The bookUid goes only to the sources and
     * to the demo generator, where it fills the userUid slot.
     */
    @Override
    public Task<List<BooksModel>> relatedBooks(final int limit, final boolean recent,
                                               final String bookUid,
                                               final List<String> subCategories) {
        String requestKey = BaseRepository.stringifyAll(new Object[]{"relatedRequest", null, subCategories});
        // Demo data is made once per tag. createDemoBooks records 'relatedRequest' in requestKeys,
        // so the next call with the backend disabled goes on to fetchWithCache. A limit of 0 or
        // less skips the demo path even on the first call.
        if (limit > 0 && !BaseRepository.enabled && !requestKeys.containsKey("relatedRequest"))
            return createDemoBooks(limit, bookUid, requestKey, null, "relatedRequest");

        // Only the first 10 categories are used.
        List<String> categories = subCategories;
        // Example: 12 categories give extra = 2 and subList(0, 10); exactly 10 give extra = 0 and
        // the same 10; fewer than 10 leave the list as it is. subList returns a view, so the
        // sources see the caller's list, not a copy.
        if (subCategories.size() >= 10) {
            int extra = subCategories.size() - 10;
            categories = subCategories.subList(0, subCategories.size() - extra);
        }
        final List<String> finalCategories = categories;
        // The RemoteSource below is the pattern every list method repeats. getLocal queries the
        // cache, getRemote queries Firestore, and prepare runs processBooks on fetched books.
        // clearLocal empties stale cached rows, saveLocal writes fetched books to the cache, and
        // getRemote(mode) repeats the Firestore query with mode as the limit. Here clearLocal
        // deletes nothing and resolves at once.
        return fetchWithCache(BaseRepository.FetchRequest.create(limit, true, new RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.relatedBooks(limit, recent, bookUid, finalCategories);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.relatedBooks(limit, recent, bookUid, finalCategories);
            }

            @Override
            public Task<?> prepare(List<BooksModel> list) {
                return processBooks(list);
            }

            @Override
            public Task<Void> clearLocal() {
                return BaseRepository.completedTask(null);
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task<List<BooksModel>> getRemote(int mode) {
                return localSource.relatedBooks(mode, recent, bookUid, finalCategories);
            }
        }, recent, requestKey));
    }

    @Override
    public Task<List<BooksModel>> premiumBooks(final int limit, final String bookType,
                                               final boolean recent, final String category,
                                               final String... subCategories) {
        // The key combines the tag with bookType, category and the subcategory array, so each
        // filter combination is its own request. The demo check, however, looks only at the bare
        // tag, so one demo call per tag covers every combination.
        String requestKey = BaseRepository.stringifyAll(new Object[]{"premiumRequest", bookType, category, subCategories});
        // Only the first subcategory reaches the demo generator, which uses it as the genre of
        // every generated book. With no subcategories, the generator picks a random genre for each
        // book.
        if (limit > 0 && !BaseRepository.enabled && !requestKeys.containsKey("premiumRequest")) {
            String firstSub = (subCategories != null && subCategories.length > 0)
                    ? subCategories[0] : null;
            return createDemoBooks(limit, bookType, requestKey, firstSub, "premiumRequest");
        }
        return fetchWithCache(BaseRepository.FetchRequest.create(limit, true, new RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.premiumBooks(limit, bookType, recent, category, subCategories);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.premiumBooks(limit, bookType, recent, category, subCategories);
            }

            @Override
            public Task<?> prepare(List<BooksModel> list) {
                return processBooks(list);
            }

            // Deletes this list's cached rows through the cache's dispatchRequest. The key
            // contains 'premiumRequest', so the deletion query adds the subscriber-only and
            // monetized filters, true becomes the publish value of that query, and downloaded
            // books are spared.
            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest(requestKey, bookType, null,
                      true, subCategories);
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task<List<BooksModel>> getRemote(int mode) {
                return localSource.premiumBooks(mode, bookType, recent, category, subCategories);
            }
        }, recent, requestKey));
    }

    /**
     * Same flow as premiumBooks under the 'maleRequest' tag. On the cache side this tag selects
     * audience 1, both when reading and when clearing.
     */
    @Override
    public Task<List<BooksModel>> maleBooks(final int limit, final String bookType,
                                            final boolean recent, final String category,
                                            final String... subCategories) {
        String requestKey = BaseRepository.stringifyAll(new Object[]{"maleRequest", bookType, category, subCategories});
        if (limit > 0 && !BaseRepository.enabled && !requestKeys.containsKey("maleRequest")) {
            String firstSub = (subCategories != null && subCategories.length > 0)
                    ? subCategories[0] : null;
            return createDemoBooks(limit, bookType, requestKey, firstSub, "maleRequest");
        }
        return fetchWithCache(BaseRepository.FetchRequest.create(limit, true, new RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.maleBooks(limit, bookType, recent, category, subCategories);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.maleBooks(limit, bookType, recent, category, subCategories);
            }

            @Override
            public Task<?> prepare(List<BooksModel> list) {
                return processBooks(list);
            }

            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest(requestKey, bookType, null,
                      true, subCategories);
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task<List<BooksModel>> getRemote(int mode) {
                return localSource.maleBooks(mode, bookType, recent, category, subCategories);
            }
        }, recent, requestKey));
    }

    /**
     * Same flow with matchTopics added to the key. The cache side takes matchTopics as its publish
     * flag, so getLocal matches books whose publish value equals matchTopics and limits them to
     * monetized false.
     */
    @Override
    public Task<List<BooksModel>> freeBooks(final int limit, final String bookType,
                                            final boolean recent, final boolean matchTopics,
                                            final String category, final String... subCategories) {
        String requestKey = BaseRepository.stringifyAll("freeRequest", bookType, Boolean.valueOf(matchTopics), category, subCategories);
        if (limit > 0 && !BaseRepository.enabled && !requestKeys.containsKey("freeRequest")) {
            String firstSub = (subCategories != null && subCategories.length > 0)
                    ? subCategories[0] : null;
            return createDemoBooks(limit, bookType, requestKey, firstSub, "freeRequest");
        }
        return fetchWithCache(BaseRepository.FetchRequest.create(limit, true, new RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.freeBooks(limit, bookType, recent, matchTopics, category, subCategories);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.freeBooks(limit, bookType, recent, matchTopics, category, subCategories);
            }

            @Override
            public Task<?> prepare(List<BooksModel> list) {
                return processBooks(list);
            }

            // Unlike most lists, this clearLocal passes matchTopics rather than true. The deletion
            // query therefore removes unmonetized, undownloaded books whose publish value equals
            // matchTopics.
            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest(requestKey, bookType, null,
                      matchTopics, subCategories);
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task<List<BooksModel>> getRemote(int mode) {
                return localSource.freeBooks(mode, bookType, recent, matchTopics, category, subCategories);
            }
        }, recent, requestKey));
    }

    /**
     * Same flow under 'kidRequest'. The cache side filters audience 3 when reading and clearing,
     * and the demo generator gives that audience to books whose request tag equals 'kidRequest'.
     */
    @Override
    public Task<List<BooksModel>> kidBooks(final int limit, final String bookType,
                                           final boolean recent, final String category,
                                           final String... subCategories) {
        String requestKey = BaseRepository.stringifyAll(new Object[]{"kidRequest", bookType, category, subCategories});
        if (limit > 0 && !BaseRepository.enabled && !requestKeys.containsKey("kidRequest")) {
            String firstSub = (subCategories != null && subCategories.length > 0)
                    ? subCategories[0] : null;
            return createDemoBooks(limit, bookType, requestKey, firstSub, "kidRequest");
        }
        return fetchWithCache(BaseRepository.FetchRequest.create(limit, true, new RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.kidBooks(limit, bookType, recent, category, subCategories);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.kidBooks(limit, bookType, recent, category, subCategories);
            }

            @Override
            public Task<?> prepare(List<BooksModel> list) {
                return processBooks(list);
            }

            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest(requestKey, bookType, null,
                      true, subCategories);
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task<List<BooksModel>> getRemote(int mode) {
                return localSource.kidBooks(mode, bookType, recent, category, subCategories);
            }
        }, recent, requestKey));
    }

    /**
     * Same flow under 'ladiesRequest'. The cache side filters audience 2, and the demo generator
     * gives that audience to books whose request tag equals 'ladiesRequest'.
     */
    @Override
    public Task<List<BooksModel>> ladiesBooks(final int limit, final String bookType,
                                              final boolean recent, final String category,
                                              final String... subCategories) {
        String requestKey = BaseRepository.stringifyAll(new Object[]{"ladiesRequest", bookType, category, subCategories});
        if (limit > 0 && !BaseRepository.enabled && !requestKeys.containsKey("ladiesRequest")) {
            String firstSub = (subCategories != null && subCategories.length > 0)
                    ? subCategories[0] : null;
            return createDemoBooks(limit, bookType, requestKey, firstSub, "ladiesRequest");
        }
        return fetchWithCache(BaseRepository.FetchRequest.create(limit, true, new RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.ladiesBooks(limit, bookType, recent, category, subCategories);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.ladiesBooks(limit, bookType, recent, category, subCategories);
            }

            @Override
            public Task<?> prepare(List<BooksModel> list) {
                return processBooks(list);
            }

            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest(requestKey, bookType, null,
                      true, subCategories);
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task<List<BooksModel>> getRemote(int mode) {
                return localSource.ladiesBooks(mode, bookType, recent, category, subCategories);
            }
        }, recent, requestKey));
    }

    /**
     * Same flow under 'trendingRequest'. The cache side keeps only books with the trending flag,
     * both when reading and when clearing.
     */
    @Override
    public Task<List<BooksModel>> trendingBooks(final int limit, final String bookType,
                                                final boolean recent, final String category,
                                                final String... subCategories) {
        String requestKey = BaseRepository.stringifyAll(new Object[]{"trendingRequest", bookType, category, subCategories});
        if (limit > 0 && !BaseRepository.enabled && !requestKeys.containsKey("trendingRequest")) {
            String firstSub = (subCategories != null && subCategories.length > 0)
                    ? subCategories[0] : null;
            return createDemoBooks(limit, bookType, requestKey, firstSub, "trendingRequest");
        }
        return fetchWithCache(BaseRepository.FetchRequest.create(limit, true, new RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.trendingBooks(limit, bookType, recent, category, subCategories);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.trendingBooks(limit, bookType, recent, category, subCategories);
            }

            @Override
            public Task<?> prepare(List<BooksModel> list) {
                return processBooks(list);
            }

            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest(requestKey, bookType, null,
                      true, subCategories);
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task<List<BooksModel>> getRemote(int mode) {
                return localSource.trendingBooks(mode, bookType, recent, category, subCategories);
            }
        }, recent, requestKey));
    }

    /**
     * Same flow as freeBooks with matchTopics in the key, but the cache side filters status 3.
     * matchTopics again acts as the publish flag in both the read and the deletion query.
     */
    @Override
    public Task<List<BooksModel>> completedBooks(final int limit, final String bookType,
                                                 final boolean recent, final boolean matchTopics,
                                                 final String category, final String... subCategories) {
        String requestKey = BaseRepository.stringifyAll("completedRequest", bookType, Boolean.valueOf(matchTopics), category, subCategories);
        if (limit > 0 && !BaseRepository.enabled && !requestKeys.containsKey("completedRequest")) {
            String firstSub = (subCategories != null && subCategories.length > 0)
                    ? subCategories[0] : null;
            return createDemoBooks(limit, bookType, requestKey, firstSub, "completedRequest");
        }
        return fetchWithCache(BaseRepository.FetchRequest.create(limit, true, new RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.completedBooks(limit, bookType, recent, matchTopics, category, subCategories);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.completedBooks(limit, bookType, recent, matchTopics, category, subCategories);
            }

            @Override
            public Task<?> prepare(List<BooksModel> list) {
                return processBooks(list);
            }

            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest(requestKey, bookType, null,
                      matchTopics, subCategories);
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task<List<BooksModel>> getRemote(int mode) {
                return localSource.completedBooks(mode, bookType, recent, matchTopics, category, subCategories);
            }
        }, recent, requestKey));
    }

    /**
     * Same flow under the tag spelled 'upComingRequest'. The cache's dispatchRequest matches that
     * exact spelling, and its queries filter status 0.
     */
    @Override
    public Task<List<BooksModel>> upcomingBooks(final int limit, final String bookType,
                                                final boolean recent, final String category,
                                                final String... subCategories) {
        String requestKey = BaseRepository.stringifyAll(new Object[]{"upComingRequest", bookType, category, subCategories});
        if (limit > 0 && !BaseRepository.enabled && !requestKeys.containsKey("upComingRequest")) {
            String firstSub = (subCategories != null && subCategories.length > 0)
                    ? subCategories[0] : null;
            return createDemoBooks(limit, bookType, requestKey, firstSub, "upComingRequest");
        }
        return fetchWithCache(BaseRepository.FetchRequest.create(limit, true, new RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.upcomingBooks(limit, bookType, recent, category, subCategories);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.upcomingBooks(limit, bookType, recent, category, subCategories);
            }

            @Override
            public Task<?> prepare(List<BooksModel> list) {
                return processBooks(list);
            }

            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest(requestKey, bookType, null,
                      true, subCategories);
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task<List<BooksModel>> getRemote(int mode) {
                return localSource.upcomingBooks(mode, bookType, recent, category, subCategories);
            }
        }, recent, requestKey));
    }

    /**
     * Same flow under 'audioRequest'. The cache side keeps books with the audio flag, and demo
     * books get that flag because their request tag contains 'audioRequest'.
     */
    @Override
    public Task<List<BooksModel>> audioBooks(final int limit, final String bookType,
                                             final boolean recent, final String category,
                                             final String... subCategories) {
        String requestKey = BaseRepository.stringifyAll(new Object[]{"audioRequest", bookType, category, subCategories});
        if (limit > 0 && !BaseRepository.enabled && !requestKeys.containsKey("audioRequest")) {
            String firstSub = (subCategories != null && subCategories.length > 0)
                    ? subCategories[0] : null;
            return createDemoBooks(limit, bookType, requestKey, firstSub, "audioRequest");
        }
        return fetchWithCache(BaseRepository.FetchRequest.create(limit, true, new RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.audioBooks(limit, bookType, recent, category, subCategories);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.audioBooks(limit, bookType, recent, category, subCategories);
            }

            @Override
            public Task<?> prepare(List<BooksModel> list) {
                return processBooks(list);
            }

            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest(requestKey, bookType, null,
                      true, subCategories);
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task<List<BooksModel>> getRemote(int mode) {
                return localSource.audioBooks(mode, bookType, recent, category, subCategories);
            }
        }, recent, requestKey));
    }

    /**
     * Suggestions use fetchList with a deletable source instead of fetchWithCache. The fixed key
     * holds neither the limit nor the exclusions, so all calls share one request entry.
     */
    @Override
    public Task<List<BooksModel>> suggestedBooks(final int limit, final String[] exclude) {
        // The demo branch passes the bare tag both as the request tag and as the key. Every demo
        // book is flagged as a suggestion because that tag contains 'suggestionRequest'.
        if (limit > 0 && !BaseRepository.enabled && !requestKeys.containsKey("suggestionRequest"))
            return createDemoBooks(limit, null, "suggestionRequest", null, "suggestionRequest");
        return fetchList(BaseRepository.FetchRequest.ofSourceDeletable("suggestionRequest", true, new BaseRepository.RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.suggestedBooks(limit, exclude);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.suggestedBooks(limit, exclude);
            }

            @Override
            public Task<?> prepare(List<BooksModel> list) {
                return processBooks(list);
            }

            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest("suggestionRequest", null, null, true, new String[0]);
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            // The paged read is delegated to DefaultCallbacks.getLocalLimited, which receives this
            // same source and the mode.
            @Override
            public Task getRemote(int mode) {
                return DefaultCallbacks.getLocalLimited(this, mode);
            }
        }));
    }

    /**
     * The demo check here has no limit guard, so the first call with the backend disabled makes
     * demo books even for a limit of 0. The comment uid goes into createDemoBooks' userUid slot.
     */
    @Override
    public Task<List<BooksModel>> bookByComment(final int limit, final String commentUid,
                                                final boolean recent) {
        String requestKey = BaseRepository.stringifyAll("bookByCommentRequest", commentUid);
        if (!BaseRepository.enabled && !requestKeys.containsKey("bookByCommentRequest"))
            return createDemoBooks(limit, commentUid, requestKey, null, "bookByCommentRequest");
        return fetchWithCache(BaseRepository.FetchRequest.create(limit, true, new RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.bookByComment(limit, commentUid, recent);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.bookByComment(limit, commentUid, recent);
            }

            @Override
            public Task<?> prepare(List<BooksModel> list) {
                return processBooks(list);
            }

            // Clearing is left to DefaultCallbacks.deleteLocalAll for this source rather than to
            // dispatchRequest.
            @Override
            public Task<Void> clearLocal() {
                return DefaultCallbacks.deleteLocalAll(this);
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task<List<BooksModel>> getRemote(int mode) {
                return localSource.bookByComment(mode, commentUid, recent);
            }
        }, recent, requestKey));
    }

    /**
     * A single book by uid is read from Firestore only; the cache side of getBook always resolves
     * to null.
     */
    @Override
    public Task<BooksModel> getBook(String bookUid) {
        return localSource.getBook(bookUid);
    }

    /**
     * Drafts of a book, grouped under their sections. With the backend disabled it returns freshly
     * generated unpublished chapters without sections and never checks requestKeys, so each call
     * builds a new set. Otherwise fetchList loads the drafts and the continuation below reorders
     * them.
     */
    @Override
    public Task<List<BooksChaptersModel>> draftChapters(final String bookUid,
                                                        final boolean asc) {
        draftRequestTag = "draftChapterRequest";

        if (!BaseRepository.enabled) {
            return createDemoChapters(bookUid, null, false, false, asc, false);
        }

        // clearLocal passes the current user's uid and the book uid to the cache. Because the tag
        // is not 'publishChapterRequest', the cache deletes that book's chapters whose publish
        // value is false and that are not downloaded.
        Task<List<BooksChaptersModel>> indexedTask = fetchList(BaseRepository.FetchRequest.ofSource(
                "draftChapterRequest", new BaseRepository.RemoteSource<BooksChaptersModel>() {
            @Override
            public Task<List<BooksChaptersModel>> getLocal() {
                return remoteSource.draftChapters(bookUid, asc);
            }

            @Override
            public Task<List<BooksChaptersModel>> getRemote() {
                return localSource.draftChapters(bookUid, asc);
            }

            // Fetched drafts only get their views recorded; they do not go through the chapter
            // save filter that published chapters use.
            @Override
            public Task<?> prepare(List<BooksChaptersModel> list) {
                return ViewTracker.getInstance().recordViews(list);
            }

            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest("draftChapterRequest", Erudire.getCurrentUserId(), bookUid,
                      false, new String[0]);
            }

            @Override
            public Task<Void> saveLocal(List<BooksChaptersModel> list) {
                return remoteSource.saveChapterList(list);
            }

            @Override
            public Task getRemote(int mode) {
                return DefaultCallbacks.getLocalLimited(this, mode);
            }
        }));

        // Group the drafts under their sections, sections sorted by time and chapters by order.
        return indexedTask.continueWithTask(task -> {
            List<BooksChaptersModel> draft = task.getResult();
            // Tasks.await blocks, so the grouping runs in Tasks.call on the helper executor rather
            // than on the thread that completes the fetch.
            return Tasks.call(HelperMethodUtil.getExecutor(), () -> {
                Iterator<BooksChaptersModel> iterator = draft.iterator();
                List<Task<BooksChaptersModel>> taskList = new ArrayList<>();
                Map<String, List<BooksChaptersModel>> map = new HashMap<>();
                // Example: drafts d1 and d3 in section A and d2 in section B give the map A → [d1,
                // d3] and B → [d2], plus one getSingleChapter task per distinct section, A then B.
                // A draft already in its section's list is not added twice.
                while (iterator.hasNext()) {
                    final BooksChaptersModel sortedList = iterator.next();
                    if (!map.containsKey(sortedList.getSectionUid())) {
                        map.put(sortedList.getSectionUid(), new ArrayList<>());
                        taskList.add(getSingleChapter(sortedList.getSectionUid()));
                    }
                    List<BooksChaptersModel> list = Objects.requireNonNull(map.get(sortedList.getSectionUid()));
                    if (!list.contains(sortedList)) {
                        list.add(sortedList);
                        map.put(sortedList.getSectionUid(), list);
                    }
                }
                // Waits for every section lookup. whenAllSuccess keeps task order, and a single
                // failed lookup fails the whole result. The sections are then sorted with the
                // oldest timestamp first.
                List<BooksChaptersModel> chaptersList = Tasks.await(Tasks.whenAllSuccess(taskList));
                Collections.sort(chaptersList, (o1, o2) -> Long.compare(o1.getUnixTimestamp(), o2.getUnixTimestamp()));
                List<BooksChaptersModel> finalList = new ArrayList<>();
                // The output lists each section followed by its drafts. With A older than B, the
                // result is A, d1, d3, B, d2, and the drafts of each section are sorted by order,
                // ascending or descending according to asc.
                for (BooksChaptersModel chapter : chaptersList) {
                    finalList.add(chapter);
                    List<BooksChaptersModel> chapters = Objects.requireNonNull(map.get(chapter.getUid()));
                    if (chapters == null) {
                        chapters = new ArrayList<>();
                    } else {
                        final boolean ascending = asc;
                        Collections.sort(chapters, (o1, o2) -> {
                            if (ascending)
                                return (int) (o1.getOrder() - o2.getOrder());
                            else return (int) (o2.getOrder() - o1.getOrder());
                        });
                    }
                    finalList.addAll(chapters);
                    map.remove(chapter.getUid());
                }
                map.clear();
                taskList.clear();
                return finalList;
            });

        });
    }

    /**
     * Published chapters of a book, optionally renumbered. The demo branch generates new published
     * chapters on every call. Both branches end with the same step: when needsSorting is true,
     * orderChapters rewrites the order of each non-section chapter on the executor; otherwise the
     * list is returned as it came. The sources are always called with needsSorting false, so
     * renumbering happens only here.
     */
    @Override
    public Task<List<BooksChaptersModel>> fetchPublishedChapters(final String bookUid,
                                                                 final boolean asc,
                                                                 final boolean needsSorting) {
        publishRequestTag = "publishChapterRequest";
        if (!BaseRepository.enabled) {
            return createDemoChapters(bookUid, null, true, false, asc, false)
                    .continueWithTask(task -> BaseRepository.completedTask(task.getResult()))
                    .continueWithTask(HelperMethodUtil.getExecutor(), task -> {
                        if (!needsSorting)
                            return completedTask(task.getResult());
                        List<BooksChaptersModel> bookList = task.getResult();
                        Preconditions.checkNotNull(bookList);
                        orderChapters(bookList, asc);
                        return completedTask(bookList);
                    });

        }
        // clearLocal removes the book's published chapters that are not downloaded, so downloaded
        // chapters survive a refresh. prepare passes fetched lists to saveChapters.
        return fetchList(BaseRepository.FetchRequest.ofSourceDeletable(
                "publishChapterRequest", true, new BaseRepository.RemoteSource<BooksChaptersModel>() {
            @Override
            public Task<List<BooksChaptersModel>> getLocal() {
                return remoteSource.fetchPublishedChapters(bookUid, asc, false);
            }

            @Override
            public Task<List<BooksChaptersModel>> getRemote() {
                return localSource.fetchPublishedChapters(bookUid, asc, false);
            }

            @Override
            public Task<?> prepare(List<BooksChaptersModel> list) {
                return saveChapters(list);
            }

            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest("publishChapterRequest", null, bookUid,
                      true, new String[0]);
            }

            @Override
            public Task<Void> saveLocal(List<BooksChaptersModel> list) {
                return remoteSource.saveChapterList(list);
            }

            @Override
            public Task getRemote(int mode) {
                return DefaultCallbacks.getLocalLimited(this, mode);
            }

        })).continueWithTask(task -> BaseRepository.completedTask(task.getResult())).continueWithTask(HelperMethodUtil.getExecutor(), task -> {
            if (!needsSorting) return completedTask(task.getResult());
            List<BooksChaptersModel> bookList = task.getResult();
            Preconditions.checkNotNull(bookList);
            orderChapters(bookList, asc);
            return completedTask(bookList);
        });
    }

    /**
     * Publishes a batch of chapters in three steps. First, on the executor, each section in the
     * batch gets its next free order from the cache, and each chapter with a title and content
     * receives a consecutive order, publish true and the current date. Sections and chapters with
     * an empty title or content are left out of the batch. Second, both sources publish the
     * remaining list, and this step resolves when both succeed. Third, if the cached book is not
     * yet published, it is published with its current status. An empty input resolves at once.
     */
    @Override
    public Task<Void> publishChapterList(List<BooksChaptersModel> chaptersList) {
        if (chaptersList.isEmpty()) {
            return BaseRepository.completedTask(null);
        }
        return Tasks.forResult(null).continueWithTask(HelperMethodUtil.getExecutor(), task -> {
            List<BooksChaptersModel> publishList = new ArrayList<>();
            Map<String, Long> orderMap = new HashMap<>();
            // Next free order of each section.
            for (BooksChaptersModel model : chaptersList) {
                // The orders must be read before anything is written, because getChapterOrder
                // looks at the cached published chapters. The lookup is made once per section, for
                // the first non-section chapter of that section in the list. Its uid decides
                // whether a top chapter that is the same chapter keeps its own order.
                if (model.isSection() || orderMap.get(model.getSectionUid()) != null) {
                    continue;
                }
                long order = Tasks.await(getChapterOrder(model.getContextUid(), model.getSectionUid(), model.getUid(), true))
                        .longValue();
                orderMap.put(model.getSectionUid(), order);
            }
            for (BooksChaptersModel model : chaptersList) {
                if (model.isSection()) {
                    continue;
                }
                Long value = Objects.requireNonNull(orderMap.get(model.getSectionUid()));
                Preconditions.checkNotNull(value);
                long order = value;
                // Example: section S has next order 4, and the batch holds c1, c2 with empty
                // content, and c3. c1 gets order 4 and c3 gets 5. c2 keeps its old values, stays
                // unpublished and is not sent to the sources.
                if (!TextUtils.isEmpty(model.getTitle()) && !TextUtils.isEmpty(model.getContent())) {
                    model.setOrder(order);
                    model.setPublish(true);
                    model.setPublishDate(DateUtils.currentDate());
                    publishList.add(model);
                    orderMap.put(model.getSectionUid(), order + 1L);
                }
            }
            return BaseRepository.completedTask(publishList);
        }).continueWithTask(task -> {
            // The cache side adds published counts and subtracts draft counts per section, and for
            // the book, based on the size of this filtered list.
            List<BooksChaptersModel> result = task.getResult();
            Preconditions.checkNotNullMessage(result, "item must not be null");
            TaskCompletionSource<Void> source = new TaskCompletionSource<>();
            Tasks.whenAllSuccess(remoteSource.publishChapterList(result), localSource.publishChapterList(result))
                    .addOnSuccessListener(list -> source.trySetResult(null))
                    .addOnFailureListener(source::trySetException);
            return source.getTask();
        }).continueWithTask(task -> {
            // The book is looked up by the context uid of the first chapter in the original list,
            // so the whole batch is taken to belong to one book. Only a cached book that is not
            // published triggers setBookPublishState, and on its success the cached model is
            // marked published as well.
            BooksModel cacheModel = AppContainer.getInstance().getBooksCacheManager()
                    .getCacheModel(chaptersList.get(0).getContextUid());
            if (cacheModel != null && !cacheModel.isPublish()) {
                TaskCompletionSource<Void> source = new TaskCompletionSource<>();
                setBookPublishState(cacheModel, true, cacheModel.getStatus()).addOnSuccessListener(aVoid -> {
                    cacheModel.setPublish(true);
                    source.trySetResult(null);
                }).addOnFailureListener(source::trySetException);
                return source.getTask();
            }
            return BaseRepository.completedTask(null);
        });
    }

    /**
     * Next order for a chapter in a section, read synchronously from the cache. The query keeps
     * the book's normal chapters in that section whose publish value equals instant, sorted by
     * order descending, so getCacheData sees the highest order. No match gives 0. If the top
     * chapter is the one asked about, its own order is returned; otherwise the result is one past
     * it. Example: highest order 7 on another chapter gives 8; on the same chapter it gives 7.
     */
    @Override
    public Task<Long> getChapterOrder(final String bookUid, final String sectionKey,
                                      final String chapterUid, final boolean instant) {
        QueryBuilder<BookChaptersEntity> queryBuilder = AppContainer.getInstance().getChaptersCacheManager().getQueryBuilder()
                .equal(BookChaptersEntity_.contextUid, bookUid).and().equal(BookChaptersEntity_.sectionUid, sectionKey).equal(BookChaptersEntity_.publish, instant).and().equal(BookChaptersEntity_.chapterType, BooksChaptersModel.NORMAL_CHAPTER)
                .orderDesc(BookChaptersEntity_.order);
        BookChaptersEntity chapter = AppContainer.getInstance().getChaptersCacheManager().getCacheData(queryBuilder);
        return completedTask(Long.valueOf(chapter == null ? 0L :
                chapter.getUid().equals(chapterUid) ? chapter.getOrder() :
                        chapter.getOrder() + 1L));
    }

    @Override
    public Task<Void> setChapterPublish(BooksChaptersModel model, boolean publish) {
        remoteSource.setChapterPublish(model, publish);
        return localSource.setChapterPublish(model, publish);
    }

    /**
     * Same rule for sections. The query takes the book's published grouped chapters by order
     * descending and does not filter on sectionUid. sectionUid only decides whether the top
     * section keeps its order or gets order + 1. With no published section the result is 0.
     */
    @Override
    public Task<Long> getLatestChapterOrder(final String bookUid, final String sectionUid) {
        QueryBuilder<BookChaptersEntity> queryBuilder = AppContainer.getInstance().getChaptersCacheManager().getQueryBuilder()
                .equal(BookChaptersEntity_.contextUid, bookUid).and().equal(BookChaptersEntity_.publish, true).and().equal(BookChaptersEntity_.chapterType, BooksChaptersModel.GROUPED_CHAPTER)
                .orderDesc(BookChaptersEntity_.order);
        BookChaptersEntity chapter = AppContainer.getInstance().getChaptersCacheManager().getCacheData(queryBuilder);
        return completedTask(Long.valueOf(chapter == null ? 0L :
                chapter.getUid().equals(sectionUid) ? chapter.getOrder() :
                        chapter.getOrder() + 1L));
    }

    @Override
    public Task<BooksChaptersModel> getSingleChapter(String sectionKey) {
        // One chapter or section by uid, fetched through fetchOne under 'singleTypeChapter'. A
        // fetched model is saved to the cache as a one-element list and its view is recorded.
        // Clearing deletes that cached chapter, with isDownloaded as the condition given to
        // deleteCache.
        return fetchOne(BaseRepository.FetchRequest.ofSingle("singleTypeChapter", sectionKey,
                new BaseRepository.SingleSource() {
                    @Override
                    public Task saveLocal(Object data) {
                        BooksChaptersModel model = (BooksChaptersModel) data;
                        List list = HelperMethodUtil.wrapInList((Object) model);
                        return remoteSource.saveChapterList(list);
                    }

                    @Override
                    public Task prepare(Object data) {
                        BooksChaptersModel model = (BooksChaptersModel) data;
                        return ViewTracker.getInstance().recordViews(HelperMethodUtil.wrapInList(model));
                    }

                    @Override
                    public Task<Void> clearLocal() {
                        return dispatchRequest("singleTypeChapter", null, sectionKey,
                              true, new String[0]);
                    }

                    @Override
                    public Task<BooksChaptersModel> getRemote() {
                        return localSource.getSingleChapter(sectionKey);
                    }

                    @Override
                    public Task<BooksChaptersModel> getLocal() {
                        return remoteSource.getSingleChapter(sectionKey);
                    }
                }, BooksChaptersModel.class));
    }

    /**
     * Both sources move the chapter, but only the Firestore task is returned; the cache update
     * runs on its own. On the cache side, upload arrives as isFirstTime: when it is false the old
     * section's counter drops and the new one's rises, and when it is true only the new section's
     * counter rises.
     */
    @Override
    public Task<Void> setChapterSection(BooksChaptersModel chapter, String bookUid,
                                        boolean upload) {
        remoteSource.setChapterSection(chapter, bookUid, upload);
        return localSource.setChapterSection(chapter, bookUid, upload);
    }

    /**
     * Test content resolves at once without deleting anything. Otherwise both sources delete the
     * chapter, and only when both succeed is the editor draft cleared and the model marked for
     * deletion. A failed delete leaves the draft and the flag as they were.
     */
    @Override
    public Task<Void> deleteChapter(final BooksChaptersModel chapter) {
        if (HelperMethodUtil.isTestContent(chapter)) return BaseRepository.completedTask(null);
        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<Void> comment = new TaskCompletionSource<>();
            Tasks.whenAllSuccess(localSource.deleteChapter(chapter), remoteSource.deleteChapter(chapter)).addOnSuccessListener(aVoid -> {
                EditorDraftEntity.clearDraft(chapter);
                chapter.setMark4Deletion(true);
                comment.trySetResult(null);
            }).addOnFailureListener(comment::trySetException);
            return comment.getTask();
        });
    }

    /** Forgets what was requested, so the next fetches go to the sources again. */
    public void reset() {
        clearAll();
    }

    /** The same, under the name the books home uses before it reloads a list from its start. */
    public void resetPaging() {
        reset();
    }

    // The book lists under the names the books home (BookSectionViewModel) fetches them by.

    public Task<List<BooksModel>> fetchTrendingBooks(final int limit, final String bookType, final boolean recent, final String category, final String... subCategories) {
        return trendingBooks(limit, bookType, recent, category, subCategories);
    }

    public Task<List<BooksModel>> fetchPremiumBooks(final int limit, final String bookType, final boolean recent, final String category, final String... subCategories) {
        return premiumBooks(limit, bookType, recent, category, subCategories);
    }

    public Task<List<BooksModel>> fetchLadiesBooks(final int limit, final String bookType, final boolean recent, final String category, final String... subCategories) {
        return ladiesBooks(limit, bookType, recent, category, subCategories);
    }

    public Task<List<BooksModel>> fetchMaleBooks(final int limit, final String bookType, final boolean recent, final String category, final String... subCategories) {
        return maleBooks(limit, bookType, recent, category, subCategories);
    }

    public Task<List<BooksModel>> fetchKidsBooks(final int limit, final String bookType, final boolean recent, final String category, final String... subCategories) {
        return kidBooks(limit, bookType, recent, category, subCategories);
    }

    public Task<List<BooksModel>> fetchAudioBooks(final int limit, final String bookType, final boolean recent, final String category, final String... subCategories) {
        return audioBooks(limit, bookType, recent, category, subCategories);
    }

    public Task<List<BooksModel>> fetchUpcomingBooks(final int limit, final String bookType, final boolean recent, final String category, final String... subCategories) {
        return upcomingBooks(limit, bookType, recent, category, subCategories);
    }

    public Task<List<BooksModel>> fetchRecentBooks(final int limit, final String bookType, final boolean recent, final boolean matchTopics, final String category, final String... subCategories) {
        return recentBooks(limit, bookType, recent, matchTopics, category, subCategories);
    }

    public Task<List<BooksModel>> fetchCompletedBooks(final int limit, final String bookType, final boolean recent, final boolean matchTopics, final String category, final String... subCategories) {
        return completedBooks(limit, bookType, recent, matchTopics, category, subCategories);
    }

    public Task<List<BooksModel>> fetchFreeBooks(final int limit, final String bookType, final boolean recent, final boolean matchTopics, final String category, final String... subCategories) {
        return freeBooks(limit, bookType, recent, matchTopics, category, subCategories);
    }

    /**
     * matchTopics is forwarded as the asc argument of newRecentOngoingBooks, which the cache side
     * then uses as its publish flag.
     */
    public Task<List<BooksModel>> fetchOngoingBooks(final int limit, final String bookType, final boolean recent, final boolean matchTopics, final String category, final String... subCategories) {
        return newRecentOngoingBooks(limit, bookType, recent, matchTopics, category, subCategories);
    }

    public Task<List<BooksModel>> fetchBestSellingBooks(final int limit, final String category, final boolean recent, final String... subCategories) {
        return bestSellingBooks(limit, category, recent, subCategories);
    }

    public Task<List<BooksModel>> fetchSuggestedBooks(final int limit, final String[] exclude) {
        return suggestedBooks(limit, exclude);
    }

    /** Saves an edited chapter or section (saveChapterModel, uploading it). */
    public Task<Void> updateChapter(BooksChaptersModel chapter, boolean isSection, boolean clearDraft) {
        return saveChapterModel(chapter, true, clearDraft);
    }

    /** The creators' thought is the chapter's note. */
    public Task<Void> setCreatorsThought(BooksChaptersModel chapter, String thought) {
        chapter.setChapterNote(thought);
        return saveChapterModel(chapter, true, false);
    }

    /**
     * Takes a chapter out of the trash: no longer marked for deletion, back among the drafts. It is
     * the save a single restore makes (saveChapter), which writes both flags.
     */
    public Task<Void> restoreChapter(BooksChaptersModel chapter) {
        return saveChapter(chapter);
    }

    /**
     * Saves an edited chapter to both sources. isNew is read before the flag is cleared, because
     * the cache uses it to decide whether to count the chapter for the first time. A share link is
     * created first and stored on the model, then both saves run. The task resolves to null only
     * when both succeed, and any failure is logged through AppLog before it reaches the caller.
     */
    @Override
    public Task<Void> saveChapterModel(BooksChaptersModel chapter, boolean upload, boolean clearDraft) {
        if (HelperMethodUtil.isTestContent(chapter)) return BaseRepository.completedTask(null);
        boolean isNew = chapter.isNewContent();
        chapter.setNewContent(false);
        chapter.setUpdateAt(DateUtils.currentDate());
        // Example: a non-section chapter of book B with an empty sectionUid is put in
        // BookUtils.defaultSectionKey(B). A section keeps its empty sectionUid.
        if (TextUtils.isEmpty(chapter.getSectionUid()) && !chapter.isSection())
            chapter.setSectionUid(BookUtils.defaultSectionKey(chapter.getContextUid()));
        return Tasks.forResult(null).continueWithTask(
                task -> ShareLinkRepository.getInstance().createChapterLink(chapter))
                .continueWithTask(task -> {
                    chapter.setShareLink(task.getResult());
                    return Tasks.whenAllSuccess(localSource.saveChapterModel(chapter, upload, isNew),
                            remoteSource.saveChapterModel(chapter, upload, isNew));
                }).onSuccessTask(list -> Tasks.forResult((Void) null))
                .addOnFailureListener(e -> AppLog.logError());
    }

    @Override
    public Task<Void> deleteBook(final BooksModel model) {
        // Test content is never deleted. Drafts of the book's chapters are cleared after both
        // deletes succeed.
        if (HelperMethodUtil.isTestContent(model)) return BaseRepository.completedTask(null);

        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<Void> comment = new TaskCompletionSource<>();
            // Both deletes start together. The cache side resolves right after removing its row,
            // so the combined task mostly waits on Firestore.
            Tasks.whenAllSuccess(localSource.deleteBook(model), remoteSource.deleteBook(model)).addOnSuccessListener(aVoid -> {
                EditorDraftEntity.clearDraftsByContextId(model.getUid());
                comment.trySetResult(null);
            }).addOnFailureListener(comment::trySetException);
            return comment.getTask();
        });
    }

    /**
     * Test content is skipped. The cached publish flag and status are read before the model
     * changes, so when either source fails, the model is reset to what the cache held, not to what
     * the caller's model held before. Example: the cache says unpublished with status 1; a failed
     * publish with status 3 puts false and 1 back on the model.
     */
    @Override
    public Task<Void> setBookPublishState(final BooksModel model, final boolean istate, final int status) {
        if (HelperMethodUtil.isTestContent(model)) return BaseRepository.completedTask(null);
        boolean originalPublishState = AppContainer.getInstance().getBooksCacheManager().getBooleanValue(model.getUid(), BooksEntity_.publish);
        int originalStatus = AppContainer.getInstance().getBooksCacheManager().getIntValue(model.getUid(), BooksEntity_.status);
        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<Void> publishSource = new TaskCompletionSource<>();
            model.setPublish(istate);
            model.setStatus(status);
            Tasks.whenAllSuccess(localSource.setBookPublishState(model, istate, status), remoteSource.setBookPublishState(model, istate, status))
                    .addOnSuccessListener(aVoid -> publishSource.trySetResult(null)).addOnFailureListener(e -> {
                model.setPublish(originalPublishState);
                model.setStatus(originalStatus);
                publishSource.trySetException(e);

            });
            return publishSource.getTask();
        });

    }

    @Override
    public void updateBookStatus(final int oldStatus, final int newStatus, final BooksModel model) {
        if (HelperMethodUtil.isTestContent(model)) return;
        localSource.updateBookStatus(oldStatus, newStatus, model);
        remoteSource.updateBookStatus(oldStatus, newStatus, model);
    }

    /**
     * Does nothing when Profile.requireLogin reports that a login is needed. true stores the
     * book's genre through BookUtils; false saves the book unless the user already owns it. No
     * task is returned, so callers cannot wait on either path.
     */
    public void updateAccess(final BooksModel model, final boolean istate, final HostActivity activity) {
        if (Profile.requireLogin(activity)) return;
        if (istate) BookUtils.storeBookGenre(model, activity);
        else BookUtils.saveBookIfNotOwned(model, activity);
    }

    /**
     * Publishes a book. isNewContent is read first: an existing book gets a fresh updateAt and a
     * new one does not. After the share link is created, both sources publish without being waited
     * on, the new-content flag is cleared and the returned task resolves. For a new book a default
     * section is then saved. That section has order 0, the uid BookUtils.defaultSectionKey of the
     * book and the current user as owner, and it is saved with upload and isNew true. The returned
     * task has already resolved by the time that save runs.
     */
    @Override
    public Task<Void> publishBook(final BooksModel model) {
        final boolean istate = model.isNewContent();
        if (!istate)
            model.setUpdateAt(DateUtils.currentDate());
        return Tasks.forResult(null).continueWithTask(task -> {
            final TaskCompletionSource<Void> publishSource = new TaskCompletionSource<>();
            // If creating the link fails, the failure listener below passes the failure on, and
            // neither source publishes.
            ShareLinkRepository.getInstance().createBookLink(model).addOnSuccessListener(shareLink -> {
                model.setShareLink(shareLink);
                localSource.publishBook(model);
                remoteSource.publishBook(model);
                model.setNewContent(false);
                publishSource.trySetResult(null);
            }).onSuccessTask(task1 -> {
                // A new book gets its default section.
                if (istate) {
                    BooksChaptersModel chapter = new BooksChaptersModel();
                    chapter.setSection(true);
                    chapter.setNewContent(true);
                    // requireNonNull throws when there is no current user, and the cast expects
                    // the current user to be an AuthUserImpl.
                    chapter.setUsername(((AuthUserImpl) Objects.requireNonNull(HelperMethodUtil.getCurrentUser())).userInfo.displayName);
                    chapter.setUserUid(Erudire.getCurrentUserId());
                    chapter.setDefaultSection(true);
                    chapter.setOrder(0L);
                    chapter.setUid(BookUtils.defaultSectionKey(model.getUid()));
                    chapter.setContextUid(model.getUid());
                    return saveChapterModel(chapter, true, true);
                } else return completedTask(null);
            }).addOnFailureListener(e -> publishSource.trySetException(e));

            return publishSource.getTask();
        });
    }

    /**
     * Gives the chapter the next published order in its section, marks it published and saves it
     * with upload set to istate and isNew taken from the chapter. If the book is not published
     * yet, it is then published with its current status, and the model is updated on success.
     * Example: a section whose highest published order is 2 gives this chapter order 3.
     */
    @Override
    public Task<Void> publishChapter(final BooksModel model, final BooksChaptersModel chapter,
                                     final boolean istate) {
        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<Void> publishChapter = new TaskCompletionSource<>();
            // The order is read from the cache's published normal chapters of this section before
            // the save. A chapter that was already published and sits on top keeps its own order
            // instead of moving one past itself.
            getChapterOrder(model.getUid(), chapter.getSectionUid(), chapter.getUid(), true).addOnSuccessListener(aLong -> {
                chapter.setOrder(aLong);
                chapter.setPublish(true);
                publishChapter.trySetResult(null);
            }).addOnFailureListener(publishChapter::trySetException);

            return publishChapter.getTask();
        }).continueWithTask(task -> saveChapterModel(chapter, istate, chapter.isNewContent())).onSuccessTask(task -> {
            if (!model.isPublish()) {
                TaskCompletionSource<Void> publishSource = new TaskCompletionSource<>();
                setBookPublishState(model, true,
                        model.getStatus()).addOnSuccessListener(aVoid -> {
                    model.setPublish(true);
                    publishSource.trySetResult(null);
                }).addOnFailureListener(publishSource::trySetException);
                return publishSource.getTask();
            } else return completedTask(null);
        });
    }

    /**
     * Renumbers the non-section chapters in place from 0 and returns the same list; sections keep
     * their orders. Ascending counts from the front; descending counts from the back, so the last
     * chapter gets 0. Example [S, a, b, S2, c]: ascending gives a=0, b=1, c=2; descending gives
     * c=0, b=1, a=2.
     */
    public final List<BooksChaptersModel> orderChapters(List<BooksChaptersModel> list, boolean asc) {
        int size = list.size();
        int index = 0;
        if (asc) {
            int order = 0;
            for (; index < size; index++) {
                BooksChaptersModel model = list.get(index);
                if (!model.isSection()) {
                    model.setOrder(order);
                    order++;
                }
            }
        } else {
            size--;
            for (; size >= 0; size--) {
                BooksChaptersModel model = list.get(size);
                if (!model.isSection()) {
                    model.setOrder(index);
                    index++;
                }
            }
        }
        return list;
    }

    /**
     * Clears this repository's own request state first. The pinned and subscription repositories
     * are cleared only when their markers were requested, and the getters create those
     * repositories if needed.
     */
    @Override
    public void refreshPendingRequests() {
        clearAll();
        if (isRequested("pinnedRequest")) getPinnedRepo().clearAll();
        if (isRequested("followUpRequest")) ((TopicSubscriptionRepository) getFollowUpRepo()).clearAll();
    }

    /**
     * Books of recent activity. With the backend disabled, the first call makes demo books using
     * bookUid as the owner. Otherwise it loads recentBooks with matchTopics true and
     * 'unixTimestamp' in the category slot, which the cache uses as its sort field.
     */
    public Task<List<BooksModel>> recentActivityBooks(final int limit, final String bookUid,
                                                      final boolean recent) {
        if (!BaseRepository.enabled && !requestKeys.containsKey("activityBookRequest"))
            return createDemoBooks(limit, bookUid, "activityBookRequest", null, "activityBookRequest");
        return Tasks.forResult(null).continueWithTask(task ->
                recentBooks(limit, bookUid, recent, true, "unixTimestamp", new String[0])).continueWithTask(task -> {
            Preconditions.checkNotNull(task.getResult());
            TaskCompletionSource<List<BooksModel>> source = new TaskCompletionSource<>();
            // Fill up with books found through comments.
            if (task.getResult().size() < limit) {
                // Example: limit 10 with 6 recent books asks bookByComment for 4. New non-null
                // books are appended, then the merged list is sorted newest first. A list that
                // already reaches the limit is returned unsorted and unmerged.
                bookByComment(limit - task.getResult().size(), bookUid, recent).addOnSuccessListener(
                        modelList -> {
                            List<BooksModel> result = task.getResult();
                            for (BooksModel model : modelList)
                                if (model != null && !result.contains(model)) result.add(model);
                            Collections.sort(result, (o1, o2) -> {
                                Long m1 = o1.getUnixTimestamp();
                                Long m2 = o2.getUnixTimestamp();
                                return m2.compareTo(m1);
                            });
                            source.trySetResult(result);
                        }
                ).addOnFailureListener(source::trySetException);
            } else {
                source.trySetResult(task.getResult());
            }
            return source.getTask();
        });
    }

    /**
     * The ongoing list, keyed by the tag, bookUid, asc, category and subcategories. The cache side
     * filters status 1 and uses asc as its publish flag both when reading and when clearing.
     */
    @Override
    public Task<List<BooksModel>> newRecentOngoingBooks(final int limit, final String bookUid,
                                                        final boolean recent, final boolean asc,
                                                        final String category, final String... subCategories) {
        String requestKey = BaseRepository.stringifyAll("newRecentOngoing", bookUid, Boolean.valueOf(asc), category, subCategories);
        if (limit > 0 && !BaseRepository.enabled && !requestKeys.containsKey("newRecentOngoing")) {
            String firstSub = (subCategories != null && subCategories.length > 0)
                    ? subCategories[0] : null;
            return createDemoBooks(limit, bookUid, requestKey, firstSub, "newRecentOngoing");
        }
        return fetchWithCache(BaseRepository.FetchRequest.create(limit, true, new RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.newRecentOngoingBooks(limit, bookUid, recent, asc, category, subCategories);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.newRecentOngoingBooks(limit, bookUid, recent, asc, category, subCategories);
            }

            @Override
            public Task<?> prepare(List<BooksModel> list) {
                return processBooks(list);
            }

            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest(requestKey, bookUid, null,
                      asc, subCategories);
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task<List<BooksModel>> getRemote(int mode) {
                return localSource.newRecentOngoingBooks(mode, bookUid, recent, asc, category, subCategories);
            }
        }, recent, requestKey));
    }

    /**
     * History list, keyed by the tag alone, so paging state is shared by every caller.
     */
    @Override
    public Task<List<BooksModel>> historyBooks(final int limit, final boolean recent) {
        String requestKey = BaseRepository.stringifyAll(new Object[]{"historyRequest"});
        if (limit > 0 && !BaseRepository.enabled && !requestKeys.containsKey("historyRequest"))
            return createDemoBooks(limit, null, requestKey, null, "historyRequest");
        return fetchWithCache(BaseRepository.FetchRequest.create(limit, true, new RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.historyBooks(limit, recent);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.historyBooks(limit, recent);
            }

            @Override
            public Task<?> prepare(List<BooksModel> list) {
                return processBooks(list);
            }

            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest(requestKey, null, null,
                      true, new String[0]);
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task<List<BooksModel>> getRemote(int mode) {
                return localSource.historyBooks(mode, recent);
            }
        }, recent, requestKey)).continueWithTask(task -> {
            // Every returned model gets readList true in its metadata. The demo branch returns
            // before this step, so demo history books carry only their 'testData' entry.
            List<BooksModel> list = task.getResult();
            Preconditions.checkNotNull(list);
            for (BooksModel model : list)
                model.getMetadata().put("readList", true);
            return BaseRepository.completedTask(list);
        });
    }

    /**
     * Built with FetchRequest.createWithDelete instead of create. When the cache side clears a
     * recent list and no genre array is passed, it deletes the uids BaseRepository recorded as
     * dispatched for that key, instead of running a query.
     */
    @Override
    public Task<List<BooksModel>> recentBooks(final int limit, final String bookType,
                                              final boolean recent, final boolean matchTopics,
                                              final String category, final String... subCategories) {
        String requestKey = BaseRepository.stringifyAll("recentRequest", bookType, Boolean.valueOf(matchTopics), category, subCategories);
        if (limit > 0 && !BaseRepository.enabled && !requestKeys.containsKey("recentRequest")) {
            String firstSub = (subCategories != null && subCategories.length > 0)
                    ? subCategories[0] : null;
            return createDemoBooks(limit, bookType, requestKey, firstSub, "recentRequest");
        }
        return fetchWithCache(BaseRepository.FetchRequest.createWithDelete(limit, true, true, new RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.recentBooks(limit, bookType, recent, matchTopics, category, subCategories);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.recentBooks(limit, bookType, recent, matchTopics, category, subCategories);
            }

            @Override
            public Task<?> prepare(List<BooksModel> list) {
                return processBooks(list);
            }

            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest(requestKey, bookType, null,
                      matchTopics, subCategories);
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task<List<BooksModel>> getRemote(int mode) {
                return localSource.recentBooks(mode, bookType, recent, matchTopics, category, subCategories);
            }
        }, recent, requestKey));
    }

    /**
     * Downloaded books come straight from the cache through queryModels, newest first, optionally
     * limited to one genre. No Firestore source is involved. The first call with the backend
     * disabled returns demo books of the given category instead.
     */
    public Task<List<BooksModel>> downloadedBooks(final int limit, final boolean recent, final String category) {
        if (limit > 0 && !BaseRepository.enabled && !requestKeys.containsKey("downloadedBooks"))
            return createDemoBooks(limit, null, "downloadedBooks", category, "downloadedBooks");

        QueryBuilder<BooksEntity> queryBuilder = AppContainer.getInstance().getBooksCacheManager().getQueryBuilder()
                .equal(BooksEntity_.downloaded, true);
        if (!TextUtils.isEmpty(category) && category != null)
            queryBuilder = queryBuilder.and().equal(BooksEntity_.genre, category);
        queryBuilder = queryBuilder.orderDesc(BooksEntity_.unixTimestamp);

        return queryModels(AppContainer.getInstance().getBooksCacheManager(), limit, queryBuilder, "downloadedBooks", recent);
    }

    /**
     * Removes the downloaded state of a book, its chapters and its creators.
     */
    @Override
    public Task<Void> refreshBookCache(String bookUid) {

        // Undoes createBook in reverse. The creators come from the book's cached authors field, or
        // from its owner uid when that list is empty. Each creator's user entity loses keepEntity,
        // then the downloaded chapters lose their downloaded flag, and finally the book does. The
        // task resolves when the book update finishes.
        TaskCompletionSource source = new TaskCompletionSource<>();
        QueryBuilder<BookChaptersEntity> builder = AppContainer.getInstance().getChaptersCacheManager().getQueryBuilder()
                .equal(BookChaptersEntity_.contextUid, bookUid).and().equal(BookChaptersEntity_.downloaded, true);
        List<String> userUIDs = EntityCountHelper.convertList(
                AppContainer.getInstance().getBooksCacheManager().getStringValue(bookUid, BooksEntity_.authors));
        if (userUIDs.isEmpty()) {
            String userUid = AppContainer.getInstance().getBooksCacheManager().getStringValue(bookUid, BooksEntity_.userUid);
            userUIDs.add(userUid);
        }
        for (String userUid : userUIDs)
            AppContainer.getInstance().getUserCacheManger().updateValue(userUid, entity -> {
                entity.setKeepEntity(false);
                return entity;
            });
        AppContainer.getInstance().getChaptersCacheManager().updateValue(builder, entity -> {
                entity.setDownloaded(false);
                return entity;
            }).continueWithTask(task -> {
            return AppContainer.getInstance().getBooksCacheManager().updateValue(bookUid, entity -> {
                entity.setDownloaded(false);
                return entity;
            });
        }).addOnSuccessListener(source::trySetResult).addOnFailureListener(source::trySetException);

        return source.getTask();
    }

    /**
     * Adds the owner to the creators if missing, then collects the non-null creators that
     * LinkParser.isValidUid rejects and passes them to UserUtils.fetchMissingUsers. With none
     * collected it resolves at once. The model's creators list is changed in place.
     */
    public final Task<Void> validateCreators(BooksModel item) {
        return Tasks.forResult(null).continueWithTask(task -> {
            if (!item.getCreators().contains(item.getUserUid()))
                item.getCreators().add(item.getUserUid());
            List<String> tempCreators = new ArrayList<>();
            for (String creator : item.getCreators()) {
                if (creator != null && !LinkParser.isValidUid(creator)) tempCreators.add(creator);
            }
            if (tempCreators.isEmpty())
                return completedTask(null);
            return Tasks.forResult(null).continueWithTask(given0 -> UserUtils.fetchMissingUsers(tempCreators, given0));
        });
    }

    /**
     * One book by uid, fetched through fetchOne under 'singleTypeBook'. A fetched book is saved to
     * the cache and prepared by ensureCreatorsAndSave. Clearing removes the cached book, with
     * isDownloaded as the condition passed to deleteCache.
     */
    @Override
    public Task<BooksModel> getSingleBook(String uniqueId) {
        return fetchOne(BaseRepository.FetchRequest.ofSingle(
                "singleTypeBook", uniqueId, new BaseRepository.SingleSource() {
            @Override
            public Task saveLocal(Object data) {
                BooksModel model = (BooksModel) data;
                List list = HelperMethodUtil.wrapInList((Object) model);
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task prepare(Object data) {
                BooksModel model = (BooksModel) data;
                return ensureCreatorsAndSave(model);

            }

            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest("singleTypeBook", null, uniqueId,
                      true, new String[0]);
            }

            @Override
            public Task<BooksModel> getLocal() {
                return remoteSource.getSingleBook(uniqueId);
            }

            @Override
            public Task<BooksModel> getRemote() {
                return localSource.getSingleBook(uniqueId);
            }

        }, BooksModel.class));
    }

    /**
     * The bookUid is part of the key and is what the sources receive in their genre slot; the
     * cache side filters on that genre and sorts by rating. downloaded takes the place where other
     * lists pass recent. clearLocal sends the bookUid as the only genre of the deletion query.
     */
    @Override
    public Task<List<BooksModel>> relatedTopRatedBooks(final int size, final String bookUid,
                                                       boolean downloaded) {
        String requestKey = BaseRepository.stringifyAll("relatedTopRatedRequest", bookUid);
        if (size > 0 && !BaseRepository.enabled && !requestKeys.containsKey("relatedTopRatedRequest"))
            return createDemoBooks(size, null, requestKey, bookUid, "relatedTopRatedRequest");
        return fetchWithCache(BaseRepository.FetchRequest.create(size, true, new RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.relatedTopRatedBooks(size, bookUid, downloaded);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.relatedTopRatedBooks(size, bookUid, downloaded);
            }

            @Override
            public Task<?> prepare(List<BooksModel> list) {
                return processBooks(list);
            }

            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest(requestKey, null, null,
                      true, new String[]{bookUid});
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task<List<BooksModel>> getRemote(int mode) {
                return localSource.relatedTopRatedBooks(mode, bookUid, downloaded);
            }
        }, downloaded, requestKey));
    }

    /**
     * Downloads a book with its chapters and creators into the local cache.
     */
    @Override
    public Task<Void> createBook(final String bookUid) {
        TaskCompletionSource publishSource1 = new TaskCompletionSource<>();
        // Downloads a book; everything runs in Tasks.call on the helper executor because
        // Tasks.await blocks. With the backend disabled, it waits a second and only marks the
        // cached book downloaded. Otherwise it clears request state and fetches the book and its
        // published chapters together. It then fetches each creator, tracks a bookmark and syncs
        // chapter votes, and waits for all of that before touching the cache.
        Tasks.call(HelperMethodUtil.getExecutor(), () -> {
            if (!BaseRepository.enabled) {
                Thread.sleep(1000L);
                AppContainer.getInstance().getBooksCacheManager().updateValue(bookUid, entity -> {
                    entity.setDownloaded(true);
                    return entity;
                });
                return null;
            }
            refreshPendingRequests();
            // whenAllSuccess keeps argument order, so index 0 holds the book and index 1 holds the
            // chapter list.
            List<Object> tasks = Tasks.await(Tasks.whenAllSuccess(getSingleBook(bookUid), fetchPublishedChapters(bookUid, true, false)));
            BooksModel bookModel = (BooksModel) tasks.get(0);
            List<BooksChaptersModel> chaptersList = (List<BooksChaptersModel>) tasks.get(1);
            List<Task<?>> taskList = new ArrayList<>();
            PublicationRepository publicationRepository = PublicationRepository.createInstance();
            for (String key : bookModel.getCreators()) {
                taskList.add(publicationRepository.fetchUserByUid(key));
            }
            taskList.add(BookmarkAnalytics.trackBookmark(bookModel, Erudire.getCurrentUserId()));
            taskList.add(VoteRepository.getInstance().syncVotes(chaptersList));
            Tasks.await(Tasks.whenAllSuccess(taskList));
            // A book without creators is credited to its owner before each creator is kept in the
            // user cache with keepEntity.
            if (bookModel.getCreators().isEmpty())
                bookModel.getCreators().add(bookModel.getUserUid());
            for (String creator : bookModel.getCreators())
                AppContainer.getInstance().getUserCacheManger().updateValue(creator, entity -> {
                    entity.setKeepEntity(true);
                    return entity;
                });
            // The cache steps run in order: chapters are added, then the book, then the chapters
            // are updated by ChapterDownloadUpdater, and last the book is marked downloaded. A
            // failure before the last step leaves the book without the downloaded flag.
            AppContainer.getInstance().getChaptersCacheManager().addCache(chaptersList).onSuccessTask(chapter -> {
                AppContainer.getInstance().getBooksCacheManager().addCache(bookModel);
                return BaseRepository.completedTask(null);
            }).addOnSuccessListener(aVoid -> {
                AppContainer.getInstance().getChaptersCacheManager().updateValue(chaptersList, ChapterDownloadUpdater.INSTANCE)
                        .onSuccessTask(task -> {
                            return AppContainer.getInstance().getBooksCacheManager().updateValue(bookModel.getUid(), entity -> {
                entity.setDownloaded(true);
                return entity;
            });
                        }).addOnSuccessListener(publishSource1::trySetResult)
                        .addOnFailureListener(e -> {
                            publishSource1.trySetException(e);
                        });
            }).addOnFailureListener(publishSource1::trySetException);
            return publishSource1.getTask();
        }).addOnSuccessListener(task -> {
            // The callable returns the inner task, so this listener receives a Task and logs
            // success only after that task succeeds. Any failure is logged and passed on to
            // publishSource1.
            if (task instanceof Task)
                ((Task<?>) task).addOnSuccessListener(result -> logAndSucceed(publishSource1, task));
            else logAndSucceed(publishSource1, task);
        }).addOnFailureListener(e -> logAndFail(publishSource1, e));
        return publishSource1.getTask();
    }

    /**
     * Prepares one fetched book. The validateCreators steps (written out again here), its pinned
     * state and a recorded view run together. Only when all of them succeed are the creators'
     * names filled in; any failure fails the returned task and leaves the names unset.
     */
    public final Task<?> ensureCreatorsAndSave(final BooksModel model) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        Tasks.whenAllSuccess(BaseRepository.completedTask(model),
                        Tasks.forResult(null).continueWithTask(task -> {
                            if (!model.getCreators().contains(model.getUserUid()))
                                model.getCreators().add(model.getUserUid());
                            List<String> tempCreators = new ArrayList<>();
                            for (String creator : model.getCreators())
                                if (creator != null && !LinkParser.isValidUid(creator))
                                    tempCreators.add(creator);
                            if (tempCreators.isEmpty()) return BaseRepository.completedTask(null);
                            return Tasks.forResult(null).continueWithTask(given0 -> UserUtils.fetchMissingUsers(tempCreators, given0));
                        }),
                        AppUtils.checkPinnedState((BaseFirestoreModel) model),
                        ViewTracker.getInstance().recordView(model))
                .addOnSuccessListener(list -> {
                    updateCreatorsNames(model);
                    source.trySetResult(null);
                })
                .addOnFailureListener(source::trySetException);
        return source.getTask();
    }

    /**
     * Keyed by the tag, category and subcategories. category goes to the sources in the slot where
     * other lists pass bookType. On the cache side the list holds monetized books with
     * monetization mode 1 that are not applied to sub-contents and have more than one view, most
     * viewed first.
     */
    @Override
    public Task<List<BooksModel>> bestSellingBooks(int size, String category, boolean recent,
                                                   String... subCategories) {
        String requestKey = BaseRepository.stringifyAll("bestSellingRequest", category, subCategories);
        if (size > 0 && !BaseRepository.enabled && !requestKeys.containsKey("bestSellingRequest")) {
            String firstSub = (subCategories != null && subCategories.length > 0)
                    ? subCategories[0] : null;
            return createDemoBooks(size, category, requestKey, firstSub, "bestSellingRequest");
        }
        return fetchWithCache(BaseRepository.FetchRequest.create(size, true, new RemoteSource<BooksModel>() {
            @Override
            public Task<List<BooksModel>> getLocal() {
                return remoteSource.bestSellingBooks(size,
                        category, recent, subCategories);
            }

            @Override
            public Task<List<BooksModel>> getRemote() {
                return localSource.bestSellingBooks(size,
                        category, recent, subCategories);
            }

            @Override
            public Task<?> prepare(List<BooksModel> data) {
                // prepare wraps processBooks only to turn its result into a Void task; the outcome
                // is the same.
                return Tasks.forResult(null).continueWithTask(task -> {
                    TaskCompletionSource<Void> taskCompletionSource1 = new TaskCompletionSource<>();
                    processBooks(data).addOnSuccessListener(aVoid1 -> {
                        taskCompletionSource1.trySetResult(null);
                    }).addOnFailureListener(taskCompletionSource1::trySetException);
                    return taskCompletionSource1.getTask();
                });
            }

            @Override
            public Task<Void> clearLocal() {
                return dispatchRequest(requestKey, category, null,
                      true, subCategories);
            }

            @Override
            public Task<Void> saveLocal(List<BooksModel> list) {
                return remoteSource.saveBooks(list);
            }

            @Override
            public Task<List<BooksModel>> getRemote(int limit) {
                return localSource.bestSellingBooks(limit, category, recent, subCategories);
            }
        }, recent, requestKey));
    }

    /**
     * Turns a finished task holding Pinned records into one getSingleBook per record's context
     * uid. The combined task keeps record order and fails if any lookup fails.
     */
    public Task fetchPinnedBooks(Task task) throws Exception {
        Object result = task.getResult();
        Preconditions.checkNotNull(result);
        List list = (List) result;
        List<Task<BooksModel>> taskList = new ArrayList<>();
        for (Pinned pinned : (List<Pinned>) list) {
            taskList.add(getSingleBook(pinned.getContextUid()));
        }
        return Tasks.whenAllSuccess(taskList);
    }

    /**
     * Same mapping for subscriptions, using each subscription model's own uid as the book uid.
     */
    public Task fetchSubscribedBooks(Task task) throws Exception {
        Object result = task.getResult();
        Preconditions.checkNotNull(result);
        List list = (List) result;
        List<Task<BooksModel>> taskList = new ArrayList<>();
        for (TopicSubscriptionModel model : (List<TopicSubscriptionModel>) list) {
            taskList.add(getSingleBook(model.getUid()));
        }
        return Tasks.whenAllSuccess(taskList);
    }

    /**
     * Pinned records of collection 'Books' for the current user, through the lazily created pinned
     * repository.
     */
    public Task fetchPinnedBookList(int limit, boolean recent, Task task) throws Exception {
        return getPinnedRepo().fetchPinned("Books", Erudire.getCurrentUserId(), limit, recent);
    }

    /**
     * The current user's book subscriptions whose 'genre' field equals the given genre.
     */
    public Task fetchGenreSubscriptions(int limit, String genre, boolean recent, Task task) throws Exception {
        TopicSubscriptionApi api = getFollowUpRepo();
        String userUid = Erudire.getCurrentUserId();
        return ((TopicSubscriptionRepository) api).fetchSubscriptions("Books", userUid, limit, "genre", genre, recent);
    }

    /**
     * Drops null entries and deletes the models marked for deletion.
     */
    public static List removeDeletedModels(Task task) throws Exception {
        // Nulls are removed from the task's own list in place. Models marked for deletion are
        // passed to AppUtils.deleteModels but stay in the returned list. Example: [a, null, b
        // marked] returns [a, b] and deletes b.
        Object result = task.getResult();
        Preconditions.checkNotNull(result);
        List list = (List) result;
        Iterator iterator = list.iterator();
        List deleted = new ArrayList<>();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item == null) {
                iterator.remove();
                continue;
            }
            BaseFirestoreModel model = (BaseFirestoreModel) item;
            if (model.isMark4Deletion()) {
                deleted.add(model);
            }
        }
        if (!deleted.isEmpty()) {
            AppUtils.deleteModels(deleted);
        }
        return list;
    }

    /**
     * Drops null entries and removes the subscriptions of models marked for deletion.
     */
    public List removeDeletedSubscriptions(Task task) throws Exception {
        // Same walk, but marked models are unsubscribed under 'Books'. The unsubscribe tasks are
        // combined, and the list without nulls is returned without waiting for them.
        Object result = task.getResult();
        Preconditions.checkNotNull(result);
        List list = (List) result;
        Iterator iterator = list.iterator();
        List deleteTasks = new ArrayList<>();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item == null) {
                iterator.remove();
                continue;
            }
            BaseFirestoreModel model = (BaseFirestoreModel) item;
            if (model.isMark4Deletion()) {
                TopicSubscriptionApi api = getFollowUpRepo();
                String uid = model.getUid();
                deleteTasks.add(((TopicSubscriptionRepository) api).unsubscribeFromContent(uid, "Books"));
            }
        }
        if (!deleteTasks.isEmpty()) {
            Tasks.whenAllSuccess(deleteTasks);
        }
        return list;
    }

    /**
     * Generates size demo books in a CallbackAsyncTask and adds them to the books cache before
     * resolving. The last argument is the key recorded in requestKeys, and a key already present
     * returns an empty list at once. requestTag only sets the audience, suggestion and audio
     * flags. Each book gets a fresh Firestore id, random cover, title, status, colour and tags,
     * price 10.0, publish true, 'testData' metadata and creators drawn from cached users.
     */
    public final Task<List<BooksModel>> createDemoBooks(final int size, final String userUid, final String requestTag,
                                                        final String genre, final String requestKey) {
        if (requestKeys.containsKey(requestKey))
            return StringUtils2.emptyListTask();
        // The key is recorded before the work starts, so a second call for the same key made while
        // this one runs also gets the empty list.
        requestKeys.put(requestKey, true);
        TaskCompletionSource<List<BooksModel>> source = new TaskCompletionSource<>();
        new CallbackAsyncTask<>(new BackgroundTaskCallback() {
            @Override
            public Object onBackgroundTask(Object[] data, CallbackAsyncTask task) {
                List<Boolean> states = new ArrayList<>();
                states.add(true);
                states.add(false);
                states.add(true);
                states.add(true);
                states.add(true);
                states.add(false);
                states.add(false);
                List<BooksModel> bookModelList = new ArrayList<>();
                // countList holds 0, 2, 4 and so on up to 2 × (size − 1), and it is the pool for
                // the random counts below. Example: size 4 gives {0, 2, 4, 6}.
                int[] countList = new int[size];
                for (int i = 0; i < size; i++) countList[i] = i * 2;
                int[] monetizationStatuses = new int[]{BaseFirestoreModel.UNLOCK, BaseFirestoreModel.FREE, BaseFirestoreModel.SUBSCRIBER_ONLY};
                ArrayList<String> categoryList = new ArrayList<>();
                categoryList.add("Science");
                categoryList.add("Technology");
                categoryList.add("Business");
                categoryList.add("Fantasy");
                categoryList.add("Government");
                StringUtils2.addAllTo(categoryList, "Art", "Language & Communication", "Career", "Nature");
                categoryList.add("Philosophy");
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add("The Beginning Of The End");
                dataList.add("The Awakening");
                dataList.add("The Truth");
                StringUtils2.addAllTo(dataList, "The Strong shall survive", "Endurance", "Memory", "The Truth");
                StringUtils2.addAllTo(dataList, "Darkness Within", "Noble Course", "Moon Shadow Knight", "Survivors");
                StringUtils2.addAllTo(dataList, "The Last Dragon", "Fallen Knight", "Mastery", "Mystery Lamb");
                dataList.add("Israel's Past");
                dataList.add("The King of Philadelphia");
                dataList.add("Face Your Fear");
                int[] creators = new int[]{5, 4, 5, 1};
                Collections.shuffle(dataList);
                // Owners and extra creators are drawn from up to size users already in the user
                // cache.
                List<UserEntity> userModelList = AppContainer.getInstance().getUserCacheManger().getCache(size);
                List<String> urls = BookUtils.getSampleCoverUrls();
                for (int i = 0; i < size; i++) {
                    BooksModel model = new BooksModel();
                    // Calling document() on a collection creates a reference with a generated id
                    // and writes nothing, so demo ids have the same form as real ones.
                    model.setUid(FirebaseFirestore.getInstance().collection("Books").document().getId());
                    model.setCoverImage(AppUtils.randomString(urls));

                    // The loop runs at least 3 times. The first pass turns a null summary into an
                    // empty string and each later pass appends the sentence, so 3 passes leave 2
                    // copies.
                    for (int ii = 0; ii < Math.max(AppUtils.randomInt(countList), 3); ii++)
                        model.setSummary(model.getSummary() == null ? "" :
                                model.getSummary() + "This is a test data for library...remove this when done testing.");

                    if (AppUtils.randomBoolean(states))
                        model.setFeaturedImage(AppUtils.randomString(urls));
                    model.setTitle(AppUtils.randomString(dataList));
                    // Status is 1 when the draw is false and 0 when it is true. The draws come
                    // from a list of four true and three false values.
                    model.setStatus(!AppUtils.randomBoolean(states) ? 1 : 0);
                    // These checks compare requestTag with equals, while the suggestion and audio
                    // flags below use contains.
                    if (requestTag.equals("kidRequest"))
                        model.setAudience(3);
                    else if (requestTag.equals("ladiesRequest"))
                        model.setAudience(2);
                    AvatarColorPalette palette = AvatarColorPalette.instance;
                    List<Integer> colors = palette.colors;
                    model.setColor(colors.get(palette.random.nextInt(colors.size())).intValue());
                    model.setSuggestion(requestTag.contains("suggestionRequest"));
                    model.setAudio(requestTag.contains("audioRequest"));
                    model.setPublishDate(DateUtils.currentDate());
                    model.setCollection("Books");
                    model.setGiftCount(AppUtils.randomInt(countList));
                    final UserEntity model2;
                    // With a userUid, every book is owned by that user from UserUtils; otherwise
                    // each book gets a random cached user.
                    if (userUid != null) {
                        model2 = UserUtils.getInstance().getUser(userUid);
                    } else
                        model2 = AppUtils.randomItem(userModelList);
                    model.setUserUid(model2.getUid());
                    model.setUsername(model2.getUsername());
                    model.setPublish(true);
                    Map<String, Object> dbMap = new HashMap<>();
                    dbMap.put("testData", "TestData");
                    model.setMetadata(dbMap);

                    // At most 5 tags, each picked from categoryList, so one book can carry the
                    // same tag twice.
                    List<String> categories = new ArrayList<>();
                    for (int ii = 0; ii < Math.min(AppUtils.randomInt(countList), 5); ii++)
                        categories.add(AppUtils.randomString(categoryList));
                    model.setTags(categories);
                    model.setPrice(10.0);
                    String bookGenre = genre;
                    if (bookGenre == null)
                        bookGenre = AppUtils.randomString(categoryList);
                    model.setGenre(bookGenre);
                    // The creators are either a random number of random cached users, drawn
                    // through the {5, 4, 5, 1} pool, or only the owner. applyCreatorsNames then
                    // builds the 'By' line from them.
                    if (AppUtils.randomBoolean(states)) {
                        for (int ii = 0, quantity = AppUtils.randomInt(creators); ii < quantity; ii++) {
                            UserEntity userModel = AppUtils.randomItem(userModelList);
                            model.getCreators().add(userModel.getUid());
                        }
                    } else
                        model.getCreators().add(model2.getUid());
                    if (AppUtils.randomBoolean(states)) {
                        UserEntity userModel = AppUtils.randomItem(userModelList);
                        model.setAuthorMessage(StringUtils2.newBuilder("As you all know,this is not my work and its very difficult to keep up a constant update...\nso i would really appreciate anyone for their support...\n to know more about the authors of this book check out their profile\n")
                                .append(userModel.getShareLink()).append("\nEnjoy!").toString());
                    }
                    applyCreatorsNames(BooksRepositoryImpl.this, model);
                    model.setMonetizationMode(AppUtils.randomInt(monetizationStatuses));
                    model.setMonetized(AppUtils.randomBoolean(states));
                    bookModelList.add(model);
                    model.setShareLink("https://share.example/demo-book");
                    if (bookModelList.size() >= size)
                        return bookModelList;

                }
                return bookModelList;
            }

            // Adds the generated list to the books cache and resolves the task with that same
            // list.
            @Override
            public void taskComplete(Object data) {
                List list = (List) data;
                AppContainer.getInstance().getBooksCacheManager().addCache(list);
                source.trySetResult(list);
            }
        }).execute(new Void[0]);
        return source.getTask();
    }

    /**
     * Generates up to 20 demo chapters for a book in a CallbackAsyncTask, saves them through the
     * cache source, adds them again in taskComplete and resolves. Unless sections is true, up to
     * 20 cached sections of the book are read; every fifth chapter moves to the next of them, and
     * those sections are appended after the chapters. Every chapter's content is markup built from
     * the same block list of 15 paragraph groups.
     */
    public final Task<List<BooksChaptersModel>> createDemoChapters(final String bookUid, final String userUid,
                                                                   final boolean publish, final boolean sections,
                                                                   final boolean ascending, final boolean randomSections) {
        TaskCompletionSource<List<BooksChaptersModel>> source = new TaskCompletionSource<>();
        new CallbackAsyncTask<>(new BackgroundTaskCallback() {
            @Override
            public Object onBackgroundTask(Object[] data, CallbackAsyncTask task) {
                List<Boolean> states = new ArrayList<>();
                states.add(true);
                states.add(false);
                states.add(true);
                ArrayList<String> titles = new ArrayList<>();
                titles.add("The Beginning Of The End");
                titles.add("The Awakening");
                StringUtils2.addAllTo(titles, "The Truth", "The Strong shall survive", "Endurance", "Memory");
                StringUtils2.addAllTo(titles, "The Truth", "Darkness Within", "Noble Course", "Moon Shadow Knight");
                StringUtils2.addAllTo(titles, "Survivors", "The Last Dragon", "Fallen Knight", "Mastery");
                StringUtils2.addAllTo(titles, "Mystery Lamb", "Israel's Past", "The King of Philadelphia", "Face Your Fear");
                boolean isSection = sections;
                List<BookChaptersEntity> sectionEntities = new ArrayList<>();
                if (!isSection) {
                    QueryBuilder<BookChaptersEntity> builder = AppContainer.getInstance().getChaptersCacheManager()
                            .getQueryBuilder()
                            .equal(BookChaptersEntity_.chapterType, BooksChaptersModel.GROUPED_CHAPTER).and()
                            .equal(BookChaptersEntity_.contextUid, bookUid).order(BookChaptersEntity_.order);
                    sectionEntities = AppContainer.getInstance().getChaptersCacheManager().getCache(builder, 20);
                }
                int[] counts = new int[20];
                for (int i = 0; i < 20; i++) {
                    counts[i] = i * 2;
                }
                List<ContentItem> blocks = new ArrayList<>();
                for (int i = 0; i < 15; i++) {
                    String text = AppUtils.randomString(titles)
                            + " :  This is a story about a young knight who lives in a small remote village near the outskirt of \"philadelphia\". This knight wishes he could leave someday until one day, a mysterious being...\n\n";
                    ParagraphItem block = new ParagraphItem();
                    block.setContent((CharSequence) text);
                    blocks.add(block);
                    blocks.add(block);
                    if (AppUtils.randomBoolean(states)) {
                        ParagraphItem heading = new ParagraphItem();
                        heading.setItemType(3);
                        heading.setContent((CharSequence) AppUtils.randomString(titles));
                        heading.setMainHeader(AppUtils.randomBoolean(states));
                        blocks.add(heading);
                    }
                }
                // Only the last pass sets isSection. With randomSections false it equals sections;
                // with randomSections true, the final random draw can switch generation to
                // sections.
                int max = Math.max(AppUtils.randomInt(counts), 20);
                for (int i = 0; i < max; i++) {
                    if (randomSections && AppUtils.randomBoolean(states)) {
                        isSection = true;
                    } else {
                        isSection = sections;
                    }
                }
                List<BooksChaptersModel> chaptersList = new ArrayList<>();
                List<BooksChaptersModel> sectionModels = new ArrayList<>();
                // Order counts up from 0 when ascending and down from 20 otherwise, and each
                // switch to a cached section restarts it at 0 or 5. Example: descending with
                // cached sections gives 5, 4, 3, 2, 1 in each group of five; without them it runs
                // from 20 down to 1.
                int order;
                if (ascending) {
                    order = 0;
                } else {
                    order = 20;
                }
                String sectionUid = BookUtils.defaultSectionKey(bookUid);
                List<UserEntity> cache = AppContainer.getInstance().getUserCacheManger().getCache(20);
                int sectionIndex = 0;
                for (int i = 0; i < 20; i++) {
                    // Every fifth chapter starts the next cached section.
                    if (i % 5 == 0 && !isSection && sectionEntities.size() > sectionIndex) {
                        BookChaptersEntity entity = sectionEntities.get(sectionIndex);
                        sectionUid = entity.getUid();
                        sectionModels.add(entity.convertToModel(entity));
                        if (ascending) {
                            order = 0;
                        } else {
                            order = 5;
                        }
                        sectionIndex++;
                    }
                    BooksChaptersModel model = new BooksChaptersModel();
                    // When chapters are generated as sections, the first one becomes the book's
                    // default section under BookUtils.defaultSectionKey. Every other id is a fresh
                    // Firestore id.
                    if (i == 0 && isSection) {
                        model.setDefaultSection(true);
                        model.setUid(BookUtils.defaultSectionKey(bookUid));
                    } else {
                        model.setUid(FirebaseFirestore.getInstance().collection("BookChapters").document().getId());
                    }
                    model.setContent(ContentTagParser.INSTANCE.buildMarkup(blocks));
                    model.setDescription(AppUtils.randomBoolean(states) ? null
                            : BooksRepositoryImpl.this.app.getResources().getString(R.string.question_text));
                    model.setTitle(new StringBuilder().append(AppUtils.randomString(titles))
                            .append(AppUtils.randomBoolean(states) ? StringUtils2.join(" Part ", i) : "").toString());
                    model.setOrder(order);
                    // A section is its own section. A chapter stays in the default section until a
                    // cached section is reached.
                    model.setSectionUid(isSection ? model.getUid() : sectionUid);
                    model.setVotesCount(AppUtils.randomInt(counts));
                    model.setCommentsCount(AppUtils.randomInt(counts));
                    model.setContextUid(bookUid);
                    model.setSection(isSection);
                    model.setShareLink("this is a shareLink");
                    UserEntity entity = cache.get(1);
                    // Without a userUid every chapter is owned by the second cached user; with
                    // one, by the current user rather than by the uid given.
                    model.setUserUid(userUid == null ? entity.getUid() : Erudire.getCurrentUserId());
                    model.setPublish(publish);
                    model.getMetadata().put("testData", "TestData");
                    if (AppUtils.randomBoolean(states)) {
                        UserEntity author = AppUtils.randomItem(cache);
                        model.setChapterNote(StringUtils2.newBuilder("As you all know,this is not my work and its very difficult to keep up a constant update...\nso i would really appreciate anyone for their support...\n to know more about the authors of this book check out their profile\n")
                                .append(author.getShareLink()).append("\nEnjoy!").toString());
                    }
                    chaptersList.add(model);
                    if (ascending) {
                        order++;
                    } else {
                        order--;
                    }
                    if (chaptersList.size() >= 20) {
                        break;
                    }
                }
                // The section models read from the cache are appended only when chapters, not
                // sections, were generated.
                if (!isSection) {
                    chaptersList.addAll(sectionModels);
                }
                // Written to the cache through the cache source here, and added once more in
                // taskComplete.
                BooksRepositoryImpl.this.remoteSource.saveChapterList(chaptersList);
                return chaptersList;
            }

            @Override
            public void taskComplete(Object data) {
                List list = (List) data;
                AppContainer.getInstance().getChaptersCacheManager().addCache(list);
                source.trySetResult(list);
            }
        }).execute(new Void[0]);
        return source.getTask();
    }

    /**
     * Builds the 'By …' line from the creators, adding the owner when the list is empty. Creators
     * that UserUtils cannot find are skipped, but the separator still depends only on whether
     * another creator follows. Example: creators u1 ('A') and u2 ('B') give 'By A ,B'; with u2
     * unknown the line is 'By A ,'.
     */
    public final void updateCreatorsNames(final BooksModel model) {
        String names = "".concat("By ");
        if (model.getCreators().isEmpty())
            model.getCreators().add(model.getUserUid());
        Iterator<String> iterator = model.getCreators().iterator();
        while (iterator.hasNext()) {
            UserEntity userModel = UserUtils.getInstance().getUser(iterator.next());
            if (userModel != null) {
                names = names.concat(userModel.getUsername()).concat(iterator.hasNext() ? " ," : "");
            }
        }
        model.setCreatorsNames(names);
    }

    public void logAndFail(TaskCompletionSource publishSource, Exception e) {
        AppLog.logError();
        publishSource.setException(e);
    }

    public void logAndSucceed(TaskCompletionSource publishSource, Task task) {
        AppLog.logSuccess();
        publishSource.trySetResult(null);
    }

    /**
     * Runs books through saveFiltered with a DuplicateFilter. For each book, prepareRemote fills
     * in a colour: 0 or -1 is replaced by BookDrawables' colour for the uid, and the final colour
     * is marked used. It then checks creators and pinned state and records a view in parallel, and
     * sets the creators' names once all three succeed.
     */
    public final Task<?> processBooks(List<BooksModel> list) {
        return saveFiltered(list, new BaseRepository.DuplicateFilter() {
            @Override
            public Task prepareRemote(BaseFirestoreModel data) {
                BooksModel model = (BooksModel) data;
                model.setColor(model.getColor() != 0 && model.getColor() != -1 ? model.getColor()
                        : BookDrawables.getInstance().colorFor(model.getUid()));
                BookDrawables.getInstance().markColorUsed(model.getColor());
                final List<Task<?>> taskList = new ArrayList<>();
                taskList.add(validateCreators(model));
                taskList.add(AppUtils.checkPinnedState((BaseFirestoreModel) model));
                taskList.add(ViewTracker.getInstance().recordView(model));
                TaskCompletionSource<Void> source = new TaskCompletionSource<>();
                Tasks.whenAllSuccess(taskList).addOnSuccessListener(result -> {
                    updateCreatorsNames(model);
                    source.trySetResult(null);
                }).addOnFailureListener(source::trySetException);
                return source.getTask();
            }

            @Override
            public boolean isDuplicate(BaseFirestoreModel data) {
                BooksModel model = (BooksModel) data;
                // Books that BookUtils.isAdultContentBlocked flags are reported as duplicates, so
                // saveFiltered handles blocked books the way it handles duplicates.
                return BookUtils.isAdultContentBlocked(BooksRepositoryImpl.this.app, model);
            }
        });
    }

    /**
     * Repository over the shared book, view and chapter cache managers taken from the AppContainer
     * instance. It keeps the chapter and draft counters on books and sections in step with chapter
     * changes.
     */
    public static class CachedBooksRepository implements BooksRepository {
        /**
         * All three managers are taken once, in the constructor. Several methods below call
         * AppContainer.getInstance().getChaptersCacheManager() directly for their chapter updates
         * instead of chaptersCache.
         */
        public final ModelCache<BooksModel, BooksEntity> booksCache;
        public final ModelCache<UserViewsModel, ViewsEntity> viewsCache;
        public final ModelCache<BooksChaptersModel, BookChaptersEntity> chaptersCache;
        /**
         * Back-reference to the outer repository, used for queryModels, getOffset and its record
         * of dispatched uids.
         */
        public BaseRepository repository;

        public CachedBooksRepository(BaseRepository repository) {
            this.booksCache = AppContainer.getInstance().getBooksCacheManager();
            this.viewsCache = AppContainer.getInstance().getViewsCacheManager();
            this.chaptersCache = AppContainer.getInstance().getChaptersCacheManager();
            this.repository = repository;
        }

        /**
         * Base cache query for book lists. Non-null genres are chained with or; then publish must
         * equal the given flag and the book must not be marked for deletion. A userUid narrows the
         * list to that owner, and a sorting field sets a descending order. Example: genres ['Art',
         * null, 'Science'] chain genre == Art, or genre == Science, then and publish, and not
         * deleted.
         */
        public final QueryBuilder<BooksEntity> buildQuery(
                String userUid,
                boolean publish,
                String sortingField,
                String... genre
        ) {
            QueryBuilder<BooksEntity> queryBuilder = booksCache.getQueryBuilder();
            // Whether and() is inserted after the genres depends only on the first entry being
            // non-null.
            boolean genreNotEmpty = genre != null && genre.length > 0 && genre[0] != null;
            if (genre != null) {
                for (int i = 0; i < genre.length; i++) {
                    if (genre[i] != null) {
                        if (i == 0) {
                            queryBuilder = queryBuilder.equal(BooksEntity_.genre, genre[i]);
                        }
                        else {
                            queryBuilder = queryBuilder.or().equal(BooksEntity_.genre, genre[i]);
                        }
                    }
                }
            }

            if (genreNotEmpty) {
                queryBuilder.and();
            }
            queryBuilder.equal(BooksEntity_.publish, publish).and().equal(BooksEntity_.mark4Deletion, false);

            if (userUid != null) {
                queryBuilder = queryBuilder.and()
                        .equal(BooksEntity_.userUid, userUid);
            }
            // 'unixTimestamp', 'viewsCount' and 'rate' map to their own fields, and any other
            // non-null text, 'votesCount' included, sorts by votes. A null field leaves the order
            // unset.
            if (sortingField != null) {
                queryBuilder = queryBuilder.orderDesc(
                        sortingField.equals("unixTimestamp") ? BooksEntity_.unixTimestamp :
                                sortingField.equals("viewsCount") ? BooksEntity_.viewCount :
                                        sortingField.equals("rate") ? BooksEntity_.rate :
                                                BooksEntity_.votesCount
                );
            }
            return queryBuilder;
        }

        @Override
        public Task<Void> saveBooks(List<BooksModel> booksModels) {
            return booksCache.addCache(booksModels);
        }

        /**
         * Re-adds the whole model and resolves without waiting for the cache write;
         * updateBookStatus below re-adds the model the same way.
         */
        @Override
        public Task<Void> publishBook(BooksModel booksModel) {
            booksCache.addCache(booksModel);
            return BaseRepository.completedTask(null);
        }

        @Override
        public Task<Void> saveChapterList(List<BooksChaptersModel> chaptersModels) {
            return chaptersCache.addCache(chaptersModels);
        }

        @Override
        public void updateBookStatus(int pageSize, int offset, BooksModel booksModel) {
            booksCache.addCache(booksModel);
        }

        /**
         * The second argument filters on the owner field, publish carries the caller's
         * matchTopics, and the category slot supplies the sort field. The request type built here
         * is handed to queryModels along with reference.
         */
        @Override
        public Task<List<BooksModel>> recentBooks(
                int size,
                String uid,
                boolean reference,
                boolean publish,
                String sortingField,
                String... genre
        ) {
            String requestType = BaseRepository.stringifyAll("recentRequest", uid, publish, sortingField, genre);
            QueryBuilder<BooksEntity> queryBuilder = buildQuery(uid, publish, sortingField, genre);
            return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
        }

        /**
         * Published, undeleted books with the suggestion flag. The received array is used as genre
         * values, the order is by votes and then by publish date, both descending, and getModels
         * returns at most size.
         */
        @Override
        public Task<List<BooksModel>> suggestedBooks(int size, String[] genre) {
            return Tasks.forResult(null).continueWithTask(task -> {
                QueryBuilder<BooksEntity> queryBuilder = buildQuery(null, true, "votesCount", genre)
                        .orderDesc(BooksEntity_.publishDate)
                        .equal(BooksEntity_.suggestion, true);
                return booksCache.getModels(queryBuilder, size);
            });
        }

        /**
         * Published books with the trending flag, narrowed by owner and genre and sorted by the
         * given field.
         */
        @Override
        public Task<List<BooksModel>> trendingBooks(
                int size,
                String userRegion,
                boolean reference,
                String sortingField,
                String... genre
        ) {
            String requestType = BaseRepository.stringifyAll("trendingRequest", userRegion, sortingField, genre);
            QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                    userRegion, true, sortingField, genre
            ).equal(BooksEntity_.trending, true);
            return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
        }

        /**
         * Published books with audience 2, the value the demo generator gives ladies requests.
         */
        @Override
        public Task<List<BooksModel>> ladiesBooks(
                int size,
                String userRegion,
                boolean reference,
                String sortingField,
                String... genre
        ) {
            String requestType = BaseRepository.stringifyAll("ladiesRequest", userRegion, sortingField, genre);
            QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                    userRegion, true, sortingField, genre
            ).equal(BooksEntity_.audience, 2L);
            return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
        }

        /**
         * Published books with audience 1.
         */
        @Override
        public Task<List<BooksModel>> maleBooks(
                int size,
                String userRegion,
                boolean reference,
                String sortingField,
                String... genre
        ) {
            String requestType = BaseRepository.stringifyAll("maleRequest", userRegion, sortingField, genre);
            QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                    userRegion, true, sortingField, genre
            ).equal(BooksEntity_.audience, 1L);
            return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
        }

        /**
         * Published books with audience 3, the value the demo generator gives kid requests.
         */
        @Override
        public Task<List<BooksModel>> kidBooks(
                int size,
                String userRegion,
                boolean reference,
                String sortingField,
                String... genre
        ) {
            String requestType = BaseRepository.stringifyAll("kidRequest", userRegion, sortingField, genre);
            QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                    userRegion, true, sortingField, genre
            ).equal(BooksEntity_.audience, 3L);
            return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
        }

        /**
         * Published books with status 0.
         */
        @Override
        public Task<List<BooksModel>> upcomingBooks(
                int size,
                String userRegion,
                boolean reference,
                String sortingField,
                String... genre
        ) {
            String requestType = BaseRepository.stringifyAll("upComingRequest", userRegion, sortingField, genre);
            QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                    userRegion, true, sortingField, genre
            ).equal(BooksEntity_.status, 0L);
            return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
        }

        /**
         * Books with status 1 whose publish value equals the caller's flag.
         */
        @Override
        public Task<List<BooksModel>> newRecentOngoingBooks(
                int size,
                String userRegion,
                boolean reference,
                boolean publish,
                String sortingField,
                String... genre
        ) {
            String requestType = BaseRepository.stringifyAll("newRecentOngoing", userRegion, publish, sortingField, genre);
            QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                    userRegion, publish, sortingField, genre
            ).equal(BooksEntity_.status, 1L);
            return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
        }

        /**
         * Books with status 3 whose publish value equals the caller's flag.
         */
        @Override
        public Task<List<BooksModel>> completedBooks(
                int size,
                String userRegion,
                boolean reference,
                boolean publish,
                String sortingField,
                String... genre
        ) {
            String requestType = BaseRepository.stringifyAll("completedRequest", userRegion, publish, sortingField, genre);
            QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                    userRegion, publish, sortingField, genre
            ).equal(BooksEntity_.status, 3L);
            return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
        }

        /**
         * Unmonetized books whose publish value equals the caller's flag.
         */
        @Override
        public Task<List<BooksModel>> freeBooks(
                int size,
                String userRegion,
                boolean reference,
                boolean publish,
                String sortingField,
                String... genre
        ) {
            String requestType = BaseRepository.stringifyAll("freeRequest", userRegion, publish, sortingField, genre);
            QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                    userRegion, publish,
                    sortingField, genre
            ).equal(BooksEntity_.monetized, false);
            return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
        }

        /**
         * Published books in subscriber-only monetization mode that are monetized.
         */
        @Override
        public Task<List<BooksModel>> premiumBooks(
                int size, String userUid, boolean reference, String sortingField, String... genre
        ) {
            String requestType = BaseRepository.stringifyAll("premiumRequest", userUid, sortingField, genre);
            QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                    userUid, true, sortingField, genre
            ).equal(BooksEntity_.monetizationMode, (long) BaseFirestoreModel.SUBSCRIBER_ONLY).and()
                    .equal(BooksEntity_.monetized, true);
            return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
        }

        /**
         * Published books with the audio flag.
         */
        @Override
        public Task<List<BooksModel>> audioBooks(
                int size, String userUid, boolean reference, String sortingField, String... genre
        ) {
            String requestType = BaseRepository.stringifyAll("audioRequest", userUid, sortingField, genre);
            QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                    userUid, true, sortingField, genre
            ).equal(BooksEntity_.audio, true);
            return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
        }

        /**
         * Published books of one genre, sorted by rating, highest first. The genre is both passed
         * to buildQuery and added once more with equal.
         */
        @Override
        public Task<List<BooksModel>> relatedTopRatedBooks(
                int size, String genre, boolean reference
        ) {
            String requestType = BaseRepository.stringifyAll("relatedTopRatedRequest", genre);
            QueryBuilder<BooksEntity> queryBuilder = buildQuery(null, true, null, genre)
                    .orderDesc(BooksEntity_.rate)
                    .equal(BooksEntity_.genre, genre);
            return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
        }

        /**
         * The cache keeps no related list; it always answers with TaskHelper.emptyTask().
         */
        @Override
        public Task<List<BooksModel>> relatedBooks(
                int size,
                boolean reference,
                String sortingField,
                List<String> genre
        ) {
            return TaskHelper.emptyTask();
        }

        /**
         * getBook and getChapterById always resolve to null on this side.
         */
        @Override
        public Task<BooksModel> getBook(String uid) {
            TaskCompletionSource<BooksModel> taskCompletionSource = new TaskCompletionSource<>();
            taskCompletionSource.trySetResult(null);
            return taskCompletionSource.getTask();
        }

        @Override
        public Task<BooksChaptersModel> getChapterById(String uid) {
            TaskCompletionSource<BooksChaptersModel> taskCompletionSource = new TaskCompletionSource<>();
            taskCompletionSource.trySetResult(null);
            return taskCompletionSource.getTask();
        }

        /**
         * Cache side of a chapter save. currentState carries the caller's upload flag and
         * updateBookToo carries its isNew flag. The editor draft is cleared and the cached row's
         * chapter type is set from isSection. A new chapter saved without upload is counted once
         * in its book and section, as published or as draft. The model is then re-added, with the
         * current user as owner if none is set.
         */
        @Override
        public Task<Void> saveChapterModel(
                BooksChaptersModel chapter,
                boolean currentState,
                boolean updateBookToo
        ) {
            EditorDraftEntity.clearDraft(chapter);
            chaptersCache.updateValue(chapter.getUid(), bookChaptersEntity -> {
                bookChaptersEntity.setChapterType(
                        chapter.isSection() ? BooksChaptersModel.GROUPED_CHAPTER : BooksChaptersModel.NORMAL_CHAPTER
                );
                return bookChaptersEntity;
            });

            //Count the chapter in its book and its section according to its publish state
            if (updateBookToo && !currentState) {
                booksCache.updateValue(chapter.getContextUid(), booksEntity -> {
                    if (chapter.isPublish()) {
                        booksEntity.setChapters(booksEntity.getChapters() + 1);
                    }
                    else {
                        booksEntity.setDraftChapter(booksEntity.getDraftChapter() + 1);
                    }
                    return booksEntity;
                }).continueWithTask(task -> chaptersCache.updateValue(chapter.getSectionUid(), bookChaptersEntity -> {
                    if (chapter.isPublish()) {
                        bookChaptersEntity.setSectionPublishCount(bookChaptersEntity.getSectionPublishCount() + 1);
                    }
                    else {
                        bookChaptersEntity.setSectionDraftCount(bookChaptersEntity.getSectionDraftCount() + 1);
                    }
                    return bookChaptersEntity;
                }));
            }
            else {
                //If the chapter is an existing chapter that was in draft before, its publish date
                //should be updated to now and it moves from the draft counts to the published ones
                BookChaptersEntity existingChapter = chaptersCache.getCacheData(chapter.getUid());
                // A missing cached row counts as not published. Without upload, a chapter that is
                // now published but was not before gets the current date, and one count moves from
                // drafts to published in its book and section; draft counts never go below 0.
                boolean validChapterNote = existingChapter != null && existingChapter.isPublish();

                if (!currentState && !validChapterNote && chapter.isPublish()) {
                    chapter.setPublishDate(DateUtils.currentDate());
                    booksCache.updateValue(chapter.getContextUid(),
                            booksEntity -> {
                                booksEntity.setChapters(booksEntity.getChapters() + 1);
                                booksEntity.setDraftChapter(Math.max(booksEntity.getDraftChapter() - 1, 0));
                                return booksEntity;
                            })
                            .continueWithTask(
                                    task -> chaptersCache.updateValue(
                                            chapter.getSectionUid(),
                                            bookChaptersEntity -> {
                                                bookChaptersEntity.setSectionPublishCount(bookChaptersEntity.getSectionPublishCount() + 1);
                                                bookChaptersEntity.setSectionDraftCount(Math.max(bookChaptersEntity.getSectionDraftCount() - 1, 0));
                                                return bookChaptersEntity;
                                            }
                                    )
                            );
                }
            }
            if (chapter.getUserUid() == null) {
                chapter.setUserUid(Erudire.getCurrentUserId());
            }
            // Re-adding the model writes its fields over the row. The counter updates above are
            // separate tasks and are not waited on.
            chaptersCache.addCache(chapter);
            return BaseRepository.completedTask(null);
        }

        /**
         * Marks every chapter in the batch published, with one shared timestamp and each model's
         * order, and counts the chapters per section. Each counted section then gains that many
         * published and loses as many drafts (never below 0) and is posted on the default
         * EventBus. Last, the book of the first chapter gains the batch size in chapters and loses
         * it in drafts. Example: 2 chapters in A and 1 in B give A +2/−2, B +1/−1 and the book
         * +3/−3.
         */
        @Override
        public Task<Void> publishChapterList(List<BooksChaptersModel> chaptersModels) {
            if (chaptersModels.isEmpty()) {
                return BaseRepository.completedTask(null);
            }
            int chapterSize = chaptersModels.size();
            //Hold the book's uid for all the chapters to be updated
            final String bookUid = chaptersModels.get(0).getContextUid();

            long now = DateUtils.currentMillis();
            Map<String, Long> sections = new HashMap<>();

            return chaptersCache.updateValue(chaptersModels, (bookChaptersEntity, chapterModel) -> {
                EditorDraftEntity.clearDraft(chapterModel);
                bookChaptersEntity.setPublish(true);
                bookChaptersEntity.setPublishDate(now);
                bookChaptersEntity.setOrder(chapterModel.getOrder());
                EditorDraftEntity.clearDraft(chapterModel);
                bookChaptersEntity.setChapterType(
                        chapterModel.isSection() ? BooksChaptersModel.GROUPED_CHAPTER : BooksChaptersModel.NORMAL_CHAPTER
                );
                String sectionUid = chapterModel.getSectionUid();

                long countBefore = sections.get(sectionUid) == null ? 0 : sections.get(sectionUid);
                sections.put(sectionUid, countBefore + 1);
                return bookChaptersEntity;
            }).continueWithTask(task -> {
                // The section updates are started in a loop and not waited on; this step resolves
                // right after starting them.
                for (String key : sections.keySet()) {
                    chaptersCache.updateValue(key, sectionEntity -> {
                        long count = sections.get(sectionEntity.getUid());
                        sectionEntity.setSectionPublishCount(sectionEntity.getSectionPublishCount() + count);
                        sectionEntity.setSectionDraftCount(Math.max(sectionEntity.getSectionDraftCount() - count, 0));

                        EventBus.getDefault().post(sectionEntity);
                        return sectionEntity;
                    });
                }
                return BaseRepository.completedTask(null);
            }).continueWithTask(task -> {
                booksCache.updateValue(bookUid, bookEntity -> {
                    bookEntity.setDraftChapter(Math.max(bookEntity.getDraftChapter() - chapterSize, 0));
                    bookEntity.setChapters(bookEntity.getChapters() + chapterSize);
                    return bookEntity;
                });
                return BaseRepository.completedTask(null);
            });
        }

        @Override
        public Task<BooksModel> getSingleBook(String bookUid) {
            return booksCache.getModel(bookUid);
        }

        @Override
        public Task<BooksChaptersModel> getSingleChapter(String chapterUid) {
            return chaptersCache.getModel(chapterUid);
        }

        /**
         * Restores a chapter in the cache. publish is set to isSection, the deletion mark is
         * cleared, the row is re-added and the book's published or draft counter rises by one. For
         * a non-section chapter, setChapterSection then runs with isFirstTime true, which only
         * raises its section's counter.
         */
        @Override
        public Task<Void> saveChapter(BooksChaptersModel chapter) {
            chapter.setPublish(chapter.isSection());
            chapter.setMark4Deletion(false);
            chaptersCache.addCache(chapter);

            return booksCache.updateValue(chapter.getContextUid(), booksEntity -> {
                if (chapter.isPublish()) {
                    booksEntity.setChapters(booksEntity.getChapters() + 1);
                }
                else {
                    booksEntity.setDraftChapter(booksEntity.getDraftChapter() + 1);
                }

                return booksEntity;
            }).continueWithTask(task -> {
                if (chapter.isSection()) {
                    //no need
                }
                else {
                    String sectionUid = chapter.getSectionUid();
                    return setChapterSection(chapter, sectionUid, true);
                }

                return BaseRepository.completedTask(null);
            });
        }

        /**
         * Moves a chapter between sections and keeps the counters in step. Sections are ignored,
         * and so is a move to the same section unless isFirstTime is set. Otherwise the published
         * or draft counter of the section named in the model drops by one, except when isFirstTime
         * is set. The row then gets the new sectionUid, and the new section's counter rises.
         * Example: a draft moving from A to B leaves A with one draft less and B with one more.
         */
        @Override
        public Task<Void> setChapterSection(
                BooksChaptersModel chapter, String newSectionUid, boolean isFirstTime
        ) {
            if (chapter.isSection() || (!isFirstTime && chapter.getSectionUid().equals(newSectionUid))) {
                return BaseRepository.completedTask(null);
            }

            return AppContainer.getInstance()
                    .getChaptersCacheManager()
                    .updateValue(chapter.getSectionUid(), bookChaptersEntity -> {
                        if (!isFirstTime) {
                            if (chapter.isPublish()) {
                                bookChaptersEntity.setSectionPublishCount(bookChaptersEntity.getSectionPublishCount() - 1);
                            }
                            else {
                                bookChaptersEntity.setSectionDraftCount(bookChaptersEntity.getSectionDraftCount() - 1);
                            }
                        }
                        return bookChaptersEntity;
                    })
                    .continueWithTask(task -> AppContainer.getInstance()
                            .getChaptersCacheManager()
                            .updateValue(chapter.getUid(), bookChaptersEntity -> {
                                bookChaptersEntity.setSectionUid(newSectionUid);
                                return bookChaptersEntity;
                            })
                    ).continueWithTask(task -> AppContainer.getInstance()
                            .getChaptersCacheManager()
                            .updateValue(newSectionUid, bookChaptersEntity -> {
                                if (chapter.isPublish()) {
                                    bookChaptersEntity.setSectionPublishCount(bookChaptersEntity.getSectionPublishCount() + 1);
                                }
                                else {
                                    bookChaptersEntity.setSectionDraftCount(bookChaptersEntity.getSectionDraftCount() + 1);
                                }
                                return bookChaptersEntity;
                            })
                    );
        }

        /**
         * Reads the current user's book views flagged readList, newest first, paged by
         * queryModels. It then loads each viewed book from the cache and keeps only books that
         * were found and are published. An empty view list ends early with an empty result, and
         * requireNonNull fails the task when no user id is available.
         */
        @Override
        public Task<List<BooksModel>> historyBooks(int limit, boolean keepCache) {

            return Tasks.forResult(null)
                    .continueWithTask(task -> {
                        QueryBuilder<ViewsEntity> queryBuilder = viewsCache.getQueryBuilder()
                                .equal(ViewsEntity_.contentSource, "Books").and()
                                .equal(ViewsEntity_.userUid, Objects.requireNonNull(Erudire.getCurrentUserId())).and()
                                .equal(ViewsEntity_.readList, true)
                                .orderDesc(ViewsEntity_.unixDate);

                        String requestType = BaseRepository.stringify("historyRequest");

                        return repository.queryModels(viewsCache, limit, queryBuilder, requestType, keepCache);
                    })
                    .continueWithTask(bookViewsTask -> {
                        List<UserViewsModel> cacheBookHistories = bookViewsTask.getResult();

                        if (cacheBookHistories.isEmpty()) {
                            return TaskHelper.emptyTask();
                        }

                        List<Task<BooksModel>> booksTaskList = new ArrayList<>(cacheBookHistories.size());
                        for (UserViewsModel userViewsModel : cacheBookHistories) {
                            booksTaskList.add(getSingleBook(userViewsModel.getContextUid()));
                        }

                        return Tasks.whenAllSuccess(booksTaskList);
                    }).continueWith(task -> {
                        List<Object> cacheBooks = task.getResult();
                        List<BooksModel> bookModels = new ArrayList<>();

                        for (Object book : cacheBooks) {
                            BooksModel booksModel = (BooksModel) book;

                            if (booksModel != null && booksModel.isPublish()) {
                                bookModels.add(booksModel);
                            }
                        }
                        return bookModels;
                    });
        }

        @Override
        public Task<List<BooksChaptersModel>> fetchPublishedChapters(String bookUid, boolean reference, boolean keepCache) {
            // Returns cached published chapters only when the book is cached and the cache holds
            // at least as many published chapters as the book's chapter count. Example: a count of
            // 12 with 10 cached gives an empty result; 12 or more cached are returned.
            return Tasks.forResult(null).continueWithTask(task -> {
                BooksEntity bookEntity = booksCache.getCacheData(bookUid);
                if (bookEntity == null) {
                    return TaskHelper.emptyTask();
                }
                QueryBuilder<BookChaptersEntity> queryBuilder = chaptersCache.getQueryBuilder()
                        .equal(BookChaptersEntity_.contextUid, bookUid).and()
                        .equal(BookChaptersEntity_.publish, true);
                List<BooksChaptersModel> cachedChapters = chaptersCache.getCacheModel(queryBuilder);
                //Fewer cached chapters than the book counts means the cache is incomplete
                if (cachedChapters.size() < bookEntity.getChapters()) {
                    return TaskHelper.emptyTask();
                }
                return BaseRepository.completedTask(cachedChapters);
            });
        }

        /**
         * All cached unpublished normal chapters of the book, in the order the cache returns them;
         * grouping by section is done by the outer draftChapters.
         */
        @Override
        public Task<List<BooksChaptersModel>> draftChapters(String bookUid, boolean reference) {
            return Tasks.forResult(null).continueWithTask(task -> {
                TaskCompletionSource<List<BooksChaptersModel>> taskCompletionSource = new TaskCompletionSource<>();
                QueryBuilder<BookChaptersEntity> queryBuilder = chaptersCache.getQueryBuilder()
                        .equal(BookChaptersEntity_.contextUid, bookUid)
                        .equal(BookChaptersEntity_.publish, false).and()
                        .equal(BookChaptersEntity_.chapterType, (long) BooksChaptersModel.NORMAL_CHAPTER);
                chaptersCache.getModels(queryBuilder)
                        .addOnSuccessListener(taskCompletionSource::trySetResult)
                        .addOnFailureListener(taskCompletionSource::trySetException);
                return taskCompletionSource.getTask();
            });
        }

        /**
         * Books found through the current user's view records whose metadata keys include
         * 'comment' and 'contextOwner' and whose values include 'true' and 'false'. Keys and
         * values are matched as separate lists. Views come newest first, paged with the offset
         * stored for this key, and views whose book is not cached are dropped.
         */
        @Override
        public Task<List<BooksModel>> bookByComment(int pageSize, String requestType, boolean add2List) {
            String offsetRequestType = BaseRepository.stringifyAll("bookByCommentRequest", requestType);

            return Tasks.forResult(null)
                    .continueWithTask(bookViewsTask -> {
                        //Commented books are found through the user's views flagged with comment metadata
                        QueryBuilder<ViewsEntity> queryBuilder = viewsCache.getQueryBuilder()
                                .equal(ViewsEntity_.contentSource, "Books").and()
                                .equal(ViewsEntity_.userUid, Erudire.getCurrentUserId()).and()
                                .contains(ViewsEntity_.metaDataKeysSet, "comment").and()
                                .contains(ViewsEntity_.metaDataValues, "true").and()
                                .contains(ViewsEntity_.metaDataKeysSet, "contextOwner").and()
                                .contains(ViewsEntity_.metaDataValues, "false")
                        ;
                        queryBuilder.orderDesc(ViewsEntity_.unixDate);

                        return viewsCache.getCaches(
                                pageSize, repository.getOffset(offsetRequestType), queryBuilder
                        );
                    }).continueWithTask(task -> {
                        List<ViewsEntity> bookViewSet = task.getResult();
                        TaskCompletionSource<List<BooksModel>> taskCompletionSource = new TaskCompletionSource<>();

                        if (bookViewSet != null && !bookViewSet.isEmpty()) {
                            List<BooksModel> bookModels = new ArrayList<>();
                            for (ViewsEntity bookView : bookViewSet) {
                                BooksModel booksModel = booksCache.getCacheModel(bookView.getContextUid());
                                if (booksModel != null) {
                                    bookModels.add(booksModel);
                                }
                            }
                            taskCompletionSource.trySetResult(bookModels);
                        }
                        else {
                            taskCompletionSource.trySetResult(new ArrayList<>());
                        }

                        return taskCompletionSource.getTask();
                    });
        }

        /**
         * Stores the given text as the chapter note and re-adds the chapter to the cache.
         */
        @Override
        public void setChapterShareLink(BooksChaptersModel chapter, String chapterNote) {
            chapter.setChapterNote(chapterNote);
            chaptersCache.addCache(chapter);
        }

        @Override
        public Task<Void> setBookPublishState(BooksModel book, boolean currentState, int bookStatus) {
            return booksCache.updateValue(book.getUid(), booksEntity -> {
                booksEntity.setPublish(currentState);
                booksEntity.setStatus(bookStatus);
                // The publish date is set only when publishing a book that has none, so
                // republishing keeps the first date.
                if (currentState && booksEntity.getPublishDate() == null) {
                    booksEntity.setPublishDate(DateUtils.currentDate());
                }
                return booksEntity;
            });
        }

        /**
         * Monetized books with monetization mode 1, not applied to sub-contents, with more than
         * one view, most viewed first.
         */
        @Override
        public Task<List<BooksModel>> bestSellingBooks(
                int size, String userRegion, boolean reference, String... genre
        ) {
            String requestType = BaseRepository.stringifyAll("bestSellingRequest", userRegion, genre);
            QueryBuilder<BooksEntity> queryBuilder = buildQuery(userRegion, true, null, genre)
                    .and()
                    .equal(BooksEntity_.monetizationMode, (long) 1).and()
                    .equal(BooksEntity_.applyToSubContents, false).and()
                    .equal(BooksEntity_.monetized, true)
                    .and()
                    .greater(BooksEntity_.viewCount, 1L)
                    .orderDesc(BooksEntity_.viewCount);
            return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
        }

        /**
         * Cache side of taking a chapter out of its section; sections are ignored. With
         * draftChapter true it only lowers the published or draft counter of the section named in
         * the model, which is the form deleteChapter uses. With false, a chapter already in the
         * default section is left alone. Any other chapter moves to the default section: the old
         * section's counter drops and the default section's counter rises.
         */
        @Override
        public Task<Void> setChapterPublish(BooksChaptersModel chapter, boolean draftChapter) {
            String defaultSectionKey = BookUtils.defaultSectionKey(chapter.getContextUid());
            if (chapter.isSection() || (!draftChapter && defaultSectionKey.equals(chapter.getSectionUid()))) {
                return BaseRepository.completedTask(null);
            }
            else if (draftChapter) {
                return AppContainer.getInstance()
                        .getChaptersCacheManager()
                        .updateValue(chapter.getSectionUid(), bookChaptersEntity -> {
                            if (chapter.isPublish()) {
                                bookChaptersEntity.setSectionPublishCount(bookChaptersEntity.getSectionPublishCount() - 1);
                            }
                            else {
                                bookChaptersEntity.setSectionDraftCount(bookChaptersEntity.getSectionDraftCount() - 1);
                            }
                            return bookChaptersEntity;
                        });
            }

            return AppContainer.getInstance()
                    .getChaptersCacheManager()
                    .updateValue(chapter.getSectionUid(), bookChaptersEntity -> {
                        if (chapter.isPublish()) {
                            bookChaptersEntity.setSectionPublishCount(bookChaptersEntity.getSectionPublishCount() - 1);
                        }
                        else {
                            bookChaptersEntity.setSectionDraftCount(bookChaptersEntity.getSectionDraftCount() - 1);
                        }
                        return bookChaptersEntity;
                    })
                    .continueWithTask(task -> AppContainer.getInstance()
                            .getChaptersCacheManager()
                            .updateValue(chapter.getUid(), bookChaptersEntity -> {
                                bookChaptersEntity.setSectionUid(defaultSectionKey);
                                return bookChaptersEntity;
                            })
                    ).continueWithTask(task -> AppContainer.getInstance()
                            .getChaptersCacheManager()
                            .updateValue(defaultSectionKey, bookChaptersEntity -> {
                                if (chapter.isPublish()) {
                                    bookChaptersEntity.setSectionPublishCount(bookChaptersEntity.getSectionPublishCount() + 1);
                                }
                                else {
                                    bookChaptersEntity.setSectionDraftCount(bookChaptersEntity.getSectionDraftCount() + 1);
                                }
                                return bookChaptersEntity;
                            })
                    );
        }

        /**
         * Deletes the cached book row and resolves at once; this method does not touch the book's
         * chapters.
         */
        @Override
        public Task<Void> deleteBook(BooksModel book) {
            TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();

            booksCache.deleteCache(book);
            taskCompletionSource.trySetResult(null);
            return taskCompletionSource.getTask();

        }

        /**
         * First lowers the section counter through setChapterPublish(chapter, true). A normal
         * chapter then lowers the book's draft or published count, never below 0; a section
         * instead moves its normal chapters to the default section. Finally the chapter row is
         * deleted. The book and child updates are not waited on.
         */
        @Override
        public Task<Void> deleteChapter(BooksChaptersModel chapter) {
            return Tasks.forResult(null)
                    .continueWithTask(task -> setChapterPublish(chapter, true))
                    .continueWithTask(task -> {
                        //If it's a chapter that's not a section, update the book's chapter counts
                        if (!chapter.isSection()) {
                            booksCache.updateValue(chapter.getContextUid(), booksEntity -> {
                                if (!chapter.isPublish()) {
                                    booksEntity.setDraftChapter(Math.max(booksEntity.getDraftChapter() - 1, 0));
                                }
                                else {
                                    booksEntity.setChapters(Math.max(booksEntity.getChapters() - 1, 0));
                                }
                                return booksEntity;
                            });
                        }
                        else { //Move children under the default section
                            QueryBuilder<BookChaptersEntity> queryBuilder = chaptersCache.getQueryBuilder()
                                    .equal(BookChaptersEntity_.sectionUid, chapter.getUid()).and()
                                    .equal(BookChaptersEntity_.chapterType, (long) BooksChaptersModel.NORMAL_CHAPTER);

                            String defaultSectionKey = BookUtils.defaultSectionKey(chapter.getContextUid());
                            chaptersCache.updateValue(queryBuilder, bookChaptersEntity -> {
                                bookChaptersEntity.setSectionUid(defaultSectionKey);
                                bookChaptersEntity.setChapterType(BooksChaptersModel.NORMAL_CHAPTER);
                                return bookChaptersEntity;
                            });
                        }
                        chaptersCache.deleteCache(chapter);
                        return BaseRepository.completedTask(null);
                    });
        }

        @Override
        public void refreshPendingRequests() {

        }

        /**
         * Deletes cached rows for a request that is being refreshed, choosing them from the text
         * of requestType. 'singleTypeChapter' deletes one chapter with isDownloaded as the
         * condition. 'publishChapterRequest' or 'draftChapterRequest' with a book uid deletes that
         * book's undownloaded chapters whose publish flag matches the tag. 'singleTypeBook'
         * deletes one book the same way. A recent request without genres deletes the uids recorded
         * as dispatched for it, and every other tag builds a book query and deletes the
         * undownloaded matches.
         */
        @Override
        public Task<Void> dispatchRequest(
                String requestType,
                String userRegion,
                String contentUid,
                boolean reference,
                String... genre
        ) {
            return Tasks.forResult(null)
                    .continueWithTask(task -> {
                        // The inner checks use equals, so 'deletedRequest', or a chapter tag with
                        // extra text around it, takes this branch and deletes nothing.
                        if (requestType.contains("publishChapterRequest") ||
                                requestType.contains("draftChapterRequest") ||
                                requestType.contains("deletedRequest") ||
                                requestType.contains("singleTypeChapter")) {

                            if (requestType.equals("singleTypeChapter")) {
                                chaptersCache.deleteCache(contentUid, BookChaptersEntity::isDownloaded);
                                return BaseRepository.completedTask(null);
                            }
                            else if ((requestType.equals("publishChapterRequest")
                                    || requestType.equals("draftChapterRequest")) && contentUid != null) {
                                QueryBuilder<BookChaptersEntity> queryBuilder = chaptersCache.getQueryBuilder()
                                        .equal(BookChaptersEntity_.contextUid, contentUid).and()
                                        .equal(BookChaptersEntity_.publish, requestType.equals("publishChapterRequest")).and()
                                        .equal(BookChaptersEntity_.downloaded, false);
                                return chaptersCache.deleteCache(queryBuilder);
                            }
                            return BaseRepository.completedTask(null);
                        }
                        else if (requestType.equals("singleTypeBook")) {
                            booksCache.deleteCache(contentUid, BooksEntity::isDownloaded);
                            return BaseRepository.completedTask(null);
                        }
                        else if (requestType.contains("recentRequest") && genre == null) {
                            List<String> cacheUids = repository.cache.dispatchedUids.get(requestType);
                            if (cacheUids != null) {
                                for (String cacheUid : cacheUids) {
                                    booksCache.deleteCache(cacheUid);
                                }
                            }

                            return BaseRepository.completedTask(null);
                        }

                        // userRegion narrows to an owner, reference becomes the publish value and
                        // genre the genre filter. The filters below repeat the ones each list uses
                        // when reading, so clearing removes the same kind of rows. Tags are tested
                        // in this order and the first match wins.
                        QueryBuilder<BooksEntity> filterQueryBuilder = buildQuery(
                                userRegion,
                                reference,
                                null, genre
                        );
                        if (requestType.contains("trendingRequest")) {
                            filterQueryBuilder = filterQueryBuilder.equal(BooksEntity_.trending, true);
                        }
                        else if (requestType.contains("ladiesRequest")) {
                            filterQueryBuilder = filterQueryBuilder.equal(BooksEntity_.audience, 2L);
                        }
                        else if (requestType.contains("maleRequest")) {
                            filterQueryBuilder = filterQueryBuilder.equal(BooksEntity_.audience, 1L);
                        }
                        else if (requestType.contains("suggestionRequest")) {
                            filterQueryBuilder = filterQueryBuilder.equal(BooksEntity_.suggestion, true);
                        }
                        else if (requestType.contains("newRecentOngoing")) {
                            filterQueryBuilder = filterQueryBuilder.equal(BooksEntity_.status, 1L);
                        }
                        else if (requestType.contains("completedRequest")) {
                            filterQueryBuilder = filterQueryBuilder.equal(BooksEntity_.status, 3L);
                        }
                        else if (requestType.contains("upComingRequest")) {
                            filterQueryBuilder = filterQueryBuilder.equal(BooksEntity_.status, 0L);
                        }
                        else if (requestType.contains("freeRequest")) {
                            filterQueryBuilder = filterQueryBuilder.equal(BooksEntity_.monetized, false);
                        }
                        else if (requestType.contains("premiumRequest")) {
                            filterQueryBuilder = filterQueryBuilder.equal(BooksEntity_.monetizationMode, (long) BaseFirestoreModel.SUBSCRIBER_ONLY).and()
                                    .equal(BooksEntity_.monetized, true);
                        }
                        else if (requestType.contains("audioRequest")) {
                            filterQueryBuilder = filterQueryBuilder.equal(BooksEntity_.audio, true);
                        }
                        else if (requestType.contains("kidRequest")) {
                            filterQueryBuilder = filterQueryBuilder.equal(BooksEntity_.audience, 3L);
                        }
                        // This path never deletes downloaded books.
                        QueryBuilder<BooksEntity> queryBuilder = filterQueryBuilder.and().equal(BooksEntity_.downloaded, false);
                        if (queryBuilder == null) {
                            return BaseRepository.completedTask(null);
                        }

                        return booksCache.deleteCache(queryBuilder);
                    });

        }
    }
}
