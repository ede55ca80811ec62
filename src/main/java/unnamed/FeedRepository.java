/*
 * Loads, creates and removes feed entries, user posts and dashboards by combining two feed data
 * sources, the app's cache managers and direct Firestore reads. Each list or single fetch hands
 * fetchWithCache or fetchOne a callback object whose methods read from remoteSource or
 * localSource, store results in a cache manager, and reset the request key through
 * updateFieldValue. Loaded posts then pass through prepareBodies to get a display body.
 * resolveFeedPosts turns feed entries into FeedPost items by loading each referenced model, and
 * deletes entries whose content is gone. createPost chains link creation, a parallel save to both
 * sources, upload events and repost counters. listenForNewFeeds pushes later entries to a
 * callback, and when enabled is false, feeds are built from cached entities instead of being
 * fetched.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.res.Resources;
import android.text.TextUtils;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.local.CommentEntity;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.local.DiscussionEntity;
import com.evrovan.erudirereader.model.feed.local.FeedsModelEntity_;
import com.evrovan.erudirereader.model.feed.local.UserPostEntity;
import com.evrovan.erudirereader.model.feed.remote.FeedDashBoardModel;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.evrovan.erudirereader.model.feed.remote.FeedsModel;
import com.evrovan.erudirereader.model.feed.remote.PollModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.insight.local.TopicsEntity;
import com.evrovan.erudirereader.model.library.local.BooksEntity;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.evrovan.erudirereader.model.miscellaneous.PostUploadEvent;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.user.local.AwardEntity;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Main data layer implementation for user feeds combining local cache and Firestore.
 *
 * <p>The repository resolves different feed item types, manages posts/feed loading, handles polls and
 * attachment of additional metadata. Results are exposed as Tasks and cached through the app's
 * cache managers.</p>
 */
public class FeedRepository extends BaseRepository implements FeedDataSource {
    /**
     * Both sources receive this repository in the constructor; createPost and removePost start an
     * operation on each of them at the same time and wait for both.
     */
    public FeedDataSource remoteSource;
    public FeedDataSource localSource;

    /**
     * Passed to every FeedPost this class builds; the constructor does not set it.
     */
    public Resources resources;

    /**
     * Tells the snapshot listener in listenForNewFeeds whether its first callback has already
     * arrived; it lives on the repository, not on a single listener.
     */
    public boolean hasSkippedInitialSnapshot;

    /**
     * Created on first use: commentRepository through getCommentRepository, and the discussion,
     * insight and book repositories inside resolveFeedPosts when an entry of that source type is
     * first seen.
     */
    public CommentRepository commentRepository;

    public DiscussionRepository discussionRepository;

    public InsightRepository insightRepository;
    public BooksRepositoryImpl bookRepository;

    /**
     * Both data sources get this repository as their argument, so they are tied to this instance
     * rather than shared.
     */
    public FeedRepository(Erudire context) {
        super(context);
        remoteSource = new RemoteFeedSource(this);
        localSource = new FirebasePostRepository(this);
    }


    public static FeedRepository create() {
        return new FeedRepository(Erudire.getInstance());
    }

