/*
 * A WorkManager worker that, for one slide uid, either deletes the slide or charges for and
 * commits it, then uploads each item's thumbnail and media to Firebase Storage and marks the slide
 * deployed in Firestore. Slide state lives in a shared slide cache, and each step records its
 * progress by applying an updater object to the cached entry. doWork drives the run: deleteSlide,
 * or commitOrExpire followed by uploadSlide, then finishUpload for cleanup. During an upload, a
 * cache subscription feeds onSlideChanged, which recomputes overallProgress; a Timer reads that
 * value every 300 ms to refresh a progress notification. Storage upload tasks are kept per slide
 * uid so that cancelling the slide or stopping the worker can cancel them.
 */
package com.evrovan.erudirereader.workers;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.slide.utils.SlideUtils;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ItemUploadedUpdater;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import unnamed.TrimStartedUpdater;
import unnamed.CancelledUpdater;
import io.objectbox.reactive.DataSubscription;
import unnamed.DateUtils;
import unnamed.PathResolver;
import unnamed.UploadExtras;
import unnamed.VideoTrimmedUpdater;
import unnamed.FileCopier;
import unnamed.AppLog;
import unnamed.DeletingUpdater;
import unnamed.DeletedUpdater;
import unnamed.TrimProgressListener;
import unnamed.StorageTasks;
import unnamed.TrimDoneUpdater;
import unnamed.FailedSlideUpdater;
import unnamed.NotificationBuilder;
import androidx.work.WorkRequest;
import unnamed.UserUtils;
import com.google.firebase.storage.FirebaseStorage;
import unnamed.UploadingStateUpdater;
import unnamed.ProgressNotifier;
import unnamed.StartingUpdater;
import unnamed.SlideItemUpdater;
import com.google.firebase.storage.OnProgressListener;
import unnamed.SlideUpdater;
import unnamed.AppContainer;
import com.google.firebase.storage.UploadTask;
import unnamed.SlideUpdateFunction;
import unnamed.ExpiringUpdater;
import unnamed.VideoTrimmer;
import com.google.firebase.storage.StorageReference;
import unnamed.SlideDeployUpdater;
import unnamed.SlideWorkerUpdater;
import unnamed.SlideFieldUpdater;
import unnamed.DeleteFailedUpdater;
import unnamed.ModelCache;
import unnamed.StorageDeletedUpdater;
import unnamed.CommittedUpdater;
import unnamed.BindingAdapters;
import androidx.work.Constraints;
import unnamed.AppUtils;
import unnamed.RewardService;
import androidx.work.Data;
import com.google.firebase.auth.FirebaseUser;
import unnamed.DeployedUpdater;
import unnamed.ExpiredUpdater;
import unnamed.TaskResultListener;
import unnamed.UrlMissingUpdater;
import com.google.firebase.firestore.WriteBatch;
import unnamed.UploadFlags;

public class SlideWorker extends Worker {
  /**
   * Subscription from subscribeToChange that routes cache changes to onSlideChanged; finishUpload
   * and onStopped cancel it and set it to null.
   */
  public DataSubscription  uploadTask;
  /**
   * Created lazily by getUploader; finishUpload releases its transcoder and clears the field, so a
   * later getUploader call builds a new one.
   */
  public VideoTrimmer      mediaUploader;
  /**
   * Maps slide uid to the storage UploadTasks that uploadItem started, so a cancel or stop can
   * reach every running upload of that slide.
   */
  public HashMap<String, List<UploadTask>> pendingListeners;
  public ProgressNotifier progressNotifier;
  /**
   * Average item progress from 0 to 100, written by onSlideChanged and read by the notification
   * timer task.
   */
  public int               overallProgress;
  /**
   * Fixed id for every show and dismiss call, so each timer tick replaces the same notification
   * instead of adding a new one.
   */
  public int               notificationId         = 23;
  /**
   * Set once the notification has been dismissed, so neither the timer nor finishUpload dismisses
   * it again.
   */
  public boolean           notificationDismissed;
  /**
   * Created with the worker and cancelled by finishUpload or by the deletion path; a cancelled
   * java.util.Timer rejects new schedules, so showUploadNotification can start its task only while
   * this timer is still live.
   */
  public Timer progressTimer = new Timer();

