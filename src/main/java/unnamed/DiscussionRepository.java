/*
 * Answers question (Q&A) requests by routing each call to a cache source and a Firestore source
 * that share the QuestionRepository interface. Every list query except network questions wraps its
 * cache and Firestore calls in a RemoteSource keyed by the query's name and filters, and hands it
 * to BaseRepository.fetchWithCache. A single question goes through fetchOne instead, and a lookup
 * by link tries the cache and asks Firestore only when it finds nothing. Saves and deletes run on
 * both sources at once and succeed only together, while bulk adds and field updates touch the
 * cache alone.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/**
 * The questions (Q&A) repository: joins the question cache (QuestionRepositoryImpl) and Firestore
 * (FirestoreQuestionRepository) the way the other repositories do. Lists are read from the cache first
 * and topped up from Firestore; what Firestore returns is prepared and cached.
 */
public class DiscussionRepository extends BaseRepository implements QuestionRepository {
    public static final String COLLECTION = "DiscussionQA";

    /**
     * Held for the whole process once getInstance has built it; create() never sets it.
     */
    public static DiscussionRepository instance;

    /**
     * Both sources implement QuestionRepository like this class, so each method can forward the
     * same call with the same arguments to either one.
     */
    public QuestionRepository localSource;
    public QuestionRepository remoteSource;

    /**
     * Each source is given this repository when it is built.
     */
    public DiscussionRepository(Erudire app) {
        super(app);
        localSource = new QuestionRepositoryImpl(this);
        remoteSource = new FirestoreQuestionRepository(this);
    }

    /**
     * Returns a new, unshared repository on every call, tied to Erudire.getInstance().
     */
    public static DiscussionRepository create() {
        return new DiscussionRepository(Erudire.getInstance());
    }