    /**
     * Creates a user post: creates its share link, then saves it through both data sources.
     *
     * <p>Publishes {@link PostUploadEvent} updates while uploading. For new posts it triggers the
     * "create a post" mission and checks each referenced link for repost rewards. A post that
     * references another one increments the repost counts of that content and its author.</p>
     */
    @Override
    public Task<Void> createPost(UserPostModel post) {
        // Test content ends here with a completed task, before any upload event is posted, so
        // event listeners never see it.
        if (HelperMethodUtil.isTestContent(post)) return completedTask(null);

        // Read before any save runs; the mission and repost-reward checks in the success listener
        // use this captured value.
        boolean newPost = post.isNewContent();

        // This event is posted synchronously, before the share link exists.
        EventBus.getDefault().post(new PostUploadEvent(post, PostUploadEvent.UPLOADING_POST));

        // Starting from a completed task puts link creation inside a continuation, so an exception
        // thrown there fails the returned task instead of reaching the caller.
        return Tasks.forResult(null).continueWithTask(task -> {
            var linkRepository = ShareLinkRepository.getInstance();
            return linkRepository.createPostLink(post);
        }).continueWithTask(task -> {
            // getResult throws when link creation failed, so the chain fails here and neither save
            // is started.
            var uri = task.getResult();
            post.setShareLink(uri);

            TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();

            // Both saves get the same post object, which now carries the share link set above, and
            // run at the same time.
            var localsave = localSource.createPost(post);
            var remotesave = remoteSource.createPost(post);

            // whenAllSuccess fails as soon as either save fails and succeeds only when both do.
            var taskAll = Tasks.whenAllSuccess(localsave, remotesave);

            taskAll.addOnSuccessListener(unused -> {
                EventBus.getDefault().post(new PostUploadEvent(post, PostUploadEvent.UPLOADED_POST));

                if (newPost) {
                    // for newly created posts;
                    MissionHelper.tryCompleteMission("CREATE_A_POST");

                    if (post.getReferenceLink() != null && !post.getReferenceLink().isEmpty()) {
                        var links = post.getReferenceLink();
                        // Each reference link is resolved on its own; the reward check runs only
                        // on success, and createPost does not wait for these lookups.
                        for (var link : links) {
                            var newTask = ShareLinkRepository.getInstance().resolveLink(link);
                            newTask.addOnSuccessListener(MissionHelper::checkRepostReward);
                        }
                    }
                }

                // The step completes once the event is posted and the reward lookups are started,
                // not when they finish.
                tcs.trySetResult(null);
            });

            // The error event carries the same exception that the returned task fails with.
            taskAll.addOnFailureListener(e -> {
                EventBus.getDefault().post(new PostUploadEvent(post, PostUploadEvent.UPLOAD_ERROR_POST, e));
                tcs.trySetException(e);
            });

            return tcs.getTask();
        }).continueWithTask(task -> {
            // A failed save passes straight through, so no repost counter changes.
            if (!task.isSuccessful()) return task;
            Task<Void> newTask;
            // Repost counting runs only for posts whose metadata has a "reference" entry and no
            // "respondPost" entry; every other post finishes with a completed task.
            if (post.getMetadata().containsKey("reference") && !post.getMetadata().containsKey("respondPost")) {
                String link;
                if (post.getMetadata().containsKey("respondPost")) {
                    var respond = RespondData.getRespondData((String) Objects.requireNonNull(post.getMetadata().get("respondPost")));
                    link = Objects.requireNonNull(respond).getShareLink();
                } else {
                    link = (String) post.getMetadata().get("reference");
                }

                // This source is completed with null on success and on every failure path, so a
                // failed link resolution or model fetch is only logged and never fails createPost.
                var tcs = new TaskCompletionSource<Void>();

                var linkRepo = ShareLinkRepository.getInstance();
                linkRepo.resolveLink(link).addOnSuccessListener(value -> {
                    ShareLinkRepository.getInstance()
                            .fetchModelForUri(value)
                            .addOnSuccessListener(resolvedUri -> {
                                // The object behind the resolved link supplies both the document
                                // to increment and the uid of its author.
                                var resolvedUriModel = (BaseFirestoreModel) resolvedUri.LinkToObject();
                                // FieldValue.increment adds 1 on the server, so reposts made at
                                // the same time do not overwrite each other, and the batch sends
                                // both increments in one commit.
                                final WriteBatch batch = FirebaseFirestore.getInstance().batch();

                                batch.update(resolvedUriModel.getRef(), "repostCount", FieldValue.increment(1L));
                                if (resolvedUriModel.getUserUid() != null) {
                                    batch.update(BaseFirestoreModel.getRef(resolvedUriModel.getUserUid(), "Users"), "repostCount", FieldValue.increment(1L));
                                }

                                // The commit is not awaited: success is logged and the task
                                // completes before the write is confirmed.
                                batch.commit();
                                AppLog.success();
                                tcs.trySetResult(null);
                            })
                            .addOnFailureListener(err -> {
                                tcs.trySetResult(null);
                                AppLog.failure();
                            });
                }).addOnFailureListener(e -> {
                    tcs.trySetResult(null);
                    AppLog.failure();
                });
                newTask = tcs.getTask();
            } else newTask = completedTask(null);
            return newTask;
        });

    }

    /**
     * Fetches feeds for a user, optionally using cache and paging.
     *
     * <p>Implements caching and resolving remote or local results. When remote fetching is
     * disabled, placeholder feed entries are built from the local caches instead.</p>
     */
    @Override
    public Task<List<FeedsModel>> getFeeds(String recipient, int limit, boolean preferCache) {

        // When enabled is false, no data source is queried and the feed is built from cached
        // entities.
        if (!enabled) return createTestFeeds(recipient, limit);


        // The request key identifies this fetch for the cache policy and for the field reset in
        // clearLocal.
        String requests = stringifyAll("feedRequest", recipient);

        return fetchWithCache(FetchRequest.createWithDelete(limit, true, true, new RemoteSource<FeedsModel>() {

            @Override
            public Task<Void> saveLocal(List<FeedsModel> list) {
                // Fetched feed entries are stored in the feed cache manager.
                return AppContainer.getInstance().getFeedCacheManger().addCache(list);
            }

            @Override
            public Task<?> prepare(List<FeedsModel> modelList) {
                return saveAllModels(modelList);
            }

            // getLocal reads from remoteSource, while getRemote and getRemote(limit) read
            // from localSource. The fetch policy decides which one is used.
            @Override
            public Task<List<FeedsModel>> getLocal() {
                return remoteSource.getFeeds(recipient, limit, preferCache);
            }

            @Override
            public Task<Void> clearLocal() {
                // Resets the request key for this recipient through updateFieldValue; list
                // requests pass null as the link argument.
                return updateFieldValue(requests, recipient, null);
            }

            @Override
            public Task<List<FeedsModel>> getRemote() {
                return localSource.getFeeds(recipient, limit, preferCache);
            }

            @Override
            public Task<List<FeedsModel>> getRemote(int limit) {
                return localSource.getFeeds(recipient, limit, preferCache);
            }
        }, preferCache, requests));
    }

    /**
     * Resolves posts list into FeedPost wrappers used by the UI.
     *
     * <p>Lightweight task used to convert raw data into view-friendly models expected by the
     * app's feed presentation layer.</p>
     */
    public Task<List<FeedPost>> wrapPostsAsFeedPosts(List<UserPostModel> posts) {
        // Null or empty input returns an empty list without scheduling any work.
        if (posts == null || posts.isEmpty()) return StringUtils2.emptyListTask();
        // One FeedPost per input post, in the same order: three posts give a list of three
        // wrappers. An exception thrown while building them fails the returned task.
        return Tasks.forResult(null).continueWithTask(task -> {
            var tcs = new TaskCompletionSource<List<FeedPost>>();
            var feedPostsTask = new ArrayList<FeedPost>();
            for (var item : posts) {
                feedPostsTask.add(new FeedPost(item, resources));
            }
            tcs.trySetResult(feedPostsTask);
            return tcs.getTask();
        });

    }