  public SlideWorker (Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  /**
   * Builds a per-item tag, e.g. position 2 of slide "abc" gives "SlideMediaUploadWorker_abc_2".
   */
  public static String makeWorkTag(int position, String slideUid) {
    return "SlideMediaUploadWorker_" + slideUid + "_" + position;
  }

  public VideoTrimmer getUploader () {
    if (mediaUploader == null)
      mediaUploader = new VideoTrimmer();
    return mediaUploader;
  }

  /**
   * Fetches the shared cache manager from AppContainer on each call rather than holding it in a
   * field.
   */
  public final ModelCache<SlideModel, SlideEntity> getSlideCache () {
    return AppContainer.getInstance().getSlideCacheManager();
  }

  public HashMap<String, List<UploadTask>> getPendingListeners () {
    if (pendingListeners == null)
      pendingListeners = new HashMap<>();
    return pendingListeners;
  }

  /**
   * Each static SlideEntity helper below edits the entity it is given, either directly or by
   * decoding its JSON item list, changing it and encoding it back, and returns that same entity.
   */
  public static SlideEntity resetState (SlideEntity entity) {
    entity.setDeployed(false);
    entity.setState(SlideModel.IDLE_STATE);
    return entity;
  }

  /**
   * Prepares a fresh commit: copies the model's due state, marks the entity committed but not
   * deployed and idle, and zeroes its timestamps and view count.
   */
  public static SlideEntity prepareEntityForCommit (SlideModel model, SlideEntity entity) {
    entity.setDeployed(false);
    entity.setDueState(model.getDueState());
    entity.setState(SlideModel.IDLE_STATE);
    entity.setCommit(true);
    entity.setExpiredTimestamp(0L);
    entity.setUnixTimestamp(0L);
    entity.setViewCount(0L);
    return entity;
  }

  /**
   * Marks the entity deployed and uploaded, storing commitTime as the unix timestamp and
   * expiringTime as the expiry.
   */
  public static SlideEntity markUploaded (long commitTime, long expiringTime, SlideEntity entity) {
    entity.setUnixTimestamp(commitTime);
    entity.setDeployed(true);
    entity.setExpiredTimestamp(expiringTime);
    entity.setState(SlideModel.UPLOADED_STATE);
    return entity;
  }

  /**
   * Clearing each item's pending session URI means uploadItem later passes null to putFile, so the
   * upload starts a new session instead of resuming the old one.
   */
  public static SlideEntity cancelEntity (SlideEntity entity) {
    List<SlideItem> items = SlideUtils.fromJson(entity.getSlideItem());
    for (SlideItem item : items) {
      item.setPendingUri(null);
    }
    entity.setSlideItem(SlideUtils.toJson(items));
    entity.setState(SlideModel.CANCELED_STATE);
    return entity;
  }

  /**
   * Turns a storage snapshot into item progress and stores the resumable session URI, so a later
   * uploadItem call can continue that session.
   */
  public static SlideEntity updateItemProgress (int index, UploadTask.TaskSnapshot snapshot, boolean video, SlideEntity entity) {
    List<SlideItem> items = SlideUtils.fromJson(entity.getSlideItem());
    SlideItem item = items.get(index);
    int progress = item.getProgress();
    // Percentage of bytes sent, computed in float; a snapshot with 0 of 0 bytes gives NaN, and
    // casting NaN to int yields 0.
    float percent = (snapshot.getBytesTransferred() / (snapshot.getTotalByteCount() * 1.0f))* 100;
    if (video) {
      progress = (int) (percent);
    }
    else {
      // Non-video items add half of the current percentage to the stored value, e.g. a stored 20
      // and a snapshot at 60% give 20 + 30 = 50.
      progress = (int) (progress + ( percent / 2.0f));
    }
    item.setProgress(progress);
    Uri pendingSession = snapshot.getUploadSessionUri();
    item.setPendingUri(pendingSession != null ? pendingSession.toString() : null);
    items.set(index, item);
    entity.setSlideItem(SlideUtils.toJson(items));
    return entity;
  }

  public static SlideEntity markVideoTrimmed (int position, String uri, SlideEntity entity) {
    List<SlideItem> items = SlideUtils.fromJson(entity.getSlideItem());
    items.get(position).setLocalTrimmedUri(uri);
    items.get(position).setVideoTrimmed(true);
    entity.setSlideItem(SlideUtils.toJson(items));
    return entity;
  }

  /**
   * The thumb flag picks which field receives the URI: the thumbnail when true, the media URI when
   * false. The uri argument must be non-null.
   */
  public static SlideEntity setItemUri (boolean thumb, int index, Uri uri, SlideEntity entity) {
    List<SlideItem> items = SlideUtils.fromJson(entity.getSlideItem());
    if (thumb)
      items.get(index).setThumbnail(uri.toString());
    else
      items.get(index).setUri(uri.toString());
    entity.setSlideItem(SlideUtils.toJson(items));
    return entity;
  }

  public static SlideEntity markThumbnailUploaded (int index, SlideEntity entity) {
    List<SlideItem> items = SlideUtils.fromJson(entity.getSlideItem());
    SlideItem item = items.get(index);
    item.setThumbnailUploaded(true);
    items.set(index, item);
    entity.setSlideItem(SlideUtils.toJson(items));
    return entity;
  }

  /**
   * Clears the pending session and the trimmed-file path along with setting the flag, so no stale
   * resume point or temp file reference stays on an uploaded item.
   */
  public static SlideEntity markItemUploaded (int index, SlideEntity entity) {
    List<SlideItem> items = SlideUtils.fromJson(entity.getSlideItem());
    SlideItem item = items.get(index);
    item.setUploaded(true);
    item.setPendingUri(null);
    item.setLocalTrimmedUri(null);
    items.set(index, item);
    entity.setSlideItem(SlideUtils.toJson(items));
    return entity;
  }

  public static SlideEntity removeItem (SlideItem slideItem, SlideEntity entity) {
    List<SlideItem> items = SlideUtils.fromJson(entity.getSlideItem());
    // List.remove(Object) drops the first element that equals slideItem according to
    // SlideItem.equals; if none matches, the list is left unchanged.
    items.remove(slideItem);
    entity.setSlideItem(SlideUtils.toJson(items));
    return entity;
  }

  /**
   * Returns true only when the item is flagged as trimmed, its trimmed URI is set and resolves to
   * a path, and a file exists at that path. uploadItem uses this to decide whether to trim again.
   */
  public final boolean isTrimmedFileReady (SlideItem item) {
    if (TextUtils.isEmpty(item.getLocalTrimmedUri()))
      return false;
    String path = PathResolver.getPath(getApplicationContext(), Uri.parse(item.getLocalTrimmedUri()));
    return item.isVideoTrimmed() && path != null && new File(path).exists();
  }

  /**
   * Clears either the thumbnail or the media upload flag at index, chosen by thumb, so that part
   * is treated as not yet uploaded.
   */
  public static SlideEntity resetItemUploadFlag (boolean thumb, int index, SlideEntity entity) {
    List<SlideItem> items = SlideUtils.fromJson(entity.getSlideItem());
    if (thumb)
      items.get(index).setThumbnailUploaded(false);
    else
      items.get(index).setUploaded(false);
    entity.setSlideItem(SlideUtils.toJson(items));
    return entity;
  }

  /**
   * Adds the task to the uid's list, creating the list on first use.
   */
  public void addListener (String uid, UploadTask task) {
    List<UploadTask> tasks = getPendingListeners().get(uid);
    if (tasks == null)
      tasks = new ArrayList<>();
    tasks.add(task);
    getPendingListeners().put(uid, tasks);
  }

  /**
   * Returns an empty list when the uid has no tasks, without storing it, so callers can loop over
   * the result without a null check.
   */
  public List<UploadTask> getListeners (String uid) {
    List<UploadTask> tasks = getPendingListeners().get(uid);
    if (tasks == null)
      tasks = new ArrayList<>();
    return tasks;
  }

  // Called on every cache change of the slide: cancels work when cancelling and recomputes the overall progress
  public final void onSlideChanged (SlideEntity entity) {
    List<SlideItem> items = SlideUtils.fromJson(entity.getSlideItem());
    // On cancel, stops every video trim not yet finished, using the item id as the trim id, which
    // is the same id uploadItem passes to trimVideo. It then cancels all uploads of the slide and
    // forgets them.
    if (entity.getState() == SlideModel.CANCELLING_STATE) {
      for (SlideItem item : items) {
        if (item.isVideo() && !item.isVideoTrimmed()) {
          VideoTrimmer trimmer = getUploader();
          String trimId = String.valueOf(item.getId());
          trimmer.transcoder.cancel(trimId);
        }
      }
      for (UploadTask pendingTask : getListeners(entity.getUid())) {
        pendingTask.cancel();
      }
      getPendingListeners().remove(entity.getUid());
    }
    // Sums item progress and subtracts 10 for each item whose thumbnail is not uploaded, clamping
    // at 0 after each step. For example, items at 60 and 30 where the second thumbnail is pending
    // give 60, then 90 - 10 = 80, so the average is 40.
    int total = 0;
    for (SlideItem item : items) {
      total = item.getProgress() + total;
      if (!item.isThumbnailUploaded()) {
        total -= 10;
        total = Math.max(total, 0);
      }
    }
    // With no items the division is 0 / 0.0f, which is NaN, and the cast to int gives 0.
    this.overallProgress = (int) (total / (items.size() * 1.0F));
  }

  /**
   * The request runs only when a network is connected. It carries the slide uid and the deletion
   * flag under the keys that doWork reads back.
   */
  public static OneTimeWorkRequest createWorkRequest (String param, boolean deletion) {
    Constraints.Builder constraintsBuilder = new Constraints.Builder();
    constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
    Constraints constraints = constraintsBuilder.build();
    WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SlideWorker.class);
    builder.addTag("SlideMediaUploadWorker");
    Map<String, Object> inputMap = new HashMap<>();
    inputMap.put("uid", param);
    inputMap.put("mark4Deletion", deletion);
    Data inputData = new Data(inputMap);
    builder.setInputData(inputData);
    builder.setConstraints(constraints);
    return (OneTimeWorkRequest) builder.build();
  }

