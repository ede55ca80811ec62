/*
 * Firestore- and Storage-backed source for user posts and feed entries. createPost first uploads
 * the image if it is local, records its size and pushes the updated model into the post cache. It
 * then writes a new post document, or batch-updates the editable fields of an existing one. The
 * query methods build Firestore queries and pass them to the shared BaseRepository's
 * fetchQueryList with a request key from stringifyAll. removePost flags the post for deletion and
 * deletes its stored image in parallel.
 */
package unnamed;

import android.net.Uri;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.feed.local.UserPostEntity;
import com.evrovan.erudirereader.model.feed.remote.FeedsModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.firestore.Query;

import java.util.List;
import java.util.Objects;

public class FirebasePostRepository implements FeedDataSource {

    public final BaseRepository repository;

    public FirebasePostRepository(BaseRepository repository) {
        this.repository = repository;
    }

    @Override
    public Task<Void> createPost(UserPostModel model) {
        // Read once before the asynchronous chain starts, and used by the second step instead of
        // re-reading the model.
        boolean isNew = model.isNewContent();
        // Starting from an already completed task puts the upload decision inside a continuation,
        // so both branches give a Task<Uri> that the next step can inspect.
        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
            // Only images whose string contains "content" or "file" and that are not http(s) URLs
            // are treated as local and uploaded; any other value, such as an existing remote URL,
            // passes through with a null result.
            if (!BindingAdapters.isLocalSource(model.getImage()))
                source.trySetResult(null);
            else {
                StorageTasks.upload(Uri.parse(model.getImage()), AppUtils.postImagePath(model))
                        .addOnSuccessListener(s -> {
                            // The image size must be read from the still-local URI before setImage
                            // replaces it with the uploaded result, so these two lines must not be
                            // swapped.
                            int []v = AppUtils.imageSize(repository.app, Uri.parse(model.getImage()));
                            model.setImage(s.toString());
                            model.getMetadata().put(Constant.Width, v[0]);
                            model.getMetadata().put(Constant.Height, v[1]);
                            // The cache receives the model after it already carries the remote
                            // image and its width and height.
                            AppContainer.getInstance().getUserPostCacheManager().updateValue(model.getUid(),
                                    new PostCacheUpdate(model));
                            source.trySetResult(s);
                        }).addOnFailureListener(source::trySetException);
            }
            return source.getTask();
        })
                .continueWithTask(task -> {
                    // A failed upload skips both write paths and passes its exception on to the
                    // returned task.
                    if (!task.isSuccessful())
                        return Tasks.forException(Objects.requireNonNull(task.getException()));
                    // A new post is written whole as a Post built from the model. An existing post
                    // gets only the fields listed below, in one batch, and fields that are not
                    // listed keep their stored values.
                    if (isNew)
                        return new StorageTasks<>("Posts").write(new UserPostModel.Post(model));
                    else {
                        // The batch commits all of these updates together, and Firestore's update
                        // fails on a document that does not exist, so the commit task then fails.
                        WriteBatch batch = FirebaseFirestore.getInstance().batch();
                        batch.update(postDocument(model.getUid()), "title",
                                model.getTitle());
                        batch.update(postDocument(model.getUid()), "body",
                                model.getBody());
                        batch.update(postDocument(model.getUid()), Constant.RawBody,
                                model.getRawBody());
                        batch.update(postDocument(model.getUid()), "image",
                                model.getImage());
                        batch.update(postDocument(model.getUid()), "edited", true);
                        batch.update(postDocument(model.getUid()), "username", model.getUsername());
                        batch.update(postDocument(model.getUid()), "creatorsOnly",
                                model.isCreatorsOnly());
                        batch.update(postDocument(model.getUid()), "referenceLink",
                                model.getReferenceLink());
                        batch.update(postDocument(model.getUid()), "referenceUsers",
                                model.getReferenceUsers());
                        batch.update(postDocument(model.getUid()), "responds",
                                model.getResponds());
                        batch.update(postDocument(model.getUid()), "abstractImage",
                                model.isAbstractImage());
                        // Dotted paths change single keys inside the metadata map and leave the
                        // map's other stored keys untouched.
                        batch.update(postDocument(model.getUid()),  "metadata.reference",
                                model.getMetadata().get("reference"));
                        batch.update(postDocument(model.getUid()),  "metadata.respondPost",
                                model.getMetadata().get("respondPost"));
                        return batch.commit();
                    }
                });

    }

    @Override
    public Task<List<FeedsModel>> getFeeds(String uid, int offSet, boolean local) {
        // Selects feeds addressed to uid, newest first, of the achievement feed types. offSet is
        // used as the result limit, not as a number of entries to skip.
        Query query = FirebaseFirestore.getInstance().collection("Feeds")
                .orderBy("unixTimestamp", Query.Direction.DESCENDING)
                .whereEqualTo("recipient", uid)
                .limit(offSet)
                .whereIn("feedType", AppUtils.achievementFeedTypes(repository.app));
        return repository.fetchQueryList(query, "Feeds",
                BaseRepository.stringifyAll("feedRequest", uid), FeedsModel.class, true);
    }

    @Override
    public Task<UserPostModel> getPostByLink(String uri) {
        // Resolves the share link and casts the linked object to UserPostModel. A failure from
        // resolveUri fails the returned task.
        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<UserPostModel> source = new TaskCompletionSource<>();
            ShareLinkRepository.getInstance().resolveUri(Uri.parse(uri)).addOnSuccessListener(o ->
                source.trySetResult((UserPostModel) o.LinkToObject())
            ).addOnFailureListener(source::trySetException);
            return source.getTask();
        });
    }

    @Override
    public Task<UserPostModel> getUserPost(String uid) {
        return repository.fetchByUid("singleFeedRequest", "Posts",
                uid, UserPostModel.class);
    }

    @Override
    public Task<Void> updateFieldValue(String entityId, String uid, String requestKey) {
        // All arguments are ignored, and nothing is written.
        return BaseRepository.completedTask(null);
    }

    /**
     * Takes the key string (index 0) and the value string (index 1) returned by EntityCountHelper,
     * plus the image, and copies them into the given entity. It changes that entity and returns
     * it.
     */
    public static UserPostEntity fillEntity(UserPostModel model, UserPostEntity userPostEntity) {
        String[] stringList = EntityCountHelper.setKeyAndValuesToParam(model);
        userPostEntity.setMetadataKey(stringList[0]);
        userPostEntity.setMetadataValue(stringList[1]);
        userPostEntity.setImage(model.getImage());
        return userPostEntity;
    }

    /**
     * Maps a post uid to its document in Posts. createPost and removePost address posts through
     * this method.
     */
    public final DocumentReference postDocument(String uid) {
        return FirebaseFirestore.getInstance().collection("Posts").document(uid);
    }

    @Override
    public Task<List<FeedsModel>> getActivityFeeds(String uid, int offSet, boolean local,
                                                   Integer... types) {
        // Selects entries where uid is both the recipient and the userUid, newest first, capped at
        // offSet. With null or empty types, no feedType filter is added.
        Query query = FirebaseFirestore.getInstance().collection("Feeds")
                .whereEqualTo("recipient", uid)
                .whereEqualTo("userUid", uid)
                .orderBy("unixTimestamp", Query.Direction.DESCENDING)
                .limit(offSet);
        if (types != null && types.length > 0)
            query = query.whereIn("feedType", HelperMethodUtil.toArrayList(types));
        // types goes into the request key as well, so queries with different type filters use
        // different keys.
        return repository.fetchQueryList(query, "Feeds", BaseRepository.stringifyAll(
                "activityRequest", uid, types
        ), FeedsModel.class, true);
    }

    @Override
    public Task<Void> removePost(UserPostModel model) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // If the document does not exist, the returned task completes with a null result.
        model.getRef().get().addOnSuccessListener(snapshot -> {
            if (snapshot.exists()) {
                WriteBatch batch = FirebaseFirestore.getInstance().batch();
                // The post is only flagged for deletion here, not removed; getUserPosts filters on
                // this flag.
                batch.update(postDocument(model.getUid()), "mark4Deletion", true);
                // The image deletion and the flag update run in parallel. The returned task fails
                // if either of them fails.
                Tasks.whenAllSuccess(StorageTasks.delete(AppUtils.postImagePath(model)), batch.commit())
                        .addOnSuccessListener(new AllSuccessListener(source))
                        .addOnFailureListener(source::trySetException);
            } else
                source.trySetResult(null);
        }).addOnFailureListener(source::trySetException);
        return source.getTask();
    }

    @Override
    public Task<List<UserPostModel>> getUserPosts(String uid, int offset, boolean local, int orderBy) {
        // The request key is built from uid and orderBy, so calls that differ only in offset get
        // the same key.
        String requestKey = BaseRepository.stringifyAll(uid, "postRequest", orderBy);
        Query q = FirebaseFirestore.getInstance().collection("Posts");
        // With a null uid, posts of every user are queried.
        if (uid != null)
            q = q.whereEqualTo("userUid", uid);

        // Leaves out posts that removePost has flagged.
        q = q.whereEqualTo("mark4Deletion", false);
        // orderBy 2 filters by geohash range. 1 sorts by unixTimestamp. 0 keeps posts with
        // votesCount below 1000, sorted by votes. Any other value sorts by votesCount without that
        // cap.
        if (orderBy == 2) {
            // nearby posts: restrict to the geohash range stored in the current user's location
            UserModel model = UserUtils.getCurrentUserModel();
            // Both bounds must be present in the current user's location map; otherwise
            // requireNonNull throws before any query runs.
            String lowerhash = (String) Objects.requireNonNull(model.getLocation().get("lowerGeohashes"));
            String upperhash = (String) Objects.requireNonNull(model.getLocation().get("upperGeohashes"));
            String subKey = "location" + "." + "geohash";
            // Both bounds are strict, so a post whose geohash equals either bound is left out. No
            // orderBy is added on this branch.
            q = q.whereGreaterThan(subKey, lowerhash).whereLessThan(subKey, upperhash);
        } else {
            if (orderBy == 0)
                q = q.whereLessThan("votesCount", 1000);
            q = q.orderBy(orderBy == 1 ? "unixTimestamp" : "votesCount",
                    Query.Direction.DESCENDING);
        }
        // offset caps the number of returned documents and does not skip any.
        q = q.limit(offset);
        return repository.fetchQueryList(q, "Posts", requestKey,
                UserPostModel.class, true);
    }

    @Override
    public void clearCaches() {

    }
}