    /**
     * Lazily initializes and returns the comment repository instance.
     */
    public CommentRepository getCommentRepository() {
        // Later calls reuse the same instance, which clearCaches resets.
        if (commentRepository == null) commentRepository = CommentRepository.create();
        return commentRepository;
    }

    /**
     * Loads a single user post with caching and prepares its body for UI rendering.
     *
     * <p>Wraps remote and local sources and fills in the pretty body before returning
     * the post to presentation layers.</p>
     */
    @Override
    public Task<UserPostModel> getUserPost(String uid) {
        // The request key is the same for every single post; the uid is passed alongside it, and
        // clearLocal gives it as the third argument with a null user uid, the reverse of the list
        // requests.
        String requests = "singleFeedRequest";
        return fetchOne(FetchRequest.ofSingle(requests, uid,
                new SingleSource() {

                    @Override
                    public Task saveLocal(Object post) {
                        var cacheManger = AppContainer.getInstance().getUserPostCacheManager();
                        // The cache write is not awaited; saveLocal reports success at once.
                        cacheManger.addCache((UserPostModel) post);
                        return completedTask(null);
                    }

                    @Override
                    public Task prepare(Object modelEntity) {
                        // No preparation beyond the cast.
                        return completedTask((UserPostModel) modelEntity);
                    }

                    @Override
                    public Task<Void> clearLocal() {
                        return updateFieldValue(requests, null, uid);
                    }

                    @Override
                    public Task<UserPostModel> getRemote() {
                        return localSource.getUserPost(uid);
                    }

                    @Override
                    public Task<UserPostModel> getLocal() {
                        return remoteSource.getUserPost(uid);
                    }
                }, UserPostModel.class)).continueWithTask(task -> {
            var post = (UserPostModel) task.getResult();
            // A missing post completes with null and skips body preparation.
            if (post == null) return completedTask(null);

            var tcs = new TaskCompletionSource<UserPostModel>();
            // wrapInList lets a single post go through the same prepareBodies path as a list
            // before UserPostSuccessListener receives the task source and the post.
            prepareBodies(HelperMethodUtil.wrapInList(post)).addOnSuccessListener(new UserPostSuccessListener(tcs, post))
                    .addOnFailureListener(tcs::trySetException);
            return tcs.getTask();
        });
    }

    /**
     * Sets each post's pretty body on the helper executor: parsed from the raw body when there
     * is one, otherwise the plain body.
     */
    public final Task<List<UserPostModel>> prepareBodies(List<UserPostModel> posts) {
        // The loop runs on the executor from HelperMethodUtil.getExecutor(). The posts are changed
        // in place, and the task's result is the same list object that was passed in.
        return Tasks.forResult(null).continueWithTask(HelperMethodUtil.getExecutor(), task -> {
            for (var post : posts) {
                // Null entries are skipped and stay in the list.
                if (post == null) continue;
                // TextUtils.isEmpty covers both null and empty raw bodies. A raw body with tags is
                // reduced to its text by ContentTagParser.stripTags; without a raw body, the plain
                // body is copied as is.
                if (!TextUtils.isEmpty(post.getRawBody())) {
                    String pretty = ContentTagParser.stripTags(post.getRawBody()).toString();
                    post.setPrettyBody(pretty);
                } else post.setPrettyBody(post.getBody());
            }
            return completedTask(posts);
        });
    }

    /**
     * Loads a post by its link with caching and prepares its body for display.
     */
    @Override
    public Task<UserPostModel> getPostByLink(String link) {
        // Same pattern as getUserPost, keyed on the link instead of the uid.
        String request = "postLinkRequest";
        return fetchOne(FetchRequest.ofSingle(request, link,
                new SingleSource() {
                    @Override
                    public Task saveLocal(Object modelEntity) {
                        var cacheManager = AppContainer.getInstance().getUserPostCacheManager();
                        cacheManager.addCache((UserPostModel) modelEntity);
                        return completedTask(null);
                    }

                    @Override
                    public Task prepare(Object modelEntity) {
                        return completedTask((UserPostModel) modelEntity);
                    }

                    @Override
                    public Task<Void> clearLocal() {
                        return updateFieldValue(request, null, link);
                    }

                    @Override
                    public Task<UserPostModel> getRemote() {
                        return localSource.getPostByLink(link);
                    }

                    @Override
                    public Task<UserPostModel> getLocal() {
                        return remoteSource.getPostByLink(link);
                    }
                }, UserPostModel.class)).continueWithTask(task -> {
            // A null result is not stopped here: it is wrapped and passed on, and prepareBodies
            // skips null entries.
            var post = (UserPostModel) task.getResult();
            var tcs = new TaskCompletionSource<UserPostModel>();
            prepareBodies(HelperMethodUtil.wrapInList(post)).addOnSuccessListener(new UserPostSuccessListener(tcs, post))
                    .addOnFailureListener(tcs::trySetException);
            return tcs.getTask();
        });
    }