  /**
   * Builds an ongoing progress notification that opens MainActivity with the UploadExtras flag.
   * The PendingIntent request code comes from elapsedRealtime, so separate calls are unlikely to
   * share a PendingIntent.
   */
  public final void showUploadNotification() {
    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
    intent.putExtra(UploadExtras.class.getSimpleName(), true);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    notificationDismissed = false;
    Context context = getApplicationContext();
    progressNotifier = new ProgressNotifier(context);
    final NotificationBuilder builder = new NotificationBuilder(getApplicationContext(), "Erudire Social Notifications");
    Notification notification = builder.notification;
    notification.icon = R.drawable.upload_level_list;
    notification.iconLevel = 1;
    builder.setContentTitle(getApplicationContext().getResources().getString(R.string.app_name));
    builder.setContentText("Sending Post");
    builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
    builder.color = getApplicationContext().getResources()
        .getColor(R.color.colorAccent);
    builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
    builder.contentIntent = PendingIntent.getActivity(getApplicationContext(),
        (int) SystemClock.elapsedRealtime(),
        intent, PendingIntent.FLAG_UPDATE_CURRENT);
    builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
    builder.priority = 0;
    builder.progressMax = 100;
    builder.progress = 0;
    builder.progressIndeterminate = false;
        // Runs at once and then every 300 ms until the timer is cancelled; the task stops showing
        // progress once UploadFlags.isFinished becomes true.
        progressTimer.schedule(new TimerTask() {
          public int level;

          @Override
          public void run () {
            if (!UploadFlags.isFinished) {
              int progress = overallProgress;
              {
                // Cycles the icon level through 0, 1, 2, 3 because of the post-increment below. At
                // 100% the level is pinned to 3: it is shown as 3, becomes 4, resets to 0 on the
                // next tick and is set back to 3.
                if (level >= 4)
                  level = 0;
                if (progress == 100)
                  level = 3;
              }
              Notification current = builder.notification;
              current.icon = R.drawable.upload_level_list;
              current.iconLevel = level++;
              builder.progressMax = 100;
              builder.progress = progress;
              builder.progressIndeterminate = false;
              // Keeps the ongoing flag until progress reaches 100, so the notification can be
              // swiped away only after completion.
              builder.setFlag(Notification.FLAG_ONGOING_EVENT, progress != 100);
              progressNotifier.show(notificationId, builder.build());
            }
            else {
              // After the upload finishes, dismisses the notification a single time instead of on
              // every tick.
              if (!notificationDismissed) {
                progressNotifier.dismiss(notificationId);
                notificationDismissed = true;
              }
            }
          }
        }, 0, 300);
  }

