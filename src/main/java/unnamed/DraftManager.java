/*
 * Drives the in-app review. requestReview fetches review info and keeps it in reviewInfo, and
 * launchReviewFlow shows the flow with it, so a request must complete successfully before a launch
 * does anything. Both methods check the "appReviewed" preference, and the launch sets it once its
 * flow completes. After that, both return tasks that are already completed. The other four methods
 * forward to these two.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

// Requests and launches the in-app review flow.
public class DraftManager {
  public PendingAction reviewInfo;
  public ReviewManager reviewManager;

  public Task<Void> requestReview(Context context,boolean requestFromSupport) {

    // Only a call with requestFromSupport set, made while "appReviewed" is false, does any work.
    // Every other call gets a task already completed with null.
    if(requestFromSupport && !PreferenceStore.getInstance(context).preferences.getBoolean("appReviewed", false))
    {
      context.getPackageManager().setComponentEnabledSetting(new android.content.ComponentName(context, PlayCoreDialogWrapperActivity.class), android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED, android.content.pm.PackageManager.DONT_KILL_APP);
      Context applicationContext = context.getApplicationContext();
      // Prefers the application context and falls back to the given one when it is null.
      Context reviewContext = applicationContext != null ? applicationContext : context;
      reviewManager = new ReviewManager(new ReviewService(reviewContext));

      TaskCompletionSource<Void> taskCompletionSource =
              new TaskCompletionSource<>();

      ReviewService service = reviewManager.service;
      ReviewService.logger.log(4, "requestInAppReview (%s)", new Object[]{service.name});
      ReviewTaskSource taskSource = new ReviewTaskSource<>();
      service.connection.post(new RequestReviewRunnable(service, taskSource, taskSource));

      // The returned task completes with null whether or not the request succeeded. Only a success
      // stores reviewInfo, so a failed request leaves any earlier value in place.
      taskSource.task.addOnCompleteListener(task -> {
        if (task.isSuccessful()) { // task completed successfully

          reviewInfo = (PendingAction) task.getResult();
        }
        taskCompletionSource.trySetResult(null);
      });

      return taskCompletionSource.getTask();
    }

    return BaseRepository.completedTask(null);

  }

  public Task<Void> launchReviewFlow(Activity activity) {

    // reviewInfo is assigned in this class only in requestReview's callback, after reviewManager
    // is set, so a non-null reviewInfo here means reviewManager exists.
    if(PreferenceStore.getInstance(activity).preferences.getBoolean("appReviewed", false) || this.reviewInfo == null)
      return BaseRepository.completedTask(null);

    TaskCompletionSource<Void> taskCompletionSource =
            new TaskCompletionSource<>();

    // When the flow completes, successfully or not, the returned task resolves and "appReviewed"
    // is saved as true. Later calls then skip both the request and the launch.
    reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(task -> {
      taskCompletionSource.trySetResult(null);
      PreferenceStore store = PreferenceStore.getInstance(Erudire.getInstance());
      store.editor.putBoolean("appReviewed", true);
      store.editor.apply();
    });

    return taskCompletionSource.getTask();

  }
  /**
   * The review request under the name the publish job uses.
   */
  public Task<Void> start(Context context, boolean requestFromSupport) {
    return requestReview(context, requestFromSupport);
  }

  public Task<Void> finish(Activity activity) {
    return launchReviewFlow(activity);
  }

  /** The same review request and flow under the names the editor's save uses. */
  public Task<Void> saveDraft(Context context, boolean requestFromSupport) {
    return requestReview(context, requestFromSupport);
  }

  public Task<Void> commitDraft(Activity activity) {
    return launchReviewFlow(activity);
  }
}