    /** Resolves feed contents into FeedPost entries by fetching underlying models.
     * <p>
     * For each FeedsModel the function asynchronously loads the referenced content (comments,
     * posts, discussions, insights, books or poll) and
     * builds a FeedPost used by the UI. Items whose content is missing or marked for deletion
     * are left out, deleted from the Feeds collection in a batch and removed from the feed cache.
     * */
    public Task<List<FeedPost>> resolveFeedPosts(List<FeedsModel> feeds) {

        // Null or empty input returns an empty list without any reads.
        if (feeds == null || feeds.isEmpty()) return StringUtils2.emptyListTask();
        return Tasks.forResult(null).continueWithTask(ignored -> {
            List<Task<BaseFirestoreModel>> list = new ArrayList<>();
            var completer = new TaskCompletionSource<List<FeedPost>>();
            for (var feed : feeds) {
                // Each feed entry gets its own task, and all of them run at once; whenAllSuccess
                // later returns their results in the order of the feeds list.
                list.add(Tasks.forResult(null).continueWithTask(task -> {
                    var feedPostTA = new TaskCompletionSource<BaseFirestoreModel>();
                    // The content source string picks the loader; any source not listed uses the
                    // feed entry itself as its template.
                    Task modelTask = switch (feed.getContentSource()) {
                        case "Comments" -> getCommentRepository().getCommentById(feed.getContentUid());
                        case "DiscussionQA" -> {
                            if (discussionRepository == null) {
                                discussionRepository = DiscussionRepository.create();
                            }
                            yield discussionRepository.getQuestionById(feed.getContentUid());
                        }
                        case "Posts" ->
                                getUserPost(feed.getContentUid());
                        case "Insights" -> {
                            if (insightRepository == null) {
                                insightRepository = InsightRepository.create();
                            }
                            yield insightRepository.getInsight(feed.getContentUid());
                        }
                        case "Books" -> {
                            if (bookRepository == null) {
                                bookRepository = BooksRepositoryImpl.create();
                            }
                            yield bookRepository.getSingleBook(feed.getContentUid());
                        }
                        case "PollPost" -> {
                            String postUid = feed.getContentUid();
                            // Polls are read straight from the PollPost collection rather than
                            // through another repository.
                            yield Tasks.forResult(null).continueWithTask(docTask -> FirebaseFirestore.getInstance()
                                    .collection("PollPost").document(postUid).get()
                            ).continueWithTask(snapshotTask -> {
                                var poll = new TaskCompletionSource<PollModel>();
                                var snapshot = snapshotTask.getResult();
                                // getResult throws if the read failed, which fails this entry's
                                // task.
                                Preconditions.checkNotNull(snapshot);
                                var pollModel = snapshot.toObject(PollModel.class);
                                // A missing poll document gives a null model, which the success
                                // listener below turns into a deletion placeholder.
                                if (pollModel == null) {
                                    poll.trySetResult(null);
                                } else {
                                    // The choice counts live in a subcollection whose name comes
                                    // from the poll model.
                                    pollModel.getRef().collection(pollModel.getChoiceCollection())
                                            .get()
                                            .addOnSuccessListener(querySnapshot -> {
                                                var docs = querySnapshot.getDocuments();
                                                // Documents are paired with choices by position, the
                                                // i-th document with the i-th entry of getChoices.
                                                // Counts of 4 and 6 add 10 to the votes count the
                                                // model already holds.
                                                for (var i = 0; i < docs.size(); ++i) {
                                                    var snap = docs.get(i);
                                                    var choiceId = snap.getId();
                                                    long count = snap.getLong(Constant.Counts);
                                                    var choice = pollModel.getChoices().get(i);
                                                    pollModel.getChoiceItems().add(PollModel.PollItem.createItems(choice, choiceId, count));
                                                    pollModel.setVotesCount(pollModel.getVotesCount() + count);
                                                }
                                                poll.trySetResult(pollModel);
                                            })
                                            .addOnFailureListener(poll::trySetException);
                                }

                                return poll.getTask();
                            });
                        }
                        default -> completedTask(feed);
                    };

                    modelTask.addOnSuccessListener(result -> {
                        var template = (BaseFirestoreModel) result;
                        // Missing or flagged content becomes a placeholder that keeps only the
                        // feed entry's uid and the deletion flag, so the entry is deleted below
                        // instead of shown.
                        if (template == null || template.isMark4Deletion()) {
                            var post = new FeedPost();

                            post.setMark4Deletion(true);
                            post.setUid(feed.getUid());

                            feedPostTA.trySetResult(post);
                        } else {
                            var post = new FeedPost(feed, template, resources);
                            feedPostTA.trySetResult(post);
                        }
                    }).addOnFailureListener(new FeedPostFailureListener(feedPostTA));

                    return feedPostTA.getTask();
                }));
            }

            // If any entry's task fails, the whole result fails with that exception, and no
            // deletions are queued.
            Tasks.whenAllSuccess(list).addOnSuccessListener(res -> {
                var feedsTemplate = new ArrayList<FeedPost>();
                var iterator = res.iterator();
                var helper = new BatchWriteHelper();
                while (iterator.hasNext()) {
                    var item = (FeedPost) iterator.next();
                    // Entries with a null or empty uid are dropped from the output and are not
                    // deleted.
                    if (item != null && !TextUtils.isEmpty(item.getUid())) {
                        if (item.isMark4Deletion()) {
                            var doc = BaseFirestoreModel.getRef(item.getUid(), "Feeds");
                            // ensureBatch is called before every delete, and operationCount tracks how
                            // many deletes were queued. The commit happens once after the loop,
                            // and only when at least one delete was added.
                            helper.ensureBatch();
                            var batch = helper.currentBatch;
                            batch.delete(doc);
                            helper.currentBatch = batch;
                            helper.operationCount++;
                            // The cache entry is removed right away, before the batch is
                            // committed.
                            AppContainer.getInstance().getFeedCacheManger().deleteCache(item.getUid());
                            iterator.remove();
                        } else feedsTemplate.add(item);
                    } else iterator.remove();
                }

                if (helper.operationCount > 0) helper.commit();

                // The result does not wait for the commit. It holds only live entries, in the
                // order of the input feeds.
                completer.trySetResult(feedsTemplate);
            }).addOnFailureListener(completer::trySetException);

            return completer.getTask();
        });
    }