  /**
   * Shared cleanup for both the success and failure paths of doWork: stops the timer, removes the
   * notification, releases the transcoder, drops the cache subscription, and finally applies
   * CancelledUpdater to the slide's cache entry.
   */
  public final void finishUpload (String uid) {
    if (progressTimer != null) {
      progressTimer.cancel();
      progressTimer.purge();
    }
    if (progressNotifier != null) {
      progressNotifier.dismiss(notificationId);
      notificationDismissed = true;
    }
    if (mediaUploader != null)
      mediaUploader.transcoder.release();
    if (uploadTask != null)
      uploadTask.cancel();
    uploadTask = null;
    mediaUploader = null;
    getSlideCache().updateValue(uid, CancelledUpdater.INSTANCE);
  }

  /**
   * Takes its input from createWorkRequest. It needs a signed-in user and a uid, and otherwise
   * fails at once. Tasks.await blocks this worker thread, which is allowed because Worker runs
   * doWork off the main thread. Any exception thrown by an awaited task lands in the catch block,
   * which cleans up and returns failure.
   */
  @Override
  public Result doWork () {
    FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
    String uid = getInputData().getString("uid");
    boolean mark4Deletion = getInputData().getBoolean("mark4Deletion", false);
    if (firebaseUser != null && uid != null) {
      SlideModel slideModel = getSlideCache().getCacheModel(uid);
      try {
        getSlideCache().updateValue(slideModel.getUid(), StartingUpdater.INSTANCE);
        if (mark4Deletion) {
          // A deletion run shows no progress notification, so the timer is cancelled before any
          // task is scheduled on it.
          progressTimer.cancel();
          Tasks.await(deleteSlide(slideModel));
          AppLog.log();
        }
        else {
          showUploadNotification();
          // Subscribes before any upload step runs, so every cache update from the steps below
          // reaches onSlideChanged and the notification's progress.
          uploadTask = getSlideCache().subscribeToChange(uid, this :: onSlideChanged,null);
          int state = slideModel.getState();
          if (state == SlideModel.DELETE_STATE) {
            Tasks.await(deleteSlide(slideModel));
          }
          else if (commitOrExpire(slideModel).equals(Result.success())) {
            Tasks.await(uploadSlide(slideModel));
          }
          finishUpload(slideModel.getUid());
          if (state == SlideModel.DELETE_STATE)
            AppLog.log();
          else {
            AppLog.log();
          }
        }
        return Result.success();
      } catch (Exception e) {
        // Cleanup still runs on failure, so the timer, notification and subscription do not
        // outlive the failed run.
        finishUpload(slideModel.getUid());
        String errorMsg = "Slide upload failed reason " + e.getMessage();
        AppLog.log();
        return Result.failure();
      }
    }
    else {
      AppLog.log();
      return Result.failure();
    }
  }

