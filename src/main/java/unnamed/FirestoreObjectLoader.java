/*
 * Loads a batch of model objects from a JSON array of ids on a background executor and hands the
 * non-null results to the callback, which must be a SearchListener. For each id it picks a loader
 * by collection name. The four known collections go to repositories that are created lazily and
 * kept on this instance for later calls. Any other name reads a local cache and Firestore
 * directly. All per-id tasks are awaited together, so one failing load fails the whole batch,
 * while missing or deletion-marked documents only drop out of the result.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirestoreObjectLoader
{
	public String collectionName;
	public Class<? extends BaseFirestoreModel> modelClass;
	public Erudire app;
	public DiscussionRepository questionFetcher;
	public InsightRepository insightsFetcher;
	public PublicationRepository userFetcher;
	public BooksRepositoryImpl bookFetcher;
	public LoadCallback callback;

	public FirestoreObjectLoader(Erudire app, String collectionName,
								 Class<? extends BaseFirestoreModel> modelClass, LoadCallback callback)
	{
		this.app = app;
		this.collectionName = collectionName;
		this.modelClass = modelClass;
		this.callback = callback;
	}

	public Task<List<? extends BaseFirestoreModel>> fetchObjects(JSONArray objectIds)
	{
		// Runs on the helper executor because Tasks.await below blocks its thread, which must not
		// be the main thread.
		return Tasks.call(HelperMethodUtil.getExecutor(), () ->
		{
			var taskList = new ArrayList<Task<?>>(objectIds.length());
			for (int i = 0, j = objectIds.length(); i < j; i++)
			{
				final JSONObject jsonObject = objectIds.getJSONObject(i);
				// Each element must be an object with a string objectID, otherwise a JSONException
				// fails the returned task.
				final String objectId = jsonObject.getString("objectID");
				final Task<?> objectLoadTask;
				switch (collectionName)
				{
					case "Insights": {
						if (insightsFetcher == null) insightsFetcher = new InsightRepository(app);
						objectLoadTask = insightsFetcher.getInsight(objectId);
						break;
					}
					case "DiscussionQA": {
						if (questionFetcher == null) questionFetcher = DiscussionRepository.getInstance();
						objectLoadTask = questionFetcher.getQuestionById(objectId);
						break;
					}
					case "Users": {
						if (userFetcher == null) userFetcher = PublicationRepository.getInstance();
						objectLoadTask = userFetcher.fetchUserByUid(objectId);
						break;
					}
					case "Books": {
						if (bookFetcher == null) bookFetcher = BooksRepositoryImpl.create();
						objectLoadTask = bookFetcher.getSingleBook(objectId);
						break;
					}
					default: {
						objectLoadTask = Tasks.forResult(null)
								.continueWithTask(task -> {
									// The source completes at most once, so a fresh cache hit set
									// below wins and the later Firestore result is ignored.
									final TaskCompletionSource<BaseFirestoreModel> source = new TaskCompletionSource<>();
									CacheEntity cacheEntity = null;
									// first check for local cache
									switch (((SearchListener)callback).owner.getCollectionName())
									{
										case "Users":
										{
											cacheEntity = AppContainer.getInstance().getUserCacheManger().getCacheData(objectId);
											break;
										}
										case "Insights":
										{
											cacheEntity = AppContainer.getInstance().getTopicCacheManager().getCacheData(objectId);
											break;
										}
										case "DiscussionQA":
										{
											cacheEntity = AppContainer.getInstance().getQuestionCacheManger().getCacheData(objectId);
											break;
										}
										case "Books":
										{
											cacheEntity = AppContainer.getInstance().getBooksCacheManager().getCacheData(objectId);
											break;
										}
										default:
										{
											break;
										}
									}
									// get data if cache's max date allows
									if (cacheEntity != null && DateUtils.getInstanceAt(cacheEntity.getCacheDate()).minutesSince() <= 120)
									{
										// A cache entry counts only if it is at most 120 minutes
										// old: one cached 90 minutes ago is used, while one cached
										// 150 minutes ago is skipped and Firestore supplies the
										// result.
										source.trySetResult((BaseFirestoreModel) cacheEntity.convertToModel(cacheEntity));
									}
									// always fetch from Firestore too; a result already set from the cache is kept
									FirebaseFirestore.getInstance()
											.collection(collectionName).document(objectId).get()
											.addOnFailureListener(source::trySetException)
											.addOnSuccessListener(snapshot ->
											{
												if (!snapshot.exists() || Boolean.TRUE.equals(snapshot.getBoolean("mark4Deletion")))
												{
													// instead of finishing the task with an error
													// resolve it successfully but with null object
													// so that rest of the read objects can continue
													source.trySetResult(null);
													return;
												}
												source.trySetResult((BaseFirestoreModel) snapshot.toObject(modelClass));
											});
									return source.getTask();
								});
					}
				}
				taskList.add(objectLoadTask);
			}
			// whenAllSuccess keeps results in the order of taskList, which follows objectIds.
			var loadTask = Tasks.<BaseFirestoreModel>whenAllSuccess(taskList);
			var objectsList = Tasks.await(loadTask);
			var list = new ArrayList<BaseFirestoreModel>(objectsList.size());
			for (var object : objectsList)
			{
				// Null results from absent or deletion-marked documents are dropped here, so three
				// ids with one deleted give a list of two.
				if (object != null) list.add(object);
			}
			((SearchListener) this.callback).onObjectsLoaded(list);
			return list;
		});
	}

	/**
	 * Declares no methods; fetchObjects casts the callback to SearchListener, so any other
	 * implementation fails with a ClassCastException.
	 */
	public interface LoadCallback<T extends CacheModel, C extends CacheEntity<T, C>>
	{
	}
}