    /**
     * Fetches a Feed document by its ID.
     * Returns a Task that resolves to the document snapshot.
     */
    public static Task fetchFeedDocument(String id, Task ignored) throws Exception {
        // Firestore's get succeeds with a snapshot whose exists() is false when there is no
        // document; that snapshot is the kind of result listenForNewFeeds reads from its task.
        TaskCompletionSource<Object> taskCompletionSource = new TaskCompletionSource<>();
        FirebaseFirestore.getInstance().collection("Feeds")
                .document(id)
                .get()
                .addOnSuccessListener(taskCompletionSource::trySetResult)
                .addOnFailureListener(taskCompletionSource::trySetException);
        return taskCompletionSource.getTask();
    }

    /**
     * Converts a list of CommentModels to FeedPosts.
     * Returns a Task that resolves to a List<FeedPost>.
     */
    public Task toCommentFeedPosts(Task requestTask) throws Exception {
        // requestTask must already be complete with a List of CommentModel. getResult throws if it
        // failed, and a null result is rejected by checkNotNull before the loop.
        var posts = new ArrayList<FeedPost>();
        Object snapshot = requestTask.getResult();
        Preconditions.checkNotNull(snapshot);
        for (var comment : (List<CommentModel>) snapshot) {
            posts.add(new FeedPost(comment, resources));
        }
        return completedTask(posts);
    }

    /**
     * Clears all cached data.
     *
     * <p>Delegates to the local/remote data sources and the comment repository, then clears
     * the base repository state so that subsequent fetches will re-populate the caches.</p>
     */
    @Override
    public void clearCaches() {
        // Both data sources are cleared first, then the comment repository (created here if it did
        // not exist yet), and then the base repository state.
        localSource.clearCaches();
        remoteSource.clearCaches();
        getCommentRepository().reset();
        clearAll();
    }

    /**
     * Removes a post through both the local and the remote data source.
     */
    @Override
    public Task<Void> removePost(UserPostModel post) {
        TaskCompletionSource<Void> task = new TaskCompletionSource<>();

        // Both removals start at once; a failure in either fails the returned task, and success is
        // handed to AllSuccessListener.
        var localDel = localSource.removePost(post);
        var cloudDel = remoteSource.removePost(post);

        Tasks.whenAllSuccess(localDel, cloudDel)
                .addOnSuccessListener(new AllSuccessListener(task))
                .addOnFailureListener(task::trySetException);

        return task.getTask();
    }