  /**
   * Marks the cached slide as deleting, then chains the steps in order: set the Firestore state to
   * DELETING, apply StorageDeletedUpdater, delete every item, then apply DeletedUpdater, drop the
   * cache entry and delete the Firestore document. A failure at any stage skips the rest and
   * applies DeleteFailedUpdater. Continuations given no executor run on the main thread.
   */
  public final Task<Void> deleteSlide (SlideModel slideModel) {
    getSlideCache().updateValue(slideModel.getUid(), DeletingUpdater.INSTANCE);
    return Tasks.forResult(null).continueWithTask(task -> {
      WriteBatch batch = FirebaseFirestore.getInstance().batch();
      batch.update(slideModel.getRef(), Constant.State, SlideModel.DELETING_STATE);
      return batch.commit();
    }).onSuccessTask(task -> getSlideCache().updateValue(slideModel.getUid(), StorageDeletedUpdater.INSTANCE)).onSuccessTask(task -> {
      List<Task<Void>> deleteTasks = new ArrayList<>();
      List<SlideItem> itemList = slideModel.getSlideItems();
      for (int i = 0; i < itemList.size(); i++) {
        SlideItem item = itemList.get(i);
        // For a trimmed video whose URI is still a content URI, only the local file at that URI's
        // resolved path is deleted, and the item is skipped for storage deletion.
        if (SlideUtils.isContentUri(item.getUri()) && item.isVideo() && item.isVideoTrimmed()) {
          boolean status;
          String path = PathResolver.getPath(getApplicationContext(),Uri.parse(item.getUri()));
          status = VideoTrimmer.deleteFile(path);
          if (status) {
            AppLog.log();
          }
          else {
            AppLog.log();
          }
          continue;
        }
        SlideItem slideItem = slideModel.getSlideItems().get(i);
        // Copies the loop index into an effectively final variable so the lambda below can capture
        // it.
        int fIdx = i;
        Task<Void> deleteOperation = Tasks.forResult(null).continueWithTask(innerTask -> {
          TaskCompletionSource<Void> source = new TaskCompletionSource<>();
          String mediaPath = SlideUtils.getMediaPath(slideModel, fIdx);
          String thumbPath = SlideUtils.getThumbnailPath(slideModel, fIdx);
          String[] paths = new String[2];
          paths[0] = mediaPath;
          paths[1] = thumbPath;
          List<Task<?>> storageTasks = new ArrayList<>();
          for (String storagePath : paths) {
            storageTasks.add(StorageTasks.deleteFile(storagePath));
          }
          TaskCompletionSource<Void> batchSource = new TaskCompletionSource<>();
          // Both the media and the thumbnail deletions must succeed. Success is forwarded through
          // TaskResultListener, and the first failure fails batchSource; trySet ignores any later
          // result.
          Tasks.whenAllSuccess(storageTasks).addOnSuccessListener(new TaskResultListener(batchSource))
              .addOnFailureListener(batchSource :: trySetException);
          // The cache entry for each item is updated only after both of that item's storage files
          // are gone.
          batchSource.getTask().addOnSuccessListener(task3 -> {
            AppContainer.getInstance()
                .getSlideCacheManager()
                .updateValue(slideModel.getUid(), new SlideItemUpdater(slideItem));
            source.trySetResult(null);
          }).addOnFailureListener(source :: trySetException);
          return source.getTask();
        });
        deleteTasks.add(deleteOperation);
      }
      // whenAllSuccess over an empty list completes at once, so a slide with no storage items goes
      // straight to the final removal.
      return Tasks.whenAllSuccess(deleteTasks);
    }).onSuccessTask(task -> {
      // The cache entry is updated and deleted before the Firestore document delete is committed.
      getSlideCache().updateValue(slideModel.getUid(), DeletedUpdater.INSTANCE);
      getSlideCache().deleteCache(slideModel);
      WriteBatch batch = FirebaseFirestore.getInstance().batch();
      batch.delete(slideModel.getRef());
      return batch.commit();
    }).addOnFailureListener(e -> getSlideCache().updateValue(slideModel.getUid(), DeleteFailedUpdater.INSTANCE));
  }

  /**
   * Charges coins and prepares the slide before upload. An uncommitted slide is charged, marked
   * committed and written whole to Firestore. A committed slide that has expired is charged again
   * and its state, counters and timestamps are reset. A committed slide that has not expired
   * passes through free. Any exception is routed to onUploadError and gives failure.
   */
  public final Result commitOrExpire (SlideModel model) {
    try {
      if (model.isCommit()) {
        if (model.hasExpire()) {
          getSlideCache().updateValue(model.getUid(), ExpiringUpdater.INSTANCE);
            // Fetches the user's Firestore document and caches it before the balance is read
            // through UserUtils, so the check uses freshly fetched data.
            AppContainer.getInstance()
                .getUserCacheManger()
                .addCache(Tasks.await(FirebaseFirestore.getInstance()
                    .collection("Users")
                    .document(model.getUserUid()).get()).toObject(UserModel.class));
            long coinCost = SlideUtils.getDueStateCost(model.getDueState());
            // The balance must cover the cost: a balance of 50 and a cost of 30 leave 20, which
            // passes; a balance of 20 and a cost of 30 leave -10, which fails.
            if ((UserUtils.getEcoins() - coinCost) >= 0) {
              Tasks.await(RewardService.deductEcoins(model.getUserUid(), coinCost));
              WriteBatch batch = FirebaseFirestore.getInstance().batch();
              {
                batch.update(model.getRef(), Constant.State, SlideModel.IDLE_STATE);
                batch.update(model.getRef(), "unixTimestamp", 0);
                batch.update(model.getRef(), "viewsCount", 0);
                batch.update(model.getRef(), Constant.Commit, true);
                batch.update(model.getRef(), Constant.Deployed, false);
                batch.update(model.getRef(), Constant.DueState, model.getDueState());
                batch.update(model.getRef(), Constant.ExpiredTimestamp, 0);
                Tasks.await(batch.commit());
              }
              getSlideCache().updateValue(model.getUid(), new ExpiredUpdater(model));
              return Result.success();
            }
            else {
              // On insufficient coins, the slide is marked failed through onUploadError with no
              // exception attached, and the caller skips the upload.
              String message = getApplicationContext().getResources().getString(R.string.InsufficientCoins);
              AppLog.log();
              onUploadError(model.getUid(), null);
              return Result.failure();
            }
        }
        // A committed, unexpired slide needs no charge and continues straight to upload.
        return Result.success();
      }
      else {
          AppContainer.getInstance()
              .getUserCacheManger()
              .addCache(Tasks.await(FirebaseFirestore.getInstance()
                  .collection("Users")
                  .document(model.getUserUid()).get()).toObject(UserModel.class));
          long coinCost = SlideUtils.getDueStateCost(model.getDueState());
          if ((UserUtils.getEcoins() - coinCost) < 0) {
            String message = getApplicationContext().getResources().getString(R.string.InsufficientCoins);
            AppLog.log();
            onUploadError(model.getUid(), null);
            return Result.failure();
          }
          else {
            // The commit flag is set on the model before it is written whole with batch.set, so
            // the stored document records the commit.
            model.setCommit(true);
            Tasks.await(RewardService.deductEcoins(model.getUserUid(), coinCost));
            WriteBatch batch = FirebaseFirestore.getInstance().batch();
            batch.set(model.getRef(), model);
            Tasks.await(batch.commit());
            getSlideCache().updateValue(model.getUid(), CommittedUpdater.INSTANCE);
            return Result.success();
          }
      }
    }catch (Exception e){
     onUploadError(model.getUid(), e);
     return Result.failure();
    }
  }

