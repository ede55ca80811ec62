package unnamed;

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
import com.evrovan.erudirereader.model.view.local.ViewsEntity;
import com.evrovan.erudirereader.model.view.local.ViewsEntity_;
import com.evrovan.erudirereader.model.view.remote.UserViewsModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Repository over the shared book, view and chapter cache managers taken from the AppCacheManagers
 * instance. It keeps the chapter and draft counters on books and sections in step with chapter
 * changes.
 */
public class BooksRepositoryImpl implements BooksRepository {
    public final CacheManager<BooksModel, BooksEntity> booksCache;
    public final CacheManager<UserViewsModel, ViewsEntity> viewsCache;
    public final CacheManager<BooksChaptersModel, BookChaptersEntity> chaptersCache;
    public BaseRepository repository;

    public BooksRepositoryImpl(BaseRepository repository) {
        this.booksCache = AppCacheManagers.getInstance().getBooksCacheManager();
        this.viewsCache = AppCacheManagers.getInstance().getViewsCacheManager();
        this.chaptersCache = AppCacheManagers.getInstance().getChaptersCacheManager();
        this.repository = repository;
    }

    /**
     * Builds the shared base filter used by listing and by deleteCache: genres, publish state, not
     * marked for deletion, an optional owner, and an optional sort.
     */
    public final QueryBuilder<BooksEntity> buildQuery(
            String userUid,
            boolean publish,
            String sortingField,
            String... genre
    ) {
        QueryBuilder<BooksEntity> queryBuilder = booksCache.getQueryBuilder();
        // Genre filtering counts as present only when the first element is non-null. Later
        // non-null elements are still added to the query even when the first is null.
        boolean genreNotEmpty = genre != null && genre.length > 0 && genre[0] != null;
        if (genre != null) {
            for (int i = 0; i < genre.length; i++) {
                if (genre[i] != null) {
                    // Index 0 and later indexes are joined differently. A later genre that becomes
                    // the first one added, because genre[0] was null, still takes the later-index
                    // path.
                    if (i == 0) {
                        queryBuilder = queryBuilder.b(BooksEntity_.genre, genre[i]);
                    }
                    else {
                        queryBuilder = queryBuilder.c().b(BooksEntity_.genre, genre[i]);
                    }
                }
            }
        }

        if (genreNotEmpty) {
            queryBuilder.a();
        }
        queryBuilder.a(BooksEntity_.publish, publish).a().a(BooksEntity_.mark4Deletion, false);

        // A null user uid leaves out the owner filter. The region getters pass their region string
        // into this same parameter.
        if (userUid != null) {
            queryBuilder = queryBuilder.a()
                    .b(BooksEntity_.userUid, userUid);
        }
        // Unknown sorting names, including "votesCount" itself, fall back to votesCount.
        // "viewsCount" maps to the viewCount property.
        if (sortingField != null) {
            queryBuilder = queryBuilder.d(
                    sortingField.equals("unixTimestamp") ? BooksEntity_.unixTimestamp :
                            sortingField.equals("viewsCount") ? BooksEntity_.viewCount :
                                    sortingField.equals("rate") ? BooksEntity_.rate :
                                            BooksEntity_.votesCount
            );
        }
        return queryBuilder;
    }

    @Override
    public Task<Void> addBooks(List<BooksModel> booksModels) {
        // Returns the cache write task, so callers can wait on it, unlike addBook.
        return booksCache.addCache(booksModels);
    }

    @Override
    public Task<Void> addBook(BooksModel booksModel) {
        booksCache.addCache(booksModel);
        // Returns an already completed task without waiting for the cache write.
        return BaseRepository.completedTask(null);
    }

    @Override
    public Task<Void> addChapters(List<BooksChaptersModel> chaptersModels) {
        return chaptersCache.addCache(chaptersModels);
    }

    @Override
    public void cacheBook(int pageSize, int offset, BooksModel booksModel) {
        booksCache.addCache(booksModel);
    }