    @Override
    public Task<Void> updateFieldValue(String requests, String userUid, String refLInk) {
        // Every request-key reset goes to remoteSource only. List requests call it as (key,
        // userUid, null), and single requests as (key, null, uid or link).
        return remoteSource.updateFieldValue(requests, userUid, refLInk);
    }
    /** Builds placeholder feeds from locally cached entities, used when remote fetching is disabled.
     * <p>
     * Reads local cache entities (posts, topics, books, discussions, comments, users, awards),
     * picks random entries and crafts FeedsModel instances with metadata to emulate a populated
     * feed. The result is cached into the local feed cache manager for subsequent use.
     * */
    public final Task<List<FeedsModel>> createTestFeeds(String recipient, int limit) {
        // onBackgroundTask builds the list on CallbackAsyncTask's background work, and
        // taskComplete then caches the result and completes the returned task.
        var task = new TaskCompletionSource<List<FeedsModel>>();
        new CallbackAsyncTask<>(new BackgroundTaskCallback() {
            @Override
            public Object onBackgroundTask(Object[] objects, CallbackAsyncTask task1) {

                List<UserPostEntity> posts = AppContainer.getInstance().getUserPostCacheManager().getAllCache();
                List<TopicsEntity> topics = AppContainer.getInstance().getTopicCacheManager().getAllCache();
                List<BooksEntity> books = AppContainer.getInstance().getBooksCacheManager().getAllCache();
                List<DiscussionEntity> questions = AppContainer.getInstance().getQuestionCacheManger().getAllCache();
                List<CommentEntity> comments = AppContainer.getInstance().getCommentCacheManager().getAllCache();
                List<UserEntity> users = AppContainer.getInstance().getUserCacheManger().getAllCache();
                List<AwardEntity> awards = AppContainer.getInstance().getAwardCacheManger().getAllCache();

                // Awards are not queued as feed items; they only supply metadata for some user
                // entries.
                List<Object> addToFeed = new ArrayList<>();
                addToFeed.addAll(posts);
                addToFeed.addAll(topics);
                addToFeed.addAll(books);
                addToFeed.addAll(questions);
                addToFeed.addAll(comments);
                addToFeed.addAll(users);


                Collections.shuffle(addToFeed);

                // One of these three values is picked at random for each user entry further down.
                List<Integer> feedTypes = new ArrayList<>();
                feedTypes.add(444);
                feedTypes.add(555);
                feedTypes.add(885);

                List<FeedsModel> feeds = new ArrayList<>();


                for (var item : addToFeed) {
                    // The loop stops at the limit: 25 cached entities with limit 10 give 10 feeds,
                    // and a limit of 0 gives an empty list.
                    if (feeds.size() >= limit) break;
                    var feed = new FeedsModel();
                    var user = TestDataUtils.randomItem(users);
                    String feedRecipient = recipient;
                    // A null recipient is replaced by the uid of the randomly picked user, so each
                    // entry can have a different recipient.
                    if (feedRecipient == null) feedRecipient = user.getUid();
                    feed.setRecipient(feedRecipient);
                    feed.setUserUid(user.getUid());
                    feed.setUsername(user.getUsername());
                    if (item instanceof UserPostEntity) {
                        // Posts, discussions, topics and books all get feed type 666, the same
                        // value that listenForNewFeeds filters on.
                        feed.setFeedType(666);
                        feed.setUid(TestDataUtils.newFirestoreDocId("Posts"));
                        feed.setContentSource("Posts");
                        var entity = (UserPostEntity) item;
                        feed.setContentUid(entity.getUid());
                        feed.setMetadata(EntityCountHelper.getMapFromParam(entity.getMetadataKey(), entity.getMetadataValue()));
                        feed.setUnixTimestamp(entity.getUnixTimestamp());
                        feed.setTimestamp(entity.getTimeStamp());
                    } else if (item instanceof DiscussionEntity) {
                        feed.setFeedType(666);
                        feed.setUid(TestDataUtils.newFirestoreDocId("DiscussionQA"));
                        feed.setContentSource("DiscussionQA");
                        var entity = (DiscussionEntity) item;
                        feed.setContentUid(entity.getUid());
                        feed.setUnixTimestamp(entity.getUnixDate());
                        feed.setTimestamp(entity.getTimeStamp());
                    } else if (item instanceof TopicsEntity) {
                        feed.setFeedType(666);
                        feed.setUid(TestDataUtils.newFirestoreDocId("Insights"));
                        feed.setContentSource("Insights");
                        var topic = (TopicsEntity) item;
                        feed.setContentUid(topic.getUid());
                        feed.setUnixTimestamp(topic.getTimeStamp());
                        feed.setTimestamp(DateUtils.dateFromSeconds(topic.getTimeStamp()));
                        feed.setMetadata(EntityCountHelper.convertToMap(topic.getMetadata()));
                    } else if (item instanceof BooksEntity) {
                        feed.setFeedType(666);
                        feed.setUid(TestDataUtils.newFirestoreDocId("Books"));
                        feed.setContentSource("Books");
                        var book = (BooksEntity) item;
                        feed.setContentUid(book.getUid());
                        feed.setUnixTimestamp(book.getUnixTimestamp());
                        feed.setTimestamp(book.getTimestamp());
                        feed.setMetadata(EntityCountHelper.getMapFromParam(book.getMetaDataKeysSet(), book.getMetaDataValues()));
                    } else if (item instanceof CommentEntity) {
                        feed.setFeedType(111);
                        feed.setUid(TestDataUtils.newFirestoreDocId("Comments"));
                        // A comment gets a random context drawn from the cached posts, topics,
                        // books and questions. The cached comment entity itself is changed, and
                        // its context uid and source are also copied into the feed metadata.
                        List<Object> contextObjects = new ArrayList<>();
                        contextObjects.addAll(posts);
                        contextObjects.addAll(topics);
                        contextObjects.addAll(books);
                        contextObjects.addAll(questions);
                        Collections.shuffle(contextObjects);
                        var object = TestDataUtils.randomItem(contextObjects);
                        contextObjects.clear();
                        String contextUid = null, contentSource = null;
                        if (object instanceof TopicsEntity) {
                            contextUid = ((TopicsEntity) object).getUid();
                            contentSource = "Insights";
                        } else if (object instanceof UserPostEntity) {
                            contextUid = ((UserPostEntity) object).getUid();
                            contentSource = "Posts";
                        } else if (object instanceof DiscussionEntity) {
                            contextUid = ((DiscussionEntity) object).getUid();
                            contentSource = "DiscussionQA";
                        } else if (object instanceof BooksEntity) {
                            contextUid = ((BooksEntity) object).getUid();
                            contentSource = "Books";
                        }

                        var entity = (CommentEntity) item;
                        entity.setContextUid(contextUid);
                        entity.setContentSource(contentSource);
                        feed.setContentSource("Comments");
                        feed.setContentUid(entity.getCommentUid());
                        feed.setUnixTimestamp(entity.getTimeStamp());
                        feed.setTimestamp(DateUtils.dateFromSeconds(entity.getTimeStamp()));
                        feed.setMetadata(new MetadataBuilder<>(EntityCountHelper.convertToMap(entity.getMetaData()))
                                .addData("contextUid", entity.getContextUid())
                                .addData("contentSource", entity.getContentSource()).build());
                    } else if (item instanceof UserEntity) {
                        // The index is (int)(Math.random() * 3), so it is 0, 1 or 2; for example
                        // 0.7 * 3 = 2.1 gives index 2, which is 885.
                        int target = feedTypes.get((int) (Math.random() * feedTypes.size()));
                        feed.setFeedType(target);
                        feed.setUid(TestDataUtils.newFirestoreDocId("Users"));
                        feed.setContentSource("Users");
                        var entity = (UserEntity) item;
                        feed.setContentUid(entity.getUid());
                        feed.setUnixTimestamp(entity.getTimestamp());
                        feed.setTimestamp(DateUtils.dateFromSeconds(entity.getTimestamp()));
                        switch (target) {
                            case 444:
                                var award = TestDataUtils.randomItem(awards);
                                // Award metadata is set only when randomItem returns an award.
                                if (award != null) {
                                    feed.setMetadata(new MetadataBuilder<>().addData("title", award.getTitle())
                                            .addData("subtitle", award.getSubTitle())
                                            .addData("image", award.getIcon()).addData("uid", award.getUid())
                                            .build());
                                }
                                break;
                            case 555:
                                feed.setMetadata(new MetadataBuilder<>().addData("level", entity.getLevel()).build());
                                break;
                            case 885:
                                // The old and new users are drawn independently and can be the
                                // same user.
                                var old = TestDataUtils.randomItem(users);
                                var newUser = TestDataUtils.randomItem(users);
                                feed.setMetadata(new MetadataBuilder<>()
                                        .addData("oldUsername", old.getUsername())
                                        .addData("newUsername", newUser.getUsername())
                                        .addData("oldAvatar", old.getUserImage())
                                        .addData("newAvatar", newUser.getUserImage())
                                        .addData("oldBio", old.getProfession())
                                        .addData("newBio", newUser.getProfession()).build());
                                break;
                        }
                    }
                    // The final uid replaces the one generated in the branch above: user "u7" and
                    // content "p3" give "u7_p3", so the same user and content pair always gives
                    // the same uid.
                    feed.setUid(user.getUid() + "_" + feed.getContentUid());
                    // Every synthesized entry is marked with testData in its metadata.
                    feed.getMetadata().put("testData", true);
                    feeds.add(feed);
                }

                // The finished list is shuffled once more before it is returned.
                Collections.shuffle(feeds);
                return feeds;
            }

            @Override
            public void taskComplete(Object result) {
                List<FeedsModel> feeds = (List<FeedsModel>) result;
                // The cache write is not awaited before the task completes.
                AppContainer.getInstance().getFeedCacheManger().addCache(feeds);
                task.trySetResult(feeds);
            }
        }).execute();
        return task.getTask();
    }