  /**
   * Looks up the Storage download URL for an item's thumbnail or media and records it in the
   * cache. The returned task completes only after the cache update, because trySetResult follows
   * it in the same listener.
   */
  public final Task<Void> retrieveDownloadUrl (SlideModel model, int index, boolean thumb) {
    String path = thumb ? SlideUtils.getThumbnailPath(model, index)
        : SlideUtils.getMediaPath(model, index);
    StorageReference reference = FirebaseStorage.getInstance().getReference(path);
    String message = "paths " + path;
    AppLog.log();
    TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    reference.getDownloadUrl()
        .addOnSuccessListener(uri -> {
          getSlideCache().updateValue(model.getUid(), new SlideFieldUpdater(thumb, index, uri));
          source.trySetResult(null);
        })
        .addOnFailureListener(e -> {
          // A missing storage object is recorded through UrlMissingUpdater before the task fails;
          // any other error fails the task without touching the cache.
          if (e.getMessage() != null && e.getMessage().contains("Object does not exist at location.")) {
            getSlideCache().updateValue(model.getUid(), new UrlMissingUpdater(thumb, index));
          }
          source.trySetException(e);
        });
    return source.getTask();
  }

  /**
   * Uploads every item that still has a local content URI, either as a thumbnail or as media. It
   * then deploys the slide only if the refreshed cache model shows no content URI left on any
   * item. Exceptions are passed to onUploadError and the method returns a completed task, so
   * doWork's await never sees them.
   */
  public final Task<Void> uploadSlide(SlideModel model) {
    try {

    getSlideCache().updateValue(model.getUid(), UploadingStateUpdater.INSTANCE);

    List<SlideItem> slideItems = model.getSlideItems();
    List<Task<Void>> itemTasks = new ArrayList<>();
    for (int i = 0; i < slideItems.size(); i++) {
      SlideItem slideItem = slideItems.get(i);
      // A thumbnail is handled when it is missing or still local. If it was already uploaded, only
      // the download URL is fetched again.
      if (slideItem.getThumbnail() == null || SlideUtils.isContentUri(slideItem.getThumbnail())) {
        Task<Void> thumbTask;
        if (model.getSlideItems().get(i).isThumbnailUploaded()) {
          thumbTask = retrieveDownloadUrl(model, i, true);
        }
        else {
          int finalIndex = i;
          thumbTask = Tasks.forResult(null).continueWithTask(task -> {
            String thumbName = SlideUtils.getThumbnailPath(model, finalIndex);
            StorageReference storageRef = FirebaseStorage.getInstance()
                .getReference(thumbName);
            SlideItem item = model.getSlideItems().get(finalIndex);
            // requireNonNull throws when the item's URI cannot be resolved to a path, which fails
            // this item's task and therefore the whole whenAllSuccess.
            String path = Objects.requireNonNull(PathResolver.getPath(getApplicationContext(), Uri.parse(item.getUri())));
            Bitmap bmp;
            {
              // The bitmap source depends on the item: a video with a thumbnail decodes that
              // thumbnail, a video without one generates a frame from the file path, and an image
              // decodes its own URI.
              if (item.isVideo()) {
                if (!TextUtils.isEmpty(item.getThumbnail())) {
                  bmp = AppUtils.decodeScaleUri(getApplicationContext(), Uri.parse(item.getThumbnail()), 30);
                }
                else {
                  bmp = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                }
              }
              else {
                bmp = AppUtils.decodeScaleUri(getApplicationContext(), Uri.parse(item.getUri()), 30);
              }
              // Encodes the bitmap as PNG into memory and uploads the bytes to the thumbnail path
              // in Storage.
              ByteArrayOutputStream bos = new ByteArrayOutputStream();
              bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
              byte[] data = bos.toByteArray();
              try {
                bos.close();
              } catch (IOException e) {
                e.printStackTrace();
              }
              return storageRef.putBytes(data);
            }
          }).continueWithTask(task -> {
            // After the thumbnail upload step, applies SlideWorkerUpdater for the item and then
            // fetches the thumbnail's download URL.
            getSlideCache().updateValue(model.getUid(), new SlideWorkerUpdater(finalIndex));
            return retrieveDownloadUrl(model, finalIndex, true);
          });
        }
        itemTasks.add(thumbTask);
      }
      // Media is uploaded only while its URI is still a local content URI; items already stored
      // remotely are skipped.
      if (SlideUtils.isContentUri(slideItem.getUri())) {
        itemTasks.add(uploadItem(model, i));
      }
    }
    // Blocks until every thumbnail and media task succeeds; the first failure throws and goes to
    // the catch block.
    Tasks.await(Tasks.whenAllSuccess(itemTasks));
    // Reads the model back from the cache because the updaters applied during the upload have
    // changed it since the start.
    SlideModel slideModel = getSlideCache().getCacheModel(model.getUid());
    int uploadedCount = 0;
    for (SlideItem item : slideModel.getSlideItems()) {
      if (!SlideUtils.isContentUri(item.getUri()))
        uploadedCount++;
    }
    // Deploys only when all items are remote. Writing the items, state, deployed flag and
    // timestamps in one batch makes Firestore apply them together.
    if (uploadedCount == slideModel.getSlideItems().size()) {
      long commitTimestamp = DateUtils.unixSeconds();
      long expiredTimestamp = SlideUtils.getDueStateMillis(slideModel.getDueState());
      WriteBatch batch = FirebaseFirestore.getInstance().batch();
      {
        batch.update(slideModel.getRef(), Constant.SlideItems, slideModel.getSlideItems());
        batch.update(slideModel.getRef(), Constant.State, SlideModel.DEPLOYED_STATE);
        batch.update(slideModel.getRef(), Constant.Deployed, true);
        batch.update(slideModel.getRef(), "unixTimestamp", commitTimestamp);
        batch.update(slideModel.getRef(), Constant.ExpiredTimestamp, expiredTimestamp);
        Tasks.await(batch.commit());
      }
      // Mirrors the deployment in the cache only after the Firestore batch commit has succeeded.
      getSlideCache().updateValue(slideModel.getUid(), new DeployedUpdater(commitTimestamp, expiredTimestamp));
      getSlideCache().updateValue(slideModel.getUid(), SlideDeployUpdater.INSTANCE);
    }
    return BaseRepository.completedTask(null);

    }catch (Exception e){
      onUploadError(model.getUid(),e);
      return BaseRepository.completedTask(null);
    }
  }