    /**
     * Synchronized so that two first callers on different threads cannot each build an instance;
     * later calls return the stored one.
     */
    public static synchronized DiscussionRepository getInstance() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }

    /**
     * Same as create, but typed as the interface.
     */
    public static QuestionRepository createRepository() {
        return create();
    }

    /**
     * Returns the plain class name, DiscussionRepository.
     */
    @Override
    public String getTag() {
        return DiscussionRepository.class.getSimpleName();
    }

    @Override
    public Task<List<QuestionModel>> getRecentQuestions(int pageSize, String uid, String tag, boolean loadMore, String postlink) {
        // The key is built from the list's name plus uid, tag and postlink, so the same list with
        // other filters gets a different key; clearLocal below passes the same name and filters.
        String requestKey = BaseRepository.stringifyAll("mostRecentRequest", uid, tag, postlink);
        // The source tells fetchWithCache how to reach each side: getLocal and getRemote ask for a
        // full page, getRemote(remaining) asks Firestore for only the given count in place of
        // pageSize, prepare runs saveAllModels on fetched questions, and saveLocal adds them to
        // the cache.
        return fetchWithCache(FetchRequest.createWithDelete(pageSize, true, true, new RemoteSource<QuestionModel>() {
            @Override
            public Task<Void> saveLocal(List<QuestionModel> models) {
                return localSource.addQuestions(models);
            }

            @Override
            public Task<?> prepare(List<QuestionModel> models) {
                return saveAllModels(models);
            }

            @Override
            public Task<Void> clearLocal() {
                // Clearing this list's cached state means calling updateQuestionFields with the
                // same request name and filters as the key.
                return localSource.updateQuestionFields("mostRecentRequest", uid, tag, postlink);
            }

            @Override
            public Task<List<QuestionModel>> getLocal() {
                return localSource.getRecentQuestions(pageSize, uid, tag, loadMore, postlink);
            }

            @Override
            public Task<List<QuestionModel>> getRemote() {
                // Firestore gets the same arguments as the cache, including loadMore.
                return remoteSource.getRecentQuestions(pageSize, uid, tag, loadMore, postlink);
            }

            @Override
            public Task<List<QuestionModel>> getRemote(int remaining) {
                return remoteSource.getRecentQuestions(remaining, uid, tag, loadMore, postlink);
            }
        }, loadMore, requestKey));
    }

    /** A user's own questions, newest first (their activity on a profile or content list). */
    public Task<List<QuestionModel>> getActivityQuestions(int pageSize, String uid, boolean loadMore) {
        // Calls the recent list with no tag and no postlink, so it builds the same request key as
        // getRecentQuestions called with those nulls for this uid.
        return getRecentQuestions(pageSize, uid, null, loadMore, null);
    }

    /** Forgets the lists fetched so far (clearAll), so the next ones are read again. */
    public void clearCache() {
        // Unlike clear(), this leaves both sources alone and only calls BaseRepository.clearAll.
        clearAll();
    }

    @Override
    public Task<List<QuestionModel>> getTrendingQuestions(int pageSize, String uid, String tag, boolean loadMore, String postlink) {
        // Same shape as getRecentQuestions; only the request name and the trending queries on each
        // source differ.
        String requestKey = BaseRepository.stringifyAll("trendingRequest", uid, tag, postlink);
        return fetchWithCache(FetchRequest.createWithDelete(pageSize, true, true, new RemoteSource<QuestionModel>() {
            @Override
            public Task<Void> saveLocal(List<QuestionModel> models) {
                return localSource.addQuestions(models);
            }

            @Override
            public Task<?> prepare(List<QuestionModel> models) {
                return saveAllModels(models);
            }

            @Override
            public Task<Void> clearLocal() {
                return localSource.updateQuestionFields("trendingRequest", uid, tag, postlink);
            }

            @Override
            public Task<List<QuestionModel>> getLocal() {
                return localSource.getTrendingQuestions(pageSize, uid, tag, loadMore, postlink);
            }

            @Override
            public Task<List<QuestionModel>> getRemote() {
                return remoteSource.getTrendingQuestions(pageSize, uid, tag, loadMore, postlink);
            }

            @Override
            public Task<List<QuestionModel>> getRemote(int remaining) {
                return remoteSource.getTrendingQuestions(remaining, uid, tag, loadMore, postlink);
            }
        }, loadMore, requestKey));
    }

    @Override
    public Task<List<QuestionModel>> getMostAnsweredQuestions(int pageSize, String uid, String tag, boolean loadMore, String postlink) {
        // Built like the recent list, so a change to one of these five list methods usually needs
        // the same change in the other four.
        String requestKey = BaseRepository.stringifyAll("mostAnsweredRequest", uid, tag, postlink);
        return fetchWithCache(FetchRequest.createWithDelete(pageSize, true, true, new RemoteSource<QuestionModel>() {
            @Override
            public Task<Void> saveLocal(List<QuestionModel> models) {
                return localSource.addQuestions(models);
            }

            @Override
            public Task<?> prepare(List<QuestionModel> models) {
                return saveAllModels(models);
            }

            @Override
            public Task<Void> clearLocal() {
                return localSource.updateQuestionFields("mostAnsweredRequest", uid, tag, postlink);
            }

            @Override
            public Task<List<QuestionModel>> getLocal() {
                return localSource.getMostAnsweredQuestions(pageSize, uid, tag, loadMore, postlink);
            }

            @Override
            public Task<List<QuestionModel>> getRemote() {
                return remoteSource.getMostAnsweredQuestions(pageSize, uid, tag, loadMore, postlink);
            }

            @Override
            public Task<List<QuestionModel>> getRemote(int remaining) {
                return remoteSource.getMostAnsweredQuestions(remaining, uid, tag, loadMore, postlink);
            }
        }, loadMore, requestKey));
    }

    @Override
    public Task<List<QuestionModel>> getPopularQuestions(int pageSize, String uid, String tag, boolean loadMore, String postlink) {
        // The name mostPopularRequest goes both into the key and into clearLocal below.
        String requestKey = BaseRepository.stringifyAll("mostPopularRequest", uid, tag, postlink);
        return fetchWithCache(FetchRequest.createWithDelete(pageSize, true, true, new RemoteSource<QuestionModel>() {
            @Override
            public Task<Void> saveLocal(List<QuestionModel> models) {
                return localSource.addQuestions(models);
            }

            @Override
            public Task<?> prepare(List<QuestionModel> models) {
                return saveAllModels(models);
            }

            @Override
            public Task<Void> clearLocal() {
                return localSource.updateQuestionFields("mostPopularRequest", uid, tag, postlink);
            }

            @Override
            public Task<List<QuestionModel>> getLocal() {
                return localSource.getPopularQuestions(pageSize, uid, tag, loadMore, postlink);
            }

            @Override
            public Task<List<QuestionModel>> getRemote() {
                return remoteSource.getPopularQuestions(pageSize, uid, tag, loadMore, postlink);
            }

            @Override
            public Task<List<QuestionModel>> getRemote(int remaining) {
                return remoteSource.getPopularQuestions(remaining, uid, tag, loadMore, postlink);
            }
        }, loadMore, requestKey));
    }

    @Override
    public Task<List<QuestionModel>> getUnansweredQuestions(int pageSize, String uid, String tag, boolean loadMore, String postlink) {
        // The name here is unAnsweredRequest, with that capital A, in the key and in clearLocal.
        String requestKey = BaseRepository.stringifyAll("unAnsweredRequest", uid, tag, postlink);
        return fetchWithCache(FetchRequest.createWithDelete(pageSize, true, true, new RemoteSource<QuestionModel>() {
            @Override
            public Task<Void> saveLocal(List<QuestionModel> models) {
                return localSource.addQuestions(models);
            }

            @Override
            public Task<?> prepare(List<QuestionModel> models) {
                return saveAllModels(models);
            }

            @Override
            public Task<Void> clearLocal() {
                return localSource.updateQuestionFields("unAnsweredRequest", uid, tag, postlink);
            }

            @Override
            public Task<List<QuestionModel>> getLocal() {
                return localSource.getUnansweredQuestions(pageSize, uid, tag, loadMore, postlink);
            }

            @Override
            public Task<List<QuestionModel>> getRemote() {
                return remoteSource.getUnansweredQuestions(pageSize, uid, tag, loadMore, postlink);
            }

            @Override
            public Task<List<QuestionModel>> getRemote(int remaining) {
                return remoteSource.getUnansweredQuestions(remaining, uid, tag, loadMore, postlink);
            }
        }, loadMore, requestKey));
    }

    @Override
    public Task<QuestionModel> getQuestionById(String uid) {
        // Fetches one question by uid through fetchOne, keyed by singleRequest plus the uid;
        // fetched questions go through prepareAndSave rather than saveAllModels.
        return fetchOne(FetchRequest.ofSingle("singleRequest", uid, new SingleSource<QuestionModel>() {
            @Override
            public Task<QuestionModel> getLocal() {
                return localSource.getQuestionById(uid);
            }

            @Override
            public Task<QuestionModel> getRemote() {
                return remoteSource.getQuestionById(uid);
            }

            @Override
            public Task<Void> saveLocal(QuestionModel model) {
                return localSource.saveQuestion(model);
            }

            @Override
            public Task<Void> clearLocal() {
                // The uid goes in the tag position here, with the uid and postlink arguments null.
                return localSource.updateQuestionFields("singleRequest", null, uid, null);
            }

            @Override
            public Task<?> prepare(QuestionModel model) {
                return prepareAndSave(model);
            }
        }, QuestionModel.class));
    }

    @Override
    public Task<QuestionModel> getQuestionByLink(String link) {
        // A cached question is returned as a completed task, and a null result falls through to
        // Firestore. If the cache read itself failed, getResult throws and the returned task fails
        // without asking Firestore.
        return localSource.getQuestionByLink(link).continueWithTask(task -> {
            QuestionModel cached = task.getResult();
            if (cached != null) return completedTask(cached);
            return remoteSource.getQuestionByLink(link);
        });
    }

    @Override
    public Task<List<QuestionModel>> getNetworkQuestions(int pageSize, boolean loadMore) {
        // Network questions skip the cache and the request key entirely.
        return remoteSource.getNetworkQuestions(pageSize, loadMore);
    }

    @Override
    public Task<List<QuestionModel>> getQuestionsByComment(int pageSize, String uid, boolean loadMore) {
        String requestKey = BaseRepository.stringifyAll("qaByCommentRequest", uid);
        // Uses create rather than createWithDelete, and the source overrides no clearLocal, unlike
        // the five lists above.
        return fetchWithCache(FetchRequest.create(pageSize, true, new RemoteSource<QuestionModel>() {
            @Override
            public Task<Void> saveLocal(List<QuestionModel> models) {
                return localSource.addQuestions(models);
            }

            @Override
            public Task<?> prepare(List<QuestionModel> models) {
                return saveAllModels(models);
            }

            @Override
            public Task<List<QuestionModel>> getLocal() {
                return localSource.getQuestionsByComment(pageSize, uid, loadMore);
            }

            @Override
            public Task<List<QuestionModel>> getRemote() {
                return remoteSource.getQuestionsByComment(pageSize, uid, loadMore);
            }

            @Override
            public Task<List<QuestionModel>> getRemote(int remaining) {
                return remoteSource.getQuestionsByComment(remaining, uid, loadMore);
            }
        }, loadMore, requestKey));
    }

    /**
     * Saved to the cache and to Firestore; fails when either fails.
     */
    @Override
    public Task<Void> saveQuestion(QuestionModel question) {
        // whenAllSuccess starts both writes together; getResult throws if either side failed, so
        // the returned task fails too, and otherwise it completes with null. Nothing here undoes
        // the side that did succeed.
        return Tasks.whenAllSuccess(localSource.saveQuestion(question), remoteSource.saveQuestion(question))
                .continueWithTask(task -> {
                    task.getResult();
                    return completedTask(null);
                });
    }

    /**
     * Marks an answer as the question's accepted one (or drops the mark): the question's
     * markedComment and answered, in the local copy and on the server.
     */
    public void setMarkedComment(boolean marked, CommentModel comment) {
        // Passes the arguments on in the same order to markCommentAnswered.
        markCommentAnswered(marked, comment);
    }

    @Override
    public Task<Void> deleteQuestion(QuestionModel model) {
        // Deletes from both sides at once, with the same fail-if-either-fails result as
        // saveQuestion.
        return Tasks.whenAllSuccess(localSource.deleteQuestion(model), remoteSource.deleteQuestion(model))
                .continueWithTask(task -> {
                    task.getResult();
                    return completedTask(null);
                });
    }

    @Override
    public Task<Void> addQuestions(List<QuestionModel> questions) {
        // Bulk adds reach the cache only; Firestore is not written.
        return localSource.addQuestions(questions);
    }

    @Override
    public Task<Void> updateQuestionFields(String request, String uid, String tag, String postlink) {
        // Only the cache's fields change here.
        return localSource.updateQuestionFields(request, uid, tag, postlink);
    }

    @Override
    public void markCommentAnswered(boolean answered, CommentModel comment) {
        // Neither call returns a result, so the caller learns nothing of success or failure; the
        // cache is updated before Firestore is asked.
        localSource.markCommentAnswered(answered, comment);
        remoteSource.markCommentAnswered(answered, comment);
    }

    @Override
    public void clear() {
        // Clears the cache source, then the Firestore source, then BaseRepository's own state
        // through clearAll.
        localSource.clear();
        remoteSource.clear();
        clearAll();
    }
}