    /**
     * Fetches activity feed items for a recipient.
     *
     * <p>Applies filters by activity type IDs and caching policies to return recent
     * activity entries for display in activity feeds.</p>
     */
    @Override
    public Task<List<FeedsModel>> getActivityFeeds(String recipient, int limit, boolean preferCache, Integer... activityType) {
        if (!enabled) {
            return createTestFeeds(recipient, limit);
        }

        // The request key is built from the label, the recipient and the activity types.
        String request = stringifyAll("activityRequest", recipient, activityType);

        return fetchWithCache(FetchRequest.createWithDelete(limit, true, true, new RemoteSource<FeedsModel>() {

            @Override
            public Task<Void> saveLocal(List<FeedsModel> list) {
                return AppContainer.getInstance().getFeedCacheManger().addCache(list);
            }

            @Override
            public Task<?> prepare(List<FeedsModel> modelList) {
                return saveAllModels(modelList);
            }

            @Override
            public Task<List<FeedsModel>> getLocal() {
                return remoteSource.getActivityFeeds(recipient, limit, preferCache, activityType);
            }

            @Override
            public Task<List<FeedsModel>> getRemote() {
                return localSource.getActivityFeeds(recipient, limit, preferCache, activityType);
            }

            @Override
            public Task<List<FeedsModel>> getRemote(int limit) {
                return localSource.getActivityFeeds(recipient, limit, preferCache, activityType);
            }

            @Override
            public Task<Void> clearLocal() {
                // Activity feeds use the default clearLocal from RemoteSource, not the
                // request-key reset used by getFeeds.
                return RemoteSource.super.clearLocal();
            }
        }, preferCache, request));
    }

    /**
     * Returns a list of posts authored by the given user with caching.
     *
     * <p>Supports paging and cache preference; the pretty body of each post is filled in
     * before the list is returned.</p>
     */
    @Override
    public Task<List<UserPostModel>> getUserPosts(String userUid, int limit, boolean preferCache, int postCt) {
        // Here the user uid comes before the label, unlike the order in the feed request keys.
        String requests = stringifyAll(userUid, "postRequest", postCt);

        Task<List<UserPostModel>> postFetches = fetchWithCache(FetchRequest.createWithDelete(limit, true, true, new RemoteSource<UserPostModel>() {

            @Override
            public Task<Void> saveLocal(List<UserPostModel> list) {
                return AppContainer.getInstance().getUserPostCacheManager().addCache(list);
            }

            @Override
            public Task<?> prepare(List<UserPostModel> list) {
                return saveAllModels(list);
            }

            @Override
            public Task<List<UserPostModel>> getLocal() {
                return remoteSource.getUserPosts(userUid, limit, preferCache, postCt);
            }

            @Override
            public Task<Void> clearLocal() {
                return updateFieldValue(requests, userUid, null);
            }

            @Override
            public Task<List<UserPostModel>> getRemote() {
                return localSource.getUserPosts(userUid, limit, preferCache, postCt);
            }

            @Override
            public Task<List<UserPostModel>> getRemote(int limit) {
                return localSource.getUserPosts(userUid, limit, preferCache, postCt);
            }
        }, preferCache, requests));

        // getResult throws if the cached fetch failed, so that failure fails the returned task.
        return postFetches.continueWithTask(task -> {
            var posts = task.getResult();
            var tcs = new TaskCompletionSource<List<UserPostModel>>();
            prepareBodies(posts).addOnSuccessListener(new UserPostsListener(tcs, posts))
                    .addOnFailureListener(tcs::trySetException);
            return tcs.getTask();
        });
    }