  /**
   * Marks the cached slide failed and overwrites the Slides document with the cached model,
   * without waiting for the commit. The error is logged only when an exception is given.
   */
  public final void onUploadError (String uid, Exception e) {
    getSlideCache().updateValue(uid, FailedSlideUpdater.INSTANCE);
    SlideModel slideModel = getSlideCache().getCacheModel(uid);
    if (slideModel != null) {
      WriteBatch batch = FirebaseFirestore.getInstance().batch();
      {
        batch.set(BaseFirestoreModel.getRef(uid, "Slides"), slideModel);
        batch.commit();
      }
    }
    if (e != null) {
      AppLog.logError();
    }
  }

  /**
   * Used when an upload is cancelled: applies SlideUpdater, then writes the cached model over the
   * Firestore document without waiting for the commit.
   */
  public final void syncSlideToFirestore (String uid) {
    getSlideCache().updateValue(uid, SlideUpdater.INSTANCE);
    SlideModel slideModel = getSlideCache().getCacheModel(uid);
    if (slideModel != null) {
      WriteBatch batch = FirebaseFirestore.getInstance().batch();
      batch.set(BaseFirestoreModel.getRef(uid, "Slides"), slideModel);
      batch.commit();
    }
  }

  /**
   * Called by WorkManager when this work is stopped. It cancels every trim listed in activeTrims,
   * the cache subscription and every pending upload of every slide.
   */
  @Override
  public void onStopped () {
    VideoTrimmer mediaUploader = getUploader();
    for (String slideUid : mediaUploader.activeTrims) {
      mediaUploader.transcoder.cancel(slideUid);
    }
    if (uploadTask != null)
      uploadTask.cancel();
    uploadTask = null;
    if (!getPendingListeners().isEmpty()) {
      for (Map.Entry<String, List<UploadTask>> task : getPendingListeners().entrySet()) {
        for (UploadTask pendingTask : task.getValue()) {
          pendingTask.cancel();
        }
      }
    }
  }

