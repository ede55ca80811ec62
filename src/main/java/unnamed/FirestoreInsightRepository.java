/*
 * Reads and writes insight documents in Firestore for the InsightDataSource interface, mostly in
 * the "Insights" collection and also in "Views" and "Comments". The list methods start from
 * buildInsightQuery, add their own filters and ordering, and pass the query to the injected
 * InsightRepository together with a request hash built by BaseRepository.stringifyAll, which is
 * where fetching and caching happen. saveInsight runs in a fixed order: it uploads local media,
 * rewrites the model's URLs, updates the topic cache and then commits one write batch.
 * getSuggestedInsights and getInsightsByComment chain several Firestore reads and combine their
 * results. cacheList and clearCache store and clear nothing here.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.insight.local.TopicsEntity;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.view.remote.UserViewsModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirestoreInsightRepository implements InsightDataSource {

  /**
   * Every fetch and document reference in this class goes through this repository. It is set once
   * by the constructor but is public and not final.
   */
  public InsightRepository dataSource;

  public FirestoreInsightRepository(InsightRepository repository) {
        dataSource = repository;
  }

    /**
     * Builds the base filters shared by most insight lists: mark4Deletion false, publish equal to
     * publishedOnly, online equal to the argument, and userUid only when it is non-null. Because
     * publish is matched by equality, passing false returns only unpublished insights, not all of
     * them. The limit is applied last, and callers may still add orderBy and further filters
     * afterwards.
     */
    public final Query buildInsightQuery(
            int limit, String userUid, boolean online, boolean publishedOnly, String... categories) {

            Query query = FirebaseFirestore.getInstance().collection("Insights");
            query = query.whereEqualTo("mark4Deletion", false);
            query = query.whereEqualTo("publish", publishedOnly);
            query = query.whereEqualTo(Constant.Online, online);
            if (userUid != null) {
                query = query.whereEqualTo("userUid", userUid);
            }
            // Null entries are dropped before the in-filter is built. For example, {"art", null,
            // "tech"} becomes whereIn("category", [art, tech]). A null array, an empty array or an
            // array of only nulls adds no category filter, so in those cases every category
            // matches.
            if (categories != null) {
                ArrayList<String> categoryQueries = new ArrayList<>();
                for(int i = 0, count = categories.length; i < count; ++i) {
                    String category = categories[i];
                    if (category != null) {
                        categoryQueries.add(category);
                    }
                }
                // The in-filter is added only when at least one category is left, because
                // Firestore does not accept an empty list in a whereIn filter.
                if (!categoryQueries.isEmpty()) {
                    query = query.whereIn("category", categoryQueries);
                }
            }
            return query.limit(limit);
        }
  
    /**
     * Returns published, online insights flagged as trending, newest first. The request hash is
     * built from the "trendingInsightRequest" prefix, the userUid and the categories, and
     * shouldCache is set to true.
     */
    @Override
    public Task<List<TopicsModel>> getTrendingInsights(
            int limit, String[] categories, String userUid, boolean onlineOnly) {

    String requestHash;
    Query query;
    requestHash =
    BaseRepository.stringifyAll("trendingInsightRequest", userUid, categories);
    query =
       buildInsightQuery(limit, userUid, /* online = */ true, /* published = */ true, categories);
    query = query.whereEqualTo("trending", true);
    query = query.orderBy("unixTimestamp", Query.Direction.DESCENDING);
        return dataSource.fetchQueryList(
                /* query= */         query,
                /* collectionPath= */ "Insights",
                /* requestHash= */    requestHash,
                /* type= */           TopicsModel.class,
                /* shouldCache= */    true);
        }
  

    /**
     * Returns published, online insights that are not monetized and whose monetizationMode is
     * FREE, ordered by votesCount from highest to lowest.
     */
    @Override
    public Task<List<TopicsModel>> getFreeInsights(
            int limit, String[] categories, String userUid, boolean onlineOnly) {

    String requestHash;
    Query query;
    requestHash =
    BaseRepository.stringifyAll("freeInsightRequest", userUid, categories);
    query =
       buildInsightQuery(limit, userUid, /* online = */ true, /* published = */ true, categories);
    query = query.whereEqualTo("monetized", false);
    query = query.whereEqualTo("monetizationMode", BaseFirestoreModel.FREE);
    query = query.orderBy("votesCount", Query.Direction.DESCENDING);
        return dataSource.fetchQueryList(
                /* query= */         query,
                /* collectionPath= */ "Insights",
                /* requestHash= */    requestHash,
                /* type= */           TopicsModel.class,
                /* shouldCache= */    true);
        }
  

    /**
     * Same as getFreeInsights, except that it requires monetized true and monetizationMode UNLOCK.
     */
    @Override
    public Task<List<TopicsModel>> getPaidInsights(
            int limit, String[] categories, String userUid, boolean onlineOnly) {

    String requestHash;
    Query query;
    requestHash =
    BaseRepository.stringifyAll("paidInsightRequest", userUid, categories);
    query =
       buildInsightQuery(limit, userUid, /* online = */ true, /* published = */ true, categories);
    query = query.whereEqualTo("monetized", true);
    query = query.whereEqualTo("monetizationMode", BaseFirestoreModel.UNLOCK);
    query = query.orderBy("votesCount", Query.Direction.DESCENDING);
        return dataSource.fetchQueryList(
                /* query= */         query,
                /* collectionPath= */ "Insights",
                /* requestHash= */    requestHash,
                /* type= */           TopicsModel.class,
                /* shouldCache= */    true);
        }
  

    /**
     * Returns an already completed task and stores nothing.
     */
    @Override
    public Task<Void> cacheList(List<TopicsModel> insights) {
        return BaseRepository.completedTask(null);
  }

  /**
   * Does nothing; clearing the cache has no effect here.
   */
  @Override
    public void clearCache() {
  }

  /**
   * Loads one insight by its document id through dataSource, using the "singleInsightRequest"
   * prefix for the request.
   */
  @Override
    public Task<TopicsModel> getInsight(String insightId) {
        return dataSource.fetchByUid(
                "singleInsightRequest", /* entryPath= */ "Insights", insightId, TopicsModel.class);
  }

  /**
   * Parses the share link, resolves it through ShareLinkRepository and casts the linked object to
   * TopicsModel. The completion source turns the success and failure listeners into the single
   * Task that is returned.
   */
  @Override
    public Task<TopicsModel> getLinkedInsight(String shareLink) {

    // Starting from a task that has already completed moves the resolving into a continuation.
    // With no executor given, that continuation runs on the main thread.
    return Tasks.forResult(null).continueWithTask(task -> {
    TaskCompletionSource<TopicsModel> completer = new TaskCompletionSource<>();
            ShareLinkRepository.getInstance()
    .resolveUri(Uri.parse(shareLink))
    .addOnSuccessListener(linkRef -> completer.trySetResult((TopicsModel) linkRef.LinkToObject()))
                .addOnFailureListener(completer::trySetException);
  return completer.getTask();
    });
  }

  @Override
    public Task<Void> saveInsight(TopicsModel insightModel) {

        TopicsEntity cachedInsight =
    AppContainer.getInstance().getTopicCacheManager()
    .getCacheData(insightModel.getUid());
    // Uploads local media first, then writes the insight document.
    return Tasks.forResult(null).continueWithTask(ignored -> Tasks.forResult(null).continueWithTask(ignoredInner -> {
    // Collects one upload task per local file. Each task yields a map holding the old URI under
    // Constant.OldUrl and the new URI under Constant.NewUrl.
    List<Task<Map<String, Object>>> tasks =
        new ArrayList<>();
    ContentTagParser parser =
     ContentTagParser.INSTANCE;
                        // Completes with the model once its URLs have been rewritten, or at once
                        // if there was nothing to upload. The write step after it reads the model
                        // from this task.
                        TaskCompletionSource<TopicsModel> insightTask =
                                new TaskCompletionSource<>();

                        for(ContentTagParser.ContentMedia media : parser.parseMediaItems(insightModel.getContent())) {
                            // Only media of type 1 are uploaded, and only when the URL contains
                            // "content" or "file" and is not an http(s) URL, which is taken to mean
                            // a local source rather than a remote one.
                            if(media.mediaType == 1) {
                                if(BindingAdapters.isLocalSource(media.url)) {
                                    // Inline images are stored under
                                    // Users/<userUid>/Insights/<insightUid>/medias/images/<media.id>.png.
                                    // Each media id gets its own file, so the paths of two items
                                    // in the same insight differ only when their ids differ.
                                    tasks.add(BindingAdapters.uploadFile(
                                            Uri.parse(media.url),
          /* destinationFile= */ StringUtils2.builder("Users/")
                                                    .append(insightModel.getUserUid())
                                                    .append("/Insights/")
                                                    .append(insightModel.getUid())
                                                    .append("/medias/images/")
                                                    .append(media.id)
                                                    .append(".png")
                                                    .toString(),
          /* id= */ media));
                                }
                            }
                        }
                        // A local title image is uploaded to a fixed path,
                        // medias/graphics/titleImage.png. It passes a null id because it does not
                        // come from the parsed content.
                        if(insightModel.getTitleImage() != null) {
                            if(BindingAdapters.isLocalSource(insightModel.getTitleImage())) {
                                tasks.add(BindingAdapters.uploadFile(
                                Uri.parse(insightModel.getTitleImage()),
                                /* destinationFile= */ StringUtils2.builder("Users/")
                                        .append(insightModel.getUserUid())
                                        .append("/Insights/")
                                        .append(insightModel.getUid())
                                        .append("/medias/graphics/titleImage.png")
                                        .toString(),
                                /* id= */ null));
                            }
                        }
                        // The image is not uploaded again when it equals the title image. The
                        // single title upload returns an old URI that matches both fields, so the
                        // loop below gives both fields the same new URL.
                        if(insightModel.getImage() != null &&
                                !insightModel.getImage().equals(insightModel.getTitleImage())) {
                            if(BindingAdapters.isLocalSource(insightModel.getImage())) {
                                tasks.add(BindingAdapters.uploadFile(
                                Uri.parse(insightModel.getImage()),
                                /* destinationFile= */ StringUtils2.builder("Users/")
                                        .append(insightModel.getUserUid())
                                        .append("/Insights/")
                                        .append(insightModel.getUid())
                                        .append("/medias/graphics/graphic.png")
                                        .toString(),
                                /* id= */ null));
                            }
                        }
                        // whenAllSuccess fails as soon as any upload fails. insightTask then fails
                        // too, and the write step never runs.
                        if(!tasks.isEmpty()) {
                            Tasks.<Map<String, Object>>whenAllSuccess(tasks)
                                    .addOnSuccessListener(
                                            uploadedUrlInfoList -> {
                                                String newContent = insightModel.getContent();
                                                // Goes through every upload result. A result is
                                                // applied only when both its old and new URIs are
                                                // present.
                                                for(Map<String, Object> cacheUpdaterInfo: uploadedUrlInfoList) {
                  Uri oldUri = (Uri)
    cacheUpdaterInfo.get(Constant.OldUrl);
                  Uri newUri = (Uri)
    cacheUpdaterInfo.get(Constant.NewUrl);
                                                    if(oldUri != null && newUri != null) {
                                                        String oUri = oldUri.toString();
                                                        String nUri = newUri.toString();
                                                        if(insightModel.getTitleImage() != null &&
                                                                insightModel.getTitleImage().equals(oUri)) {
                                                            insightModel.setTitleImage(nUri);
                                                        }
                                                        if(newContent != null && newContent.contains(oUri)) {
                                                            newContent = newContent.replace(oUri, nUri);
                                                        }
                                                        // The title image and the image are each compared
                                                        // with the old URI separately. One result can
                                                        // therefore update both fields, as happens when they
                                                        // pointed to the same local file.
                                                        if(!TextUtils.isEmpty(insightModel.getImage()) && insightModel.getImage().equals(oUri)) {
                                                            insightModel.setImage(nUri);
                                                        }
                                                    }
                                                }

                                                insightModel.setContent(newContent);
                                                // The topic cache receives the rewritten model
                                                // before the Firestore write is tried, so the cache
                                                // holds the new URLs even if the commit fails later.
                                                AppContainer.getInstance()
                                                        .getTopicCacheManager()
                                                        .updateValue(insightModel.getUid(),
          /* updater= */ new TopicCacheUpdater(insightModel));
                                                insightTask.trySetResult(insightModel);
                                            })
                                    .addOnFailureListener(insightTask::trySetException);

                        }else{
                            // With nothing to upload, the model is passed on unchanged.
                            insightTask.trySetResult(insightModel);
                        }
    return insightTask.getTask();
    })).continueWithTask(task -> {
    Task<Void> saveTask;
                    // If the upload step failed, getResult throws, and the task returned by this
                    // continuation fails with that error.
                    TopicsModel m = task.getResult();
   Preconditions.checkNotNull(m);
    // New content is written with set, which replaces the whole document with a Topic copy of the
    // model. Existing content is changed field by field with update, so fields this method does
    // not list keep their stored values.
    if (m.isNewContent()) {
                        WriteBatch firestoreWriteBatch = FirebaseFirestore.getInstance().batch();
                        TopicsModel.Topic recentModel = new TopicsModel.Topic();
                        recentModel.copy(m);
                        DocumentReference docRef = insightRef(m.getUid());
                        firestoreWriteBatch.set(
          /* documentReference= */ docRef, /* model= */ recentModel);
                        saveTask = firestoreWriteBatch.commit();
                    } else {

    // Compares the publish state from the cache entry read at the start with the model's new
    // state. A null cache entry would throw here.
    boolean wasPublished =
     cachedInsight.isPublish();
                        WriteBatch firestoreWriteBatch = FirebaseFirestore.getInstance().batch();
                        // Only on the change from unpublished to published is unixTimestamp set to
                        // the current time in seconds. Lists sorted by unixTimestamp in descending
                        // order then show the insight as the newest.
                        if(m.isPublish() && !wasPublished) {
      DocumentReference docRef = insightRef(m.getUid());
                            firestoreWriteBatch.update(docRef,
                                    "unixTimestamp",
                                    DateUtils.unixSeconds());
                            docRef = insightRef(m.getUid());
                            firestoreWriteBatch.update(docRef,
                                    "publishDate",
                                    DateUtils.currentDate());
                        }
    // Each update asks dataSource for the same document reference again. An update fails when the
    // document does not exist, and because a batch commits as a whole, none of the updates are
    // then applied.
    DocumentReference docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "image",
                                m.getImage());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "titleImage",
                                m.getTitleImage());
                        docRef = insightRef(m.getUid());
                        // The dotted path updates only the titleImageWidth key inside the metadata
                        // map and leaves its other keys as they are. getMetadata() must not return
                        // null.
                        firestoreWriteBatch.update(docRef,
                                "metadata".concat(".").concat("titleImageWidth"),
                                m.getMetadata().get("titleImageWidth"));
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "metadata".concat(".").concat("titleImageHeight"),
                                m.getMetadata().get("titleImageHeight"));
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "largeImage",
                                m.isLargeImage());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "category",
                                m.getCategory());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "creatorsOnly",
                                m.isCreatorsOnly());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "pbcEnabled",
                                m.isPbcEnabled());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "content",
                                m.getContent());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "description",
                                m.getDescription());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "title",
                                m.getTitle());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "tags",
                                m.getTags());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "username",
                                m.getUsername());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "contentWordCount",
                                m.getContentWordCount());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "enableComment",
                                m.isEnableComment());
                        docRef = insightRef(m.getUid());
                        // Constant.Online is the same field that buildInsightQuery filters on, so
                        // this value decides whether the insight shows up in online lists.
                        firestoreWriteBatch.update(docRef,
                                Constant.Online,
                                m.isOnline());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                Constant.AdultContent,
                                m.isAdultContent());
                        docRef = insightRef(m.getUid());
                        // publish is the field that buildInsightQuery matches against
                        // publishedOnly.
                        firestoreWriteBatch.update(docRef,
                                "publish",
                                m.isPublish());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "updateAt",
                                m.getUpdateAt());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "contentUpdateAt",
                                m.getContentUpdateAt());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                "publishDate",
                                m.getPublishDate());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                Constant.MinRead,
                                m.getMinRead());
                        docRef = insightRef(m.getUid());
                        firestoreWriteBatch.update(docRef,
                                Constant.Narrator,
                                m.getNarrator());
                        // The commit applies either all the queued updates or none of them.
                        saveTask = firestoreWriteBatch.commit();
                    }

                    return saveTask;
    });
  }

  @Override
    public Task<Void> deleteInsight(TopicsModel insightModel) {
        // Completes after the batch commits, so a failed commit is reported.
        TaskCompletionSource<Void> ts4Delete = new TaskCompletionSource<>();
        // Reads the document first, through the model's own reference. If the document no longer
        // exists, the returned task succeeds without writing anything.
        insightModel.getRef()
    .get()
                .addOnSuccessListener(documentSnapshot -> {
                    if(documentSnapshot.exists()) {

                        WriteBatch firestoreWriteBatch = FirebaseFirestore.getInstance().batch();

                        // Unpublished insights are deleted; published ones are only flagged.
                        if(!insightModel.isPublish()) {
                            firestoreWriteBatch.delete(insightModel.getRef());
                        }else{
      
    // Published insights keep their document and get mark4Deletion set to true. Since
    // buildInsightQuery requires mark4Deletion to be false, they then drop out of every list built
    // from it.
    DocumentReference docRef =
       dataSource.getFirestoreDoc(
      "Insights", insightModel.getUid());
                            firestoreWriteBatch.update(
           /* documentReference= */ docRef,
                             /* property= */ "mark4Deletion",
                             /* value= */ true);

                        }

                        // The result is completed only in the commit listeners, so the caller sees
                        // whether the commit failed.
                        firestoreWriteBatch.commit()
                                .addOnSuccessListener(v -> ts4Delete.trySetResult(null))
                                .addOnFailureListener(ts4Delete::trySetException);
                    } else ts4Delete.trySetResult(null);
                })
                .addOnFailureListener(ts4Delete::trySetException);
        return ts4Delete.getTask();
  }

  /**
   * Reads the user's entries in "Views" for insights that have readList set, newest first. The
   * request hash is keyed on the userUid only.
   */
  @Override
    public Task<List<UserViewsModel>> getUserViews(int limit, String userUid, boolean onlineOnly) {
        String requestHash =
                BaseRepository.stringifyAll("viewedInsightRequest", userUid);
    Query query = FirebaseFirestore.getInstance().collection("Views");
    query = query.whereEqualTo("userUid", userUid);
    query = query.whereEqualTo("contentSource", "Insights");
    query = query.whereEqualTo("readList", true);
    query = query.orderBy("unixTimestamp", Query.Direction.DESCENDING);
    query = query.limit(limit);
    Query readListQuery = query;
    return dataSource.fetchQueryList(
    /* query= */         readListQuery,
    /* collectionPath= */ "Views",
    /* requestHash= */    requestHash,
    /* elementType= */   UserViewsModel.class,
    /* shouldCache= */    true);
    }

    /**
     * Returns published, online insights that are monetized and whose monetizationMode is
     * SUBSCRIBER_ONLY, ordered by votesCount from highest to lowest.
     */
    @Override
    public Task<List<TopicsModel>> getPremiumInsights(
            int limit, String[] categories, String userUid, boolean onlineOnly) {

    String requestHash;
    Query query;
    requestHash =
            BaseRepository.stringifyAll("premiumInsightRequest", userUid, categories);
    query =
            buildInsightQuery(limit, userUid, true, true, categories);
    query = query.whereEqualTo("monetizationMode", BaseFirestoreModel.SUBSCRIBER_ONLY);
    query = query.whereEqualTo("monetized", true);
    query = query.orderBy("votesCount", Query.Direction.DESCENDING);
        return dataSource.fetchQueryList(
                /*query= */         query,
                /*collectionPath= */ "Insights",
                /*requestHash= */    requestHash,
                /*type= */           TopicsModel.class,
                /*shouldCache= */    true);
        }

    /**
     * Copies three fields onto the given entity and returns that same object. The topic's image is
     * stored in the entity's imagePreview field.
     */
    public static TopicsEntity copyToEntity(TopicsModel topic, TopicsEntity entity) {

        entity.setTitleImage(topic.getTitleImage());
        entity.setImagePreview(topic.getImage());
        entity.setContent(topic.getContent());

        return entity;
    }

  /**
   * Every batch write in this class resolves its document through this method, under the
   * "Insights" path of dataSource.
   */
  public final DocumentReference insightRef(String insightUid) {
        return dataSource.getFirestoreDoc("Insights", insightUid);
  }

    /**
     * Passes publishedOnly through to buildInsightQuery, so false returns only unpublished
     * insights. The request hash also includes publishedOnly, so the published and unpublished
     * lists get different keys.
     */
    @Override
    public Task<List<TopicsModel>> getRecentInsightsSorted(
            int limit,
            String[] categories,
            String userUid,
            boolean onlineOnly,
            boolean publishedOnly) {

        String requestHash =
                BaseRepository.stringifyAll(
                        "recentInsightRequest2",
                        userUid,
                        publishedOnly,
                        categories);
    Query query = buildInsightQuery(limit, userUid, true, publishedOnly, categories);
    query = query.orderBy("unixTimestamp", Query.Direction.DESCENDING);
        return dataSource.fetchQueryList(query, "Insights", requestHash, TopicsModel.class, true);
    }

  /**
   * Passes the single category to buildInsightQuery's varargs, which wraps it in a one-element
   * array. A null category becomes an array holding one null, which is then dropped, so no
   * category filter is applied.
   */
  @Override
  public Task<List<TopicsModel>> getRecentInsights(
      int limit, String category, String userUid, boolean onlineOnly, boolean online,
      boolean publish) {

    String requestHash =
    BaseRepository.stringifyAll(
    "recentInsightRequest", userUid, publish, String.valueOf(online), category);

    Query query = buildInsightQuery(limit, userUid, online, publish, category);
    query = query.orderBy("unixTimestamp", Query.Direction.DESCENDING);

    return dataSource.fetchQueryList(query, "Insights", requestHash, TopicsModel.class, true);
  }

    @Override
    public Task<List<TopicsModel>> getRelatedInsights(
            int limit, boolean onlineOnly, String userUid, String category, List<String> tags) {

        String requestHash =
                BaseRepository.stringifyAll(
                        "relatedInsightRequest",
                        userUid,
                        category,
                        tags);
        // The empty array adds no whereIn filter. The category is then matched by equality, and
        // tags by array-contains-any, so an insight matches when it shares at least one tag.
        Query query = buildInsightQuery(limit, userUid, true, true, new String[0]);
        query = query.whereEqualTo("category", category);
        query = query.whereArrayContainsAny("tags", tags);
    query = query.orderBy("unixTimestamp", Query.Direction.DESCENDING);

        return dataSource.fetchQueryList(query, "Insights", requestHash, TopicsModel.class, true);
    }

    /**
     * Published, online insights ordered only by votesCount, highest first, with no monetization
     * filter.
     */
    @Override
    public Task<List<TopicsModel>> getPopularInsights(
            int limit, String[] categories, String userUid, boolean onlineOnly) {

        String requestHash =
                BaseRepository.stringifyAll("popularInsightRequest", userUid, categories);
    Query query =
       buildInsightQuery(limit, userUid, /* online= */ true, /* published= */ true, categories);
    query = query.orderBy("votesCount", Query.Direction.DESCENDING);
        return dataSource.fetchQueryList(
                /* query= */          query,
                /* collectionPath= */ "Insights",
                /* requestHash= */    requestHash,
                /* type= */           TopicsModel.class,
                /* shouldCache= */    true);
        }

    /**
     * Builds suggestions in four steps. It reads up to limit habit documents of the current user,
     * highest frequency first. For each document it fetches one recent insight, using the document
     * id as the userUid. It then merges and sorts those insights, and finally keeps only the ones
     * ViewTracker.filterUnviewed lets through.
     */
    @Override
    public Task<List<TopicsModel>> getSuggestedInsights(int limit) {

    return Tasks.forResult(null).continueWithTask(task ->
       FirebaseFirestore.getInstance().collection(UserUtils.habitsPath(Erudire.getCurrentUserId()))
                        .orderBy("frequency", Query.Direction.DESCENDING)
                        .limit(limit)
                        .get()
    ).continueWithTask(task -> {
    List<Task<List<TopicsModel>>> allTasks = new ArrayList<>();
    // If the habits query failed, getResult throws here, and the whole chain fails.
    QuerySnapshot snapshot =
       task.getResult();

                        for(DocumentSnapshot doc : snapshot.getDocuments()) {
    // The habits map is read as category names mapped to Long counts.
    Map<String, Long> habits =
       (Map<String, Long>)
                                    doc.get(Constant.Habits);
                            // When a habit document has no habits, the request goes out without a
                            // category, which means the user's most recent insight in any
                            // category.
                            if(habits != null && (!habits.isEmpty())) {
    String topHabit =   UserUtils.getTopCategory(habits, "Insights");
                                allTasks.add(getRecentInsights(
       1, topHabit, doc.getId(), false,
                                        /*online=*/ true, /*published=*/ true));
                            }else{
        allTasks.add(getRecentInsights(
       1, null, doc.getId(), false,
       /*online=*/ true, /*published=*/ true));
                            }
                        }

    // whenAllSuccess fails if any single request fails. Its results come in the same order as
    // allTasks.
    return Tasks.<List<TopicsModel>>whenAllSuccess(allTasks);
                }).continueWithTask(task -> {
                    TaskCompletionSource<List<TopicsModel>> ts4Insight = new TaskCompletionSource<>();
                    List<List<TopicsModel>> taskResults = task.getResult();
                    List<TopicsModel> insightList = new ArrayList<>();
                    // Lists that came back null are skipped. Null elements inside the lists are
                    // removed in the next loop, and all remaining insights are marked as
                    // suggested.
                    for(List<TopicsModel> results : taskResults) {
                        if(results == null) continue;
                        insightList.addAll(results);
                    }
  for (Iterator it = insightList.iterator();
     it.hasNext(); ) {
       TopicsModel insight =
       (TopicsModel)it.next();
      if (insight == null) {
                            it.remove();
                        } else {
        insight.setSuggested(true);
                        }
                    }

                    // Newest first.
                    Collections.sort(insightList, (mod1, mod2) -> {
      // mod2 is compared with mod1, which gives descending order. For example, timestamps 100 and
      // 200 are sorted as 200, then 100.
      Long firstTimestamp = mod1.getUnixTimestamp();
      return (Long.valueOf(mod2.getUnixTimestamp())).compareTo(firstTimestamp);

                    });

                    ts4Insight.trySetResult(insightList);

                    return ts4Insight.getTask();
                }).continueWithTask(task -> {
                    // The sorted list is passed on, and the result is whatever filterUnviewed
                    // returns for it.
                    return ViewTracker.filterUnviewed(task.getResult());
    });
  }

    /**
     * Finds the insights the user has commented on. It queries "Comments" for the user's own first
     * comments on insights where contextOwner is false, newest first, and then loads each insight
     * named by a comment's contextUid.
     */
    @Override
    public Task<List<TopicsModel>> getInsightsByComment(
            int limit, String userUid, boolean onlineOnly, String category) {
    return Tasks.forResult(null)
                .continueWithTask(task -> {
      Query query =
       FirebaseFirestore.getInstance().collection("Comments");
      query = query.whereEqualTo("contentSource", "Insights");
      query = query.whereEqualTo("mark4Deletion", false);
                    query = query.whereEqualTo("firstComment", true);
      query = query.whereEqualTo("userUid", userUid);
      query = query.whereEqualTo("contextOwner", false);
      query = query.orderBy("unixTimestamp", Query.Direction.DESCENDING);
      query = query.limit(limit);

                    // When a category is given, it is matched against the category stored in the
                    // comment's metadata, not in the insight itself.
                    if(category != null) {
      query =
       query.whereEqualTo("metadata".concat(".").concat("category"), category);
                    }

      // fetchQueryCursor returns the raw DocumentSnapshots, because each comment is needed only
      // for its contextUid and its previewing flag.
      return dataSource.fetchQueryCursor(
       query, "Comments", BaseRepository.stringifyAll("insightByCommentRequest", userUid, category), true);
  }).continueWithTask(task -> {
      TaskCompletionSource<List<TopicsModel>> ts4Insight =
          new TaskCompletionSource<>();
                    List<DocumentSnapshot> snapshots = task.getResult();
                    if(snapshots != null && (!snapshots.isEmpty())) {
                        List<Task<TopicsModel>> tasks = new ArrayList<>();
                        for(DocumentSnapshot snapshot : snapshots) {
                            String contextUid = snapshot.getString("contextUid");
                            Boolean previewing =
                                    snapshot.getBoolean(
                                            "metadata".concat(".").concat(
                                                    "previewing"));
                            // Comments whose metadata.previewing is true are skipped. A missing
                            // flag counts as not previewing.
                            if(previewing != null && previewing) {
                                continue;
                            }

                            if(contextUid != null) {
        tasks.add(
       dataSource.fetchByUid(
      "singleInsightRequest", "Insights", contextUid, TopicsModel.class));
                            }
                        }

                        // If every comment was skipped, tasks is empty, and whenAllSuccess
                        // completes with an empty list. If any single fetch fails, the whole
                        // result fails.
                        return Tasks.<TopicsModel>whenAllSuccess(tasks);
                    }

                    // A null or empty result from the comments query gives an empty list instead
                    // of a failure.
                    ts4Insight = new TaskCompletionSource<>();
                    ts4Insight.trySetResult(new ArrayList<>());

                    return ts4Insight.getTask();
                });
        }

    /**
     * Returns the next insights by the same author in the same category, published and online,
     * whose unixTimestamp is later than the current one's, earliest first. For example, if current
     * is at 1000, the results start at the first timestamp above 1000.
     */
    @Override
    public Task<List<TopicsModel>> getUpcomingInsights(int limit, TopicsModel current) {
    return Tasks.forResult(null)
    .continueWithTask(task -> {
      Query
     query = buildInsightQuery(
    /* limit= */ limit,
                        /* userUid= */        current.getUserUid(),
                        /* onlineOnly= */     true,
                        /* publishedOnly= */  true,
    /* categories= */ current.getCategory());
     query = query.whereGreaterThan(
    "unixTimestamp", current.getUnixTimestamp());
     query = query.orderBy("unixTimestamp", Query.Direction.ASCENDING);
        // Runs the query directly instead of going through dataSource, so no request hash is built
        // and shouldCache is not used.
        return query.get();
      })
        .continueWithTask(task -> {

      TaskCompletionSource<List<TopicsModel>>
      ts4Insight = new TaskCompletionSource<>();

                    QuerySnapshot snapshot = task.getResult();

                    // A null snapshot gives an empty list. Otherwise every document is mapped to
                    // TopicsModel in query order.
                    if(snapshot == null) {
                        ts4Insight.trySetResult(new ArrayList<>());
                        return ts4Insight.getTask();
                    }

                    ts4Insight.trySetResult(snapshot.toObjects(TopicsModel.class));
                    return ts4Insight.getTask();
                });
  }

  /**
   * Passes this repository to EntryRemover.removeEntry along with the content source and uid, and
   * returns that call's task.
   */
  @Override
  public Task<Void> removeInsight(String contentSource, String contentUid) {
        return EntryRemover.removeEntry(this, contentSource, contentUid);
  }

  @Override
  public Task<Void> saveRequestResult(String contentSource, String contentUid, String[] keys,
      String path, boolean increase, boolean commit) {
        // Passes every argument unchanged, together with this repository, to
        // EntryRemover.updateEntry.
        return EntryRemover.updateEntry(
                this, contentSource, contentUid, keys, path, increase, commit);
  }
}