    /**
     * Attaches a realtime listener for new feed items of the current user, starting from the
     * given document, and returns a task holding the listener registration.
     *
     * <p>Returns null when the document is missing. The first snapshot is skipped; later added
     * feeds that are not cached yet are saved, cached, resolved and passed to the callback.</p>
     */
    public Task listenForNewFeeds(FeedUpdateCallback callback, Task resultTask) throws Exception {
        // The result of resultTask must be a DocumentSnapshot. A null or non-existing document
        // returns null rather than a task, so callers must check for null.
        var doc = (DocumentSnapshot) resultTask.getResult();
        if (doc == null) return null;
        if (!doc.exists()) return null;

        // The query covers feed-type 666 entries for the signed-in user, in ascending
        // unixTimestamp order, starting after the given document.
        var ref = FirebaseFirestore.getInstance().collection("Feeds")
                .whereEqualTo("recipient", Erudire.getCurrentUserId())
                .whereEqualTo("feedType", 666)
                .orderBy("unixTimestamp", Query.Direction.ASCENDING)
                .startAfter(doc);

        var listener = ref.addSnapshotListener((value, error) -> {
            // The first callback only sets the flag, so the documents it delivers are not
            // forwarded.
            if (hasSkippedInitialSnapshot) {
                // Errors and null snapshots are dropped without calling the callback.
                if (error != null) return;
                if (value == null) return;
                var items = new ArrayList<FeedsModel>();
                for (var change : value.getDocumentChanges()) {
                    // Only added documents count; changes and removals are ignored.
                    if (change.getType() == DocumentChange.Type.ADDED) {
                        var feed = change.getDocument().toObject(FeedsModel.class);
                        // A non-null cached value for this uid means the entry is already known,
                        // so it is skipped.
                        var str = AppContainer.getInstance().getFeedCacheManger().getStringValue(feed.getUid(), FeedsModelEntity_.uid);
                        if (str == null) {
                            items.add(feed);
                        }
                    }
                }

                if (items.isEmpty()) return;
                // Models are saved first. Caching and resolving then run in parallel, and
                // complete.get(1) is the resolveFeedPosts result because whenAllSuccess keeps the
                // order of its tasks.
                saveAllModels(items)
                        .addOnSuccessListener(unused -> Tasks.whenAllSuccess(AppContainer.getInstance().getFeedCacheManger()
                                        .addCache(items), resolveFeedPosts(items))
                                .addOnSuccessListener(complete -> callback.onNewFeeds((List) complete.get(1)))
                                .addOnFailureListener(callback::onError))
                        .addOnFailureListener(callback::onError);
            } else {
                hasSkippedInitialSnapshot = true;
            }
        });
        // The registration is returned so the caller can remove the listener.
        return completedTask(listener);
    }

    /**
     * Retrieves dashboard models for display within the feed UI.
     *
     * <p>Uses a Firestore query wrapped by the repository's fetch strategy (with cache gating)
     * and returns a list of dashboard models.</p>
     */
    public Task<List<FeedDashBoardModel>> getDashboards(boolean preferCache, int limit) {
        // Asks for at most limit dashboards, newest timestamp first.
        var query = FirebaseFirestore.getInstance()
                .collection("Dashboards")
                .limit(limit)
                .orderBy("timestamp", Query.Direction.DESCENDING);

        // The local side does nothing: nothing is saved or cleared and getLocal is empty, so
        // dashboards come only from the query through fetchQueryList.
        return fetchWithCache(FetchRequest.createWithDelete(limit, false, false, new RemoteSource<FeedDashBoardModel>() {
            @Override
            public Task<Void> saveLocal(List<FeedDashBoardModel> list) {
                return completedTask(null);
            }

            @Override
            public Task<?> prepare(List<FeedDashBoardModel> list) {
                return saveAllModels(list);
            }

            @Override
            public Task<Void> clearLocal() {
                return completedTask(null);
            }

            @Override
            public Task<List<FeedDashBoardModel>> getLocal() {
                return StringUtils2.emptyListTask();
            }

            @Override
            public Task<List<FeedDashBoardModel>> getRemote() {
                return fetchQueryList(query, "Dashboards", "dashboardRequest", FeedDashBoardModel.class, true);
            }

            @Override
            public Task<List<FeedDashBoardModel>> getRemote(int limit) {
                return fetchQueryList(query, "Dashboards", "dashboardRequest", FeedDashBoardModel.class, true);
            }
        }, preferCache, "dashboardRequest"));
    }

}