  /**
   * Uploads one media item in three chained steps: obtain a local URI (trimming the video first if
   * needed), upload it with putFile, then fetch its download URL. An item already marked uploaded
   * only has its URL fetched.
   */
  public Task<Void> uploadItem (SlideModel model, int position) {
    SlideItem item = model.getSlideItems().get(position);
    if (item.isUploaded()) {
      return retrieveDownloadUrl(model, position, false);
    }
    // Captured before any trimming, so progress updates receive whether a trimmed file was ready
    // when this call began.
    boolean uriExists = isTrimmedFileReady(item);
    return Tasks.forResult(null).continueWithTask(task -> {
      Task<Uri> uriTask;
      if (item.isVideo()) {
        SlideItem slideItem = model.getSlideItems().get(position);
        // Trims only when no trimmed file is ready on disk, so a retry can reuse an earlier trim.
        // The item id serves as the trim id that onSlideChanged cancels.
        if (!isTrimmedFileReady(slideItem)) {
          uriTask = Tasks.forResult(null).continueWithTask(inner -> {
            getSlideCache().updateValue(model.getUid(), TrimStartedUpdater.INSTANCE);
            VideoTrimmer trimmer = getUploader();
            return trimmer.trimVideo(slideItem.getUri(),
                slideItem.getFileName(model),
                String.valueOf(slideItem.getId()),
                slideItem.getVidMin(),
                slideItem.getVidMax(),
                new TrimProgressListener(this, model, position));
          }).continueWithTask(inner -> {
            getSlideCache().updateValue(model.getUid(), TrimDoneUpdater.INSTANCE);
            String trimmedUri = inner.getResult();
            // Writes the trimmed URI onto the in-memory model as well as the cache, so later reads
            // of model.getSlideItems() in this run see the trim.
            slideItem.setLocalTrimmedUri(trimmedUri);
            slideItem.setVideoTrimmed(true);
            model.getSlideItems().set(position, slideItem);
            // The chain completes with the trimmed URI only after the cache update task has
            // finished.
            return getSlideCache().updateValue(model.getUid(), new VideoTrimmedUpdater(position, trimmedUri))
                .continueWithTask(updated -> BaseRepository.completedTask(Uri.parse(trimmedUri)));
          });
        }
        else {
          uriTask = BaseRepository.completedTask(Uri.parse(slideItem.getLocalTrimmedUri()));
        }
      }
      else {
        uriTask = BaseRepository.completedTask(Uri.parse(item.getUri()));
      }
      return uriTask;
    }).continueWithTask(HelperMethodUtil.getExecutor(), task -> {
      // getResult throws if trimming failed, which fails the chain before any upload starts.
      String path = task.getResult().toString();
      String fileName = item.getFileName(model);
      boolean isVideo = item.isVideo();
      File file;
      try {
        // Runs on HelperMethodUtil's executor. Non-video, non-gif files are copied to a temp file
        // named after the item; any failure leaves file null so the original URI is uploaded
        // instead.
        File out = BindingAdapters.createTempFile(getApplicationContext(),
            fileName,
            "." + AppUtils.fileExtension(getApplicationContext(),Uri.parse(path)),true);
        // The gif check is a substring test on the whole path string, so any path containing "gif"
        // anywhere skips the copy.
        if (out != null && !isVideo && !path.contains("gif")) {
          FileCopier fileCopier = FileCopier.forContext(getApplicationContext());
          String outPath = fileCopier.copyTo(path, out);
          file = new File(outPath);
        }
        else {
          file = null;
        }
      } catch (Exception e) {
        file = null;
      }
      Uri file1;
      if (file != null) {
        file1 = Uri.fromFile(file);
      }
      else {
        file1 = task.getResult();
      }
      String ref = SlideUtils.getMediaPath(model, position);
      // A stored session URI makes putFile resume that upload; null starts a new one.
      Uri lastEndPoint = item.getPendingUri() != null ? Uri.parse(item.getPendingUri()) : null;
      TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
      {
        StorageReference reference = FirebaseStorage.getInstance().getReference(ref);
        Preconditions.checkArgument(file1 != null, "uri cannot be null");
        UploadTask task1 = reference.putFile(file1, null, lastEndPoint);
        // Registers the upload so that a cancel from onSlideChanged or onStopped can reach it.
        addListener(model.getUid(), task1);
        final OnProgressListener<UploadTask.TaskSnapshot> onProgressListener = snapshot -> {
          getSlideCache().updateValue(model.getUid(), new SlideUpdateFunction(position, snapshot, uriExists));
        };
        Preconditions.checkNotNull(onProgressListener);
        task1.addOnProgressListener(onProgressListener);
        final File finalFile = file;
        // On success, deletes the file at the resolved path of the item's URI for a trimmed video
        // and any temp copy, applies ItemUploadedUpdater, and then completes the source.
        final OnSuccessListener<? super UploadTask.TaskSnapshot> successListener = o -> {
          if (item.isVideo() && item.isVideoTrimmed()
              && VideoTrimmer.deleteFile(PathResolver.getPath(getApplicationContext(), Uri.parse(item.getUri())))) {
            AppLog.log();
          }
          if (finalFile != null && finalFile.delete()) {
            AppLog.log();
          }
          getSlideCache().updateValue(model.getUid(), new ItemUploadedUpdater(position));
          source.trySetResult(o);
        };
        Preconditions.checkNotNull(successListener);
        task1.addOnSuccessListener(successListener);
        // A cancelled upload writes the cached slide state back to Firestore.
        OnCanceledListener canceledListener =() -> syncSlideToFirestore(model.getUid());
        Preconditions.checkNotNull(canceledListener);
        task1.addOnCanceledListener(canceledListener);
        OnFailureListener failureListener = source :: trySetException;
        Preconditions.checkNotNull(failureListener);
        task1.addOnFailureListener(failureListener);
        return source.getTask();
      }
    }).continueWithTask(task -> retrieveDownloadUrl(model, position, false)).addOnCanceledListener(() -> syncSlideToFirestore(model.getUid()));
  }
}
