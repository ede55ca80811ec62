/*
 * Enqueues background jobs with WorkManager, one static method per worker, each requiring a
 * connected network. Subscription sync, login, auto-renew, verify and authorize subscription jobs
 * are unique one-time work with REPLACE, so a new call cancels an unfinished job of the same name.
 * The notification jobs are plain enqueues, so repeated calls queue independent jobs. The time
 * sync is unique periodic work repeated once a day.
 */
package unnamed;

import com.evrovan.erudirereader.workers.AuthorizeSubscriptionWorker;
import com.evrovan.erudirereader.workers.CommentNotificationWorker;
import com.evrovan.erudirereader.workers.LoginWorker;
import com.evrovan.erudirereader.workers.MentionNotificationWorker;
import com.evrovan.erudirereader.workers.PollNotificationWorker;
import com.evrovan.erudirereader.workers.PostNotificationWorker;
import com.evrovan.erudirereader.workers.ReportNotificationWorker;
import com.evrovan.erudirereader.workers.SubAutoRenewStateWorker;
import com.evrovan.erudirereader.workers.SubscriptionSyncWorker;
import com.evrovan.erudirereader.workers.TrueTimeSyncWorker;
import com.evrovan.erudirereader.workers.UpvoteNotificationWorker;
import com.evrovan.erudirereader.workers.UserNotificationWorker;
import com.evrovan.erudirereader.workers.VerifySubscriptionWorker;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

public class WorkScheduler {

    /** Built by WorkSchedulerFactory; the scheduling itself is in the static methods. */
    public WorkScheduler(Context context, EventStore eventStore, SchedulerConfig config) {
    }

    public static void scheduleSubscriptionSync() {
        String workKey = "SubscriptionSyncWorker";
        // beginUniqueWork only builds a continuation; nothing is scheduled until the enqueue() at
        // the end of the chain. REPLACE cancels any unfinished work under this name first, and the
        // tag equals the unique name, so the job can also be queried or cancelled by tag.
        WorkManager.getInstance().beginUniqueWork(workKey,
                           ExistingWorkPolicy.REPLACE,
                           new OneTimeWorkRequest.Builder(SubscriptionSyncWorker.class).addTag(workKey)
                                                     .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                                                .build())
                                                     .build()).enqueue();
    }

    public static void scheduleTrueTimeSync() {
        String workKey = "TrueTimeSyncWorker";
        // enqueueUniquePeriodicWork schedules directly, with no continuation. The repeat interval
        // is one day, and with REPLACE each call swaps the existing periodic request for a new
        // one.
        WorkManager.getInstance().enqueueUniquePeriodicWork(workKey,
                           ExistingPeriodicWorkPolicy.REPLACE,
                           new PeriodicWorkRequest.Builder(TrueTimeSyncWorker.class, 1, TimeUnit.DAYS).addTag(workKey)
                                                      .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                                                .build())
                                                      .build());
    }

    public static void scheduleLogin(Data data) {
        String workKey = "LoginWorker";
        // The Data reaches LoginWorker as its input data; because of REPLACE, only the latest
        // call's data survives if an earlier login job has not finished.
        WorkManager.getInstance().beginUniqueWork(workKey,
                           ExistingWorkPolicy.REPLACE,
                           new OneTimeWorkRequest.Builder(LoginWorker.class).addTag(workKey)
                                                     .setInputData(data)
                                                     .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                                                .build())
                                                     .build()).enqueue();
    }

    public static void scheduleMention(Data data) {
        // Plain enqueue: two calls create two independent jobs, each with its own data, and the
        // tag is the only handle they share.
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(MentionNotificationWorker.class).addTag("MentionNotificationWorker")
                                         .setInputData(data)
                                         .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                                                .build())
                                         .build());
    }

    public static void schedulePoll(Data data) {
        // Tagged "PostNotification", the same tag as schedulePost, so querying or cancelling that
        // tag covers both poll and post jobs.
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(PollNotificationWorker.class).addTag("PostNotification")
                                         .setInputData(data)
                                         .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                                                .build())
                                         .build());
    }

    public static void schedulePost(Data data) {
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(PostNotificationWorker.class).addTag("PostNotification")
                                         .setInputData(data)
                                         .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                                                .build())
                                         .build());
    }

    public static void scheduleReport(Data data) {
        // Tagged "AwardNotification", shared with scheduleUserNotification, so that tag groups
        // report and user notification jobs.
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(ReportNotificationWorker.class).addTag("AwardNotification")
                                         .setInputData(data)
                                         .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                                                .build())
                                         .build());
    }

    public static void scheduleAutoRenewState(Data data) {
        String workKey = "AutoRenewStateWorker";
        // The unique name "AutoRenewStateWorker" differs from the worker class name; it is also
        // the tag.
        WorkManager.getInstance().beginUniqueWork(workKey,
                           ExistingWorkPolicy.REPLACE,
                           new OneTimeWorkRequest.Builder(SubAutoRenewStateWorker.class).addTag(workKey)
                                                     .setInputData(data)
                                                     .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                                                .build())
                                                     .build()).enqueue();
    }

    public static void scheduleUpvote(Data data) {
        // Each call is a separate job; the "UpvoteNotification" tag is used by no other method
        // here.
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(UpvoteNotificationWorker.class).addTag("UpvoteNotification")
                                         .setInputData(data)
                                         .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                                                .build())
                                         .build());
    }

    public static void scheduleUserNotification(Data data) {
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(UserNotificationWorker.class).addTag("AwardNotification")
                                         .setInputData(data)
                                         .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                                                .build())
                                         .build());
    }

    public static void scheduleVerifySubscription(Data data) {
        String workKey = "VerifySubscriptionWorker";
        // Same unique-work pattern: a second call while a verify job is pending or running cancels
        // it, so only the latest data is verified.
        WorkManager.getInstance()
                    .beginUniqueWork(workKey,
                            ExistingWorkPolicy.REPLACE,
                            new OneTimeWorkRequest.Builder(VerifySubscriptionWorker.class).addTag(workKey)
                                            .setInputData(data)
                                            .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                                                    .build())
                                            .build()).enqueue();
    }

    public static void scheduleComment(Data data) {
        // Each call is a separate job, tagged "CommentNotification", which no other method here
        // uses.
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(CommentNotificationWorker.class).addTag("CommentNotification")
                                         .setInputData(data)
                                         .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                                                .build())
                                         .build());
    }

    public static void scheduleAuthorizeSubscription(Data data) {
        String workKey = "AuthorizeSubscriptionWorker";
        // Unique like verification but under its own name, so an authorize job and a verify job
        // never replace each other.
        WorkManager.getInstance().beginUniqueWork(workKey,
                           ExistingWorkPolicy.REPLACE,
                           new OneTimeWorkRequest.Builder(AuthorizeSubscriptionWorker.class).addTag(workKey)
                                                     .setInputData(data)
                                                     .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                                                .build())
                                                     .build()).enqueue();
    }
}