    @Override
    public Task<List<BooksModel>> getRecentBooks(
            int size,
            String uid,
            boolean reference,
            boolean publish,
            String sortingField,
            String... genre
    ) {
        // The request key is built from the same arguments as the query, so different filters get
        // separate keys for offsets and cached uid lists.
        String requestType = BaseRepository.stringify("recentRequest", uid, publish, sortingField, genre);
        QueryBuilder<BooksEntity> queryBuilder = buildQuery(uid, publish, sortingField, genre);
        return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
    }

    @Override
    public Task<List<BooksModel>> getSuggestedBooks(int size, String[] genre) {
        // The query is built and run inside a continuation of an already finished task, not at
        // call time.
        return Tasks.forResult(null).continueWithTask(task -> {
            // Suggestions always use the published filter with votesCount sorting before the extra
            // ordering and suggestion filter.
            QueryBuilder<BooksEntity> queryBuilder = buildQuery(null, true, "votesCount", genre)
                    .d(BooksEntity_.publishDate)
                    .a(BooksEntity_.suggestion, true);
            return booksCache.getModels(queryBuilder, size);
        });
    }

    @Override
    public Task<List<BooksModel>> getTrendingBooks(
            int size,
            String userRegion,
            boolean reference,
            String sortingField,
            String... genre
    ) {
        String requestType = BaseRepository.stringify("trendingRequest", userRegion, sortingField, genre);
        QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                userRegion, true, sortingField, genre
        ).a(BooksEntity_.trending, true);
        return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
    }

    @Override
    public Task<List<BooksModel>> getLadiesBooks(
            int size,
            String userRegion,
            boolean reference,
            String sortingField,
            String... genre
    ) {
        String requestType = BaseRepository.stringify("ladiesRequest", userRegion, sortingField, genre);
        QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                userRegion, true, sortingField, genre
        ).a(BooksEntity_.audience, 2L);
        return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
    }

    @Override
    public Task<List<BooksModel>> getMaleBooks(
            int size,
            String userRegion,
            boolean reference,
            String sortingField,
            String... genre
    ) {
        String requestType = BaseRepository.stringify("maleRequest", userRegion, sortingField, genre);
        QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                userRegion, true, sortingField, genre
        ).a(BooksEntity_.audience, 1L);
        return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
    }

    @Override
    public Task<List<BooksModel>> getKidBooks(
            int size,
            String userRegion,
            boolean reference,
            String sortingField,
            String... genre
    ) {
        String requestType = BaseRepository.stringify("kidRequest", userRegion, sortingField, genre);
        QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                userRegion, true, sortingField, genre
        ).a(BooksEntity_.audience, 3L);
        return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
    }

    @Override
    public Task<List<BooksModel>> getUpComingBooks(
            int size,
            String userRegion,
            boolean reference,
            String sortingField,
            String... genre
    ) {
        String requestType = BaseRepository.stringify("upComingRequest", userRegion, sortingField, genre);
        QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                userRegion, true, sortingField, genre
        ).a(BooksEntity_.status, 0L);
        return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
    }

    @Override
    public Task<List<BooksModel>> getNewRecentOngoingBooks(
            int size,
            String userRegion,
            boolean reference,
            boolean publish,
            String sortingField,
            String... genre
    ) {
        String requestType = BaseRepository.stringify("newRecentOngoing", userRegion, publish, sortingField, genre);
        QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                userRegion, publish, sortingField, genre
        ).a(BooksEntity_.status, 1L);
        return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
    }

    @Override
    public Task<List<BooksModel>> getCompletedBooks(
            int size,
            String userRegion,
            boolean reference,
            boolean publish,
            String sortingField,
            String... genre
    ) {
        String requestType = BaseRepository.stringify("completedRequest", userRegion, publish, sortingField, genre);
        QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                userRegion, publish, sortingField, genre
        ).a(BooksEntity_.status, 3L);
        return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
    }

    @Override
    public Task<List<BooksModel>> getFreeBooks(
            int size,
            String userRegion,
            boolean reference,
            boolean publish,
            String sortingField,
            String... genre
    ) {
        String requestType = BaseRepository.stringify("freeRequest", userRegion, publish, sortingField, genre);
        QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                userRegion, publish,
                sortingField, genre
        ).a(BooksEntity_.monetized, false);
        return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
    }

    @Override
    public Task<List<BooksModel>> getPremiumBooks(
            int size, String userUid, boolean reference, String sortingField, String... genre
    ) {
        String requestType = BaseRepository.stringify("premiumRequest", userUid, sortingField, genre);
        QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                userUid, true, sortingField, genre
        ).a(BooksEntity_.monetizationMode, (long) BaseFirestoreModel.SUBSCRIBER_ONLY).a()
                .a(BooksEntity_.monetized, true);
        return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
    }

    @Override
    public Task<List<BooksModel>> getAudioBooks(
            int size, String userUid, boolean reference, String sortingField, String... genre
    ) {
        String requestType = BaseRepository.stringify("audioRequest", userUid, sortingField, genre);
        QueryBuilder<BooksEntity> queryBuilder = buildQuery(
                userUid, true, sortingField, genre
        ).a(BooksEntity_.audio, true);
        return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
    }

    @Override
    public Task<List<BooksModel>> getRelatedTopRatedBooks(
            int size, String genre, boolean reference
    ) {
        String requestType = BaseRepository.stringify("relatedTopRatedRequest", genre);
        QueryBuilder<BooksEntity> queryBuilder = buildQuery(null, true, null, genre)
                .d(BooksEntity_.rate)
                .b(BooksEntity_.genre, genre);
        return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
    }

    @Override
    public Task<List<BooksModel>> getEmptyBooks(
            int size,
            boolean reference,
            String sortingField,
            List<String> genre
    ) {
        return TaskHelper.emptyTask();
    }

    @Override
    public Task<BooksModel> getBookById(String uid) {
        // Always resolves with null, whatever uid is given.
        TaskCompletionSource<BooksModel> taskCompletionSource = new TaskCompletionSource<>();
        taskCompletionSource.trySetResult(null);
        return taskCompletionSource.getTask();
    }

    @Override
    public Task<BooksChaptersModel> getChapterOrNull(String uid) {
        // Always resolves with null, whatever uid is given.
        TaskCompletionSource<BooksChaptersModel> taskCompletionSource = new TaskCompletionSource<>();
        taskCompletionSource.trySetResult(null);
        return taskCompletionSource.getTask();
    }

    @Override
    public Task<Void> updateChapterState(
            BooksChaptersModel chapter,
            boolean currentState,
            boolean updateBookToo
    ) {
        // The editor draft is cleared before the cache write at the end, regardless of which
        // branch runs.
        EditorDraftEntity.clearDraft(chapter);
        chaptersCache.updateValue(chapter.getUid(), bookChaptersEntity -> {
            bookChaptersEntity.setChapterType(
                    currentState ? BooksChaptersModel.GROUPED_CHAPTER : BooksChaptersModel.NORMAL_CHAPTER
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
            // A chapter counts as already published only if the cached copy exists and is
            // published. The incoming model's publish flag alone does not decide this.
            boolean validChapterNote = existingChapter != null && existingChapter.isPublish();

            // A chapter that was not published in the cache and is now published is moved from the
            // draft counts to the published counts. It also gets a fresh publish date. Chapters
            // already published keep their date and counts.
            if (!currentState && !validChapterNote && chapter.isPublish()) {
                chapter.setPublishDate(TimeUtils.currentTimestamp());
                booksCache.updateValue(chapter.getContextUid(),
                        booksEntity -> {
                            booksEntity.setChapters(booksEntity.getChapters() + 1);
                            // Clamped so a book whose draft count is already zero never goes
                            // negative.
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
        // Chapters without an owner are stamped with the current user before caching.
        if (chapter.getUserUid() == null) {
            chapter.setUserUid(Erudire.getCurrentUserId());
        }
        // The model is written to the cache after the counter updates are started. The returned
        // task completes without waiting for those counter chains.
        chaptersCache.addCache(chapter);
        return BaseRepository.completedTask(null);
    }

    @Override
    public Task<Void> updateChaptersCounts(List<BooksChaptersModel> chaptersModels) {
        // An empty list returns at once, so get(0) below is never reached on empty input.
        if (chaptersModels.isEmpty()) {
            return BaseRepository.completedTask(null);
        }
        int chapterSize = chaptersModels.size();
        //Hold the book's uid for all the chapters to be updated
        final String bookUid = chaptersModels.get(0).getContextUid();

        long now = TimeUtils.currentTimeMillis();
        Map<String, Long> sections = new HashMap<>();

        // Chapter entities are updated first. Section and book counts follow in later
        // continuations, so the tally in sections is complete before it is read.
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

            // Per-section tally of chapters published in this batch, keyed by section uid. For
            // example, three chapters with two in section S1 and one in S2 give {S1=2, S2=1}.
            // Chapters whose section uid is null share the null key.
            long countBefore = sections.get(sectionUid) == null ? 0 : sections.get(sectionUid);
            sections.put(sectionUid, countBefore + 1);
            return bookChaptersEntity;
        }).continueWithTask(task -> {
            for (String key : sections.keySet()) {
                chaptersCache.updateValue(key, sectionEntity -> {
                    // The count is looked up by the entity's own uid, not by the loop key. This
                    // relies on updateValue(key, ...) handing over the entity whose uid equals
                    // that key.
                    long count = sections.get(sectionEntity.getUid());
                    sectionEntity.setSectionPublishCount(sectionEntity.getSectionPublishCount() + count);
                    // Draft counts are clamped at zero. A section holding 1 draft that receives 2
                    // published chapters ends with draft 0, and its publish count rises by 2.
                    sectionEntity.setSectionDraftCount(Math.max(sectionEntity.getSectionDraftCount() - count, 0));

                    BoxStoreHelper.getInstance().notifyChanged(sectionEntity);
                    return sectionEntity;
                });
            }
            return BaseRepository.completedTask(null);
        }).continueWithTask(task -> {
            booksCache.updateValue(bookUid, bookEntity -> {
                // Book counts move by the whole batch size, clamped at zero. A book with 2 drafts
                // and 5 chapters that publishes 3 ends with 0 drafts and 8 chapters.
                bookEntity.setDraftChapter(Math.max(bookEntity.getDraftChapter() - chapterSize, 0));
                bookEntity.setChapters(bookEntity.getChapters() + chapterSize);
                return bookEntity;
            });
            return BaseRepository.completedTask(null);
        });
    }

    @Override
    public Task<BooksModel> getBookModel(String bookUid) {
        return booksCache.getModel(bookUid);
    }

    @Override
    public Task<BooksChaptersModel> getChapterModel(String chapterUid) {
        return chaptersCache.getModel(chapterUid);
    }

    @Override
    public Task<Void> saveChapter(BooksChaptersModel chapter) {
        // Sections are always saved as published and normal chapters as drafts. The book counter
        // that gets incremented follows from this.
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
                return moveChapterToSection(chapter, sectionUid, true);
            }

            return BaseRepository.completedTask(null);
        });
    }

    @Override
    public Task<Void> moveChapterToSection(
            BooksChaptersModel chapter, String newSectionUid, boolean isFirstTime
    ) {
        // Sections never move. Moving into the section a chapter already has is a no-op, except on
        // the first placement, where the chapter still needs to be counted.
        if (chapter.isSection() || (!isFirstTime && chapter.getSectionUid().equals(newSectionUid))) {
            return BaseRepository.completedTask(null);
        }

        // The order is fixed: subtract from the old section, repoint the chapter, then add to the
        // new section. The chapter's model still holds the old section uid for the first step.
        return AppCacheManagers.getInstance()
                .getChaptersCacheManager()
                .updateValue(chapter.getSectionUid(), bookChaptersEntity -> {
                    // On first placement the chapter was never counted in its old section, so
                    // nothing is subtracted there.
                    if (!isFirstTime) {
                        if (chapter.isPublish()) {
                            // These decrements are not clamped, unlike the book counters, so a
                            // miscounted section can go below zero.
                            bookChaptersEntity.setSectionPublishCount(bookChaptersEntity.getSectionPublishCount() - 1);
                        }
                        else {
                            bookChaptersEntity.setSectionDraftCount(bookChaptersEntity.getSectionDraftCount() - 1);
                        }
                    }
                    return bookChaptersEntity;
                })
                .continueWithTask(task -> AppCacheManagers.getInstance()
                        .getChaptersCacheManager()
                        .updateValue(chapter.getUid(), bookChaptersEntity -> {
                            bookChaptersEntity.setSectionUid(newSectionUid);
                            return bookChaptersEntity;
                        })
                ).continueWithTask(task -> AppCacheManagers.getInstance()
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

    @Override
    public Task<List<BooksModel>> getHistoryBooks(int limit, boolean keepCache) {

        return Tasks.forResult(null)
                .continueWithTask(task -> {
                    // requireNonNull throws when there is no signed-in user, which fails the
                    // returned task.
                    QueryBuilder<ViewsEntity> queryBuilder = viewsCache.getQueryBuilder()
                            .b(ViewsEntity_.contentSource, "Books").a()
                            .b(ViewsEntity_.userUid, Objects.requireNonNull(Erudire.getCurrentUserId())).a()
                            .a(ViewsEntity_.readList, true)
                            .d(ViewsEntity_.unixDate);

                    String requestType = BaseRepository.stringify("historyRequest");

                    return repository.queryModels(viewsCache, limit, queryBuilder, requestType, keepCache);
                })
                .continueWithTask(bookViewsTask -> {
                    List<UserViewsModel> cacheBookHistories = bookViewsTask.getResult();

                    // With no history entries the chain ends with an empty task and no book
                    // lookups are made.
                    if (cacheBookHistories.isEmpty()) {
                        return TaskHelper.emptyTask();
                    }

                    List<Task<BooksModel>> booksTaskList = new ArrayList<>(cacheBookHistories.size());
                    for (UserViewsModel userViewsModel : cacheBookHistories) {
                        booksTaskList.add(getBookModel(userViewsModel.getContextUid()));
                    }

                    // whenAllSuccess fails if any single book lookup fails.
                    return Tasks.whenAllSuccess(booksTaskList);
                }).continueWith(task -> {
                    // whenAllSuccess yields List<Object>. Each entry is cast, and books that are
                    // missing or unpublished are dropped.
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
    public Task<List<BooksChaptersModel>> getPublishedChapters(String bookUid, boolean reference, boolean keepCache) {
        return Tasks.forResult(null).continueWithTask(task -> {
            BooksEntity bookEntity = booksCache.getCacheData(bookUid);
            // A book missing from the cache gives an empty task, since there are no counts to
            // check against.
            if (bookEntity == null) {
                return TaskHelper.emptyTask();
            }
            QueryBuilder<BookChaptersEntity> queryBuilder = chaptersCache.getQueryBuilder()
                    .b(BookChaptersEntity_.contextUid, bookUid).a()
                    .a(BookChaptersEntity_.publish, true);
            List<BooksChaptersModel> cachedChapters = chaptersCache.getCacheModel(queryBuilder);
            //Fewer cached chapters than the book counts means the cache is incomplete
            if (cachedChapters.size() < bookEntity.getChapters()) {
                return TaskHelper.emptyTask();
            }
            return BaseRepository.completedTask(cachedChapters);
        });
    }

    @Override
    public Task<List<BooksChaptersModel>> getDraftChapters(String bookUid, boolean reference) {
        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<List<BooksChaptersModel>> taskCompletionSource = new TaskCompletionSource<>();
            QueryBuilder<BookChaptersEntity> queryBuilder = chaptersCache.getQueryBuilder()
                    .b(BookChaptersEntity_.contextUid, bookUid)
                    .a(BookChaptersEntity_.publish, false).a()
                    .a(BookChaptersEntity_.chapterType, (long) BooksChaptersModel.NORMAL_CHAPTER);
            // Bridges the model query into a task that carries the same success or failure.
            chaptersCache.getModels(queryBuilder)
                    .addOnSuccessListener(taskCompletionSource::trySetResult)
                    .addOnFailureListener(taskCompletionSource::trySetException);
            return taskCompletionSource.getTask();
        });
    }

    @Override
    public Task<List<BooksModel>> getBooksByComment(int pageSize, String requestType, boolean add2List) {
        String offsetRequestType = BaseRepository.stringify("bookByCommentRequest", requestType);

        return Tasks.forResult(null)
                .continueWithTask(bookViewsTask -> {
                    //Commented books are found through the user's views flagged with comment metadata
                    QueryBuilder<ViewsEntity> queryBuilder = viewsCache.getQueryBuilder()
                            .b(ViewsEntity_.contentSource, "Books").a()
                            .b(ViewsEntity_.userUid, Erudire.getCurrentUserId()).a()
                            .a(ViewsEntity_.metaDataKeysSet, "comment").a()
                            .a(ViewsEntity_.metaDataValues, "true").a()
                            .a(ViewsEntity_.metaDataKeysSet, "contextOwner").a()
                            .a(ViewsEntity_.metaDataValues, "false")
                    ;
                    queryBuilder.d(ViewsEntity_.unixDate);

                    // Paging uses the offset stored for this request key in the repository.
                    return viewsCache.getCaches(
                            pageSize, repository.getOffset(offsetRequestType), queryBuilder
                    );
                }).continueWithTask(task -> {
                    List<ViewsEntity> bookViewSet = task.getResult();
                    TaskCompletionSource<List<BooksModel>> taskCompletionSource = new TaskCompletionSource<>();

                    // A null or empty view list yields an empty list, never null.
                    if (bookViewSet != null && !bookViewSet.isEmpty()) {
                        List<BooksModel> bookModels = new ArrayList<>();
                        for (ViewsEntity bookView : bookViewSet) {
                            // Views whose book is not in the local cache are skipped, so a page
                            // can hold fewer than pageSize books.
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

    @Override
    public void setChapterNote(BooksChaptersModel chapter, String chapterNote) {
        chapter.setChapterNote(chapterNote);
        // The note is set on the passed model itself before the whole model is written back to the
        // cache.
        chaptersCache.addCache(chapter);
    }

    @Override
    public Task<Void> updateBookStatus(BooksModel book, boolean currentState, int bookStatus) {
        return booksCache.updateValue(book.getUid(), booksEntity -> {
            booksEntity.setPublish(currentState);
            booksEntity.setStatus(bookStatus);
            // The publish date is set only the first time a book is published. Unpublishing and
            // republishing keeps the original date.
            if (currentState && booksEntity.getPublishDate() == null) {
                booksEntity.setPublishDate(TimeUtils.currentTimestamp());
            }
            return booksEntity;
        });
    }

    @Override
    public Task<List<BooksModel>> getBestSellingBooks(
            int size, String userRegion, boolean reference, String... genre
    ) {
        String requestType = BaseRepository.stringify("bestSellingRequest", userRegion, genre);
        QueryBuilder<BooksEntity> queryBuilder = buildQuery(userRegion, true, null, genre)
                .a()
                .a(BooksEntity_.monetizationMode, (long) 1).a()
                .a(BooksEntity_.applyToSubContents, false).a()
                .a(BooksEntity_.monetized, true)
                .a()
                .b(BooksEntity_.viewCount, 1L)
                .d(BooksEntity_.viewCount);
        return repository.queryModels(booksCache, size, queryBuilder, requestType, reference);
    }

    @Override
    public Task<Void> updateChapter(BooksChaptersModel chapter, boolean draftChapter) {
        String defaultSectionKey = SectionKeys.defaultSectionKey(chapter.getContextUid());
        // Sections are skipped. A non-draft call for a chapter already in the default section is
        // skipped, because moving it there would change nothing.
        if (chapter.isSection() || (!draftChapter && defaultSectionKey.equals(chapter.getSectionUid()))) {
            return BaseRepository.completedTask(null);
        }
        else if (draftChapter) {
            return AppCacheManagers.getInstance()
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

        // Otherwise the chapter is moved into the book's default section. It is subtracted from
        // the old section, repointed, then added to the default section, in that order.
        return AppCacheManagers.getInstance()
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
                .continueWithTask(task -> AppCacheManagers.getInstance()
                        .getChaptersCacheManager()
                        .updateValue(chapter.getUid(), bookChaptersEntity -> {
                            bookChaptersEntity.setSectionUid(defaultSectionKey);
                            return bookChaptersEntity;
                        })
                ).continueWithTask(task -> AppCacheManagers.getInstance()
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

    @Override
    public Task<Void> deleteBook(BooksModel book) {
        TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();

        booksCache.deleteCache(book);
        taskCompletionSource.trySetResult(null);
        return taskCompletionSource.getTask();

    }

    @Override
    public Task<Void> deleteChapter(BooksChaptersModel chapter) {
        // The section counts are adjusted first through updateChapter, then the book counts or
        // child sections, and only then is the chapter removed from the cache.
        return Tasks.forResult(null)
                .continueWithTask(task -> updateChapter(chapter, true))
                .continueWithTask(task -> {
                    //If it's a chapter that's not a section, update the book's chapter counts
                    if (!chapter.isSection()) {
                        // Book counts drop by one on the side matching the chapter's publish
                        // state, clamped at zero.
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
                        // Deleting a section reassigns its normal child chapters to the book's
                        // default section, so they are not left pointing at a missing section.
                        QueryBuilder<BookChaptersEntity> queryBuilder = chaptersCache.getQueryBuilder()
                                .b(BookChaptersEntity_.sectionUid, chapter.getUid()).a()
                                .a(BookChaptersEntity_.chapterType, (long) BooksChaptersModel.NORMAL_CHAPTER);

                        String defaultSectionKey = SectionKeys.defaultSectionKey(chapter.getContextUid());
                        chaptersCache.updateValue(queryBuilder, bookChaptersEntity -> {
                            bookChaptersEntity.setSectionUid(defaultSectionKey);
                            bookChaptersEntity.setChapterType(BooksChaptersModel.NORMAL_CHAPTER);
                            return bookChaptersEntity;
                        });
                    }
                    // The chapter cache entry is deleted without waiting for the book or child
                    // updates started above.
                    chaptersCache.deleteCache(chapter);
                    return BaseRepository.completedTask(null);
                });
    }

    @Override
    public void clear() {

    }

    @Override
    public Task<Void> deleteCache(
            String requestType,
            String userRegion,
            String contentUid,
            boolean reference,
            String... genre
    ) {
        return Tasks.forResult(null)
                .continueWithTask(task -> {
                    // Chapter request types are matched by substring first, then by exact name. A
                    // type that only contains one of these names falls through to the final
                    // completed task and deletes nothing.
                    if (requestType.contains("publishChapterRequest") ||
                            requestType.contains("draftChapterRequest") ||
                            requestType.contains("deletedRequest") ||
                            requestType.contains("singleTypeChapter")) {

                        if (requestType.equals("singleTypeChapter")) {
                            // Single-entry deletes pass isDownloaded along with the uid, so
                            // downloaded state is part of the delete.
                            chaptersCache.deleteCache(contentUid, BookChaptersEntity::isDownloaded);
                            return BaseRepository.completedTask(null);
                        }
                        else if ((requestType.equals("publishChapterRequest")
                                || requestType.equals("draftChapterRequest")) && contentUid != null) {
                            // Deletes the book's chapters matching the request's publish state
                            // that are not downloaded.
                            QueryBuilder<BookChaptersEntity> queryBuilder = chaptersCache.getQueryBuilder()
                                    .b(BookChaptersEntity_.contextUid, contentUid).a()
                                    .a(BookChaptersEntity_.publish, requestType.equals("publishChapterRequest")).a()
                                    .a(BookChaptersEntity_.downloaded, false);
                            return chaptersCache.deleteCache(queryBuilder);
                        }
                        return BaseRepository.completedTask(null);
                    }
                    else if (requestType.equals("singleTypeBook")) {
                        booksCache.deleteCache(contentUid, BooksEntity::isDownloaded);
                        return BaseRepository.completedTask(null);
                    }
                    else if (requestType.contains("recentRequest") && genre == null) {
                        List<String> cacheUids = repository.cache.uidsByRequest.get(requestType);
                        if (cacheUids != null) {
                            for (String cacheUid : cacheUids) {
                                booksCache.deleteCache(cacheUid);
                            }
                        }

                        return BaseRepository.completedTask(null);
                    }

                    // The reference flag fills the publish argument of buildQuery here, and no
                    // sorting field is applied.
                    QueryBuilder<BooksEntity> filterQueryBuilder = buildQuery(
                            userRegion,
                            reference,
                            null, genre
                    );
                    // Each branch adds the same extra filter as the matching getter. Keep these in
                    // step with the getters so that deletion targets the same rows that were
                    // listed. Only the first matching name applies.
                    if (requestType.contains("trendingRequest")) {
                        filterQueryBuilder = filterQueryBuilder.a(BooksEntity_.trending, true);
                    }
                    else if (requestType.contains("ladiesRequest")) {
                        filterQueryBuilder = filterQueryBuilder.a(BooksEntity_.audience, 2L);
                    }
                    else if (requestType.contains("maleRequest")) {
                        filterQueryBuilder = filterQueryBuilder.a(BooksEntity_.audience, 1L);
                    }
                    else if (requestType.contains("suggestionRequest")) {
                        filterQueryBuilder = filterQueryBuilder.a(BooksEntity_.suggestion, true);
                    }
                    else if (requestType.contains("newRecentOngoing")) {
                        filterQueryBuilder = filterQueryBuilder.a(BooksEntity_.status, 1L);
                    }
                    else if (requestType.contains("completedRequest")) {
                        filterQueryBuilder = filterQueryBuilder.a(BooksEntity_.status, 3L);
                    }
                    else if (requestType.contains("upComingRequest")) {
                        filterQueryBuilder = filterQueryBuilder.a(BooksEntity_.status, 0L);
                    }
                    else if (requestType.contains("freeRequest")) {
                        filterQueryBuilder = filterQueryBuilder.a(BooksEntity_.monetized, false);
                    }
                    else if (requestType.contains("premiumRequest")) {
                        filterQueryBuilder = filterQueryBuilder.a(BooksEntity_.monetizationMode, (long) BaseFirestoreModel.SUBSCRIBER_ONLY).a()
                                .a(BooksEntity_.monetized, true);
                    }
                    else if (requestType.contains("audioRequest")) {
                        filterQueryBuilder = filterQueryBuilder.a(BooksEntity_.audio, true);
                    }
                    else if (requestType.contains("kidRequest")) {
                        filterQueryBuilder = filterQueryBuilder.a(BooksEntity_.audience, 3L);
                    }
                    // Downloaded books are never removed by the filtered delete.
                    QueryBuilder<BooksEntity> queryBuilder = filterQueryBuilder.a().a(BooksEntity_.downloaded, false);
                    if (queryBuilder == null) {
                        return BaseRepository.completedTask(null);
                    }

                    return booksCache.deleteCache(queryBuilder);
                });

    }
}
