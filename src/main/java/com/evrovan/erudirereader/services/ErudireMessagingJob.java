/*
 * Receives push messages from the messaging service and turns each one into scheduled background
 * work or an on-screen notice. onMessageReceived reads the "dataType" entry and passes it through
 * two switches. The first switch runs only for a signed-in user who is the addressee and who is
 * not in do-not-disturb. It filters each event by restricted sources, the user's notification
 * settings and whether the user caused it, then hands a copied parameter map to a WorkScheduler
 * method. The second switch handles ban, sign-in and subscription messages for every recipient.
 * onNewToken queues a network-bound TokenSyncWorker job carrying the refreshed token.
 */
package com.evrovan.erudirereader.services;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.user.remote.UserSettingModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.evrovan.erudirereader.workers.TokenSyncWorker;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.ActivityTracker;
import unnamed.AuthUserImpl;
import unnamed.BindingAdapters;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import unnamed.SubscriptionChecker;
import unnamed.ThemeUtils;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import unnamed.WorkScheduler;

/**
 * Runs as the app's messaging service; the methods share no fields, so each message is handled on
 * its own from its data map.
 */
public class ErudireMessagingJob extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Messages with an empty data payload are ignored entirely, including by the ban and
        // sign-in handling below.
        if (message.getData().size() > 0) {
            Map<String, String> data;

            // A missing "dataType" throws NullPointerException here, before either switch runs, so
            // such a message schedules nothing.
            String reason = Objects.requireNonNull(message.getData().get("dataType"));
            String uid = message.getData().get("receiverUid");
            // Null when no user is signed in; user-facing dispatch is then skipped.
            String authUid = FirebaseAuth.getInstance().getCurrentUser() == null ? null : ((AuthUserImpl) FirebaseAuth.getInstance().getCurrentUser()).userInfo.uid;

            // A missing "receiverUid" counts as addressed to everyone; for example, receiverUid
            // "A" passes only when signed in as "A", and any mismatch skips the first switch but
            // still reaches the second.
            if (authUid != null && (uid == null || uid.equals(authUid))) {
                // Do-not-disturb suppresses every user-facing case in the switch below, but not
                // the ban, sign-in or subscription handling.
                if (!ThemeUtils.getInstance(this).isDoNotDisturbInternal()) {
                    switch (reason) {
                        case "PostNotification":
                            String receiverId = message.getData().get("userUid");
                            BindingAdapters.checkNotNull(receiverId, "Argument must not be null");
                            String path = message.getData().get("source");
                            BindingAdapters.checkNotNull(path, "Argument must not be null");
                            // Events from "Insights" or "Books" are dropped while that source is
                            // restricted; every other source passes this test.
                            if (!(path.equals("Insights") && HelperMethodUtil.isPathRestricted("Insights")) &&
                                    !(path.equals("Books") && HelperMethodUtil.isPathRestricted("Books"))) {
                                // Drops events whose userUid is the current user, then drops a
                                // source whose setting is off: "Books" and "BookChapters" share
                                // the library setting, while a source with no setting here, such
                                // as "Other", always passes.
                                if (!receiverId.equals(Erudire.getCurrentUserId()) && !(
                                        (!UserSettingModel.isNotificationInsightEnable(this) && path.equals("Insights"))
                                                || (!UserSettingModel.isNotificationDiscussionEnable(this) && path.equals("DiscussionQA"))
                                                || (!UserSettingModel.isNotificationPostEnable(this) && path.equals("Posts"))
                                                || (!UserSettingModel.isNotificationLibraryEnable(this) && (path.equals("Books") || path.equals("BookChapters")))
                                )) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("title", (message.getData().get("title")));
                                    params.put("subtitle", (message.getData().get("subtitle")));
                                    params.put("avatar", (message.getData().get("avatar")));
                                    params.put("commentUid", (message.getData().get("commentUid")));
                                    params.put("uid", (message.getData().get("uid")));
                                    params.put("source", (path));
                                    params.put("userUid", (receiverId));
                                    WorkScheduler.schedulePost(new Data(params));
                                }
                            }
                            break;

                        case "LevelNotification":
                        case "AwardNotification":
                        case "FollowerNotification":
                        case "ProfileNotification":
                            receiverId = message.getData().get("userUid");
                            BindingAdapters.checkNotNull(receiverId, "Argument must not be null");
                            // path is reloaded from "dataType", so it equals reason and names
                            // which of the four cases arrived.
                            path = Objects.requireNonNull(message.getData().get("dataType"));
                            // Self-caused Follower and Profile events are dropped, but Award and
                            // Level events pass even for the current user; Award ignores the
                            // profile setting and needs only the achievement setting, while the
                            // other three need the profile setting, e.g. a Level event with
                            // profile off is dropped.
                            if (!(receiverId.equals(Erudire.getCurrentUserId()) && !path.equals("AwardNotification") && !path.equals("LevelNotification")) && (UserSettingModel.isNotificationProfileEnable(this) || path.equals("AwardNotification"))
                                    && !(path.equals("AwardNotification") && !UserSettingModel.isNotificationAchievementEnable(this))) {
                                data = message.getData();
                                Map<String, String> params = new HashMap<>();
                                params.put("title", data.get("title"));
                                params.put("subtitle", data.get("subtitle"));
                                params.put("avatar", data.get("avatar"));
                                params.put("uid", data.get("uid"));
                                params.put("userUid", receiverId);
                                params.put("dataType", path);
                                WorkScheduler.scheduleUserNotification(new Data(params));
                            }
                            break;

                        // Poll events skip the source, self and setting checks and forward only
                        // the title and subtitle.
                        case "PollNotification":
                            data = message.getData();
                            Map<String, String> params = new HashMap<>();
                            params.put("title", data.get("title"));
                            params.put("subtitle", data.get("subtitle"));
                            WorkScheduler.schedulePoll(new Data(params));
                            break;

                        case "PostVoteNotification":
                        case "CommentVoteNotification":
                            data = message.getData();
                            path = data.get("source");
                            // A null "source" passes the restriction test; only restricted
                            // "Insights" or "Books" sources stop the vote here.
                            if (!(path != null && (
                                    (path.equals("Insights") &&
                                            HelperMethodUtil.isPathRestricted("Insights")) ||
                                            (path.equals("Books") &&
                                                    HelperMethodUtil.isPathRestricted("Books"))))) {
                                // path now switches to the notification type, so the settings test
                                // below picks the post-upvote or comment-upvote setting.
                                path = data.get("dataType");
                                BindingAdapters.checkNotNull(path, "Argument must not be null");
                                receiverId = data.get("userUid");
                                BindingAdapters.checkNotNull(receiverId, "Argument must not be null");
                                if (!receiverId.equals(Erudire.getCurrentUserId()) && !(
                                        (path.equals("PostVoteNotification") && !UserSettingModel.isNotificationPostUpvoteEnable(this))
                                        || (path.equals("CommentVoteNotification") && !UserSettingModel.isNotificationCommentUpvoteEnable(this)))) {
                                    params = new HashMap<>();
                                    params.put("title", data.get("title"));
                                    params.put("subtitle", data.get("subtitle"));
                                    params.put("avatar", data.get("avatar"));
                                    params.put("contextUid", data.get("contextUid"));
                                    params.put("preview", data.get("preview"));
                                    params.put("contextSource", data.get("contextSource"));
                                    params.put("uid", data.get("uid"));
                                    params.put("source", data.get("source"));
                                    params.put("dataType", path);
                                    params.put("userUid", receiverId);
                                    WorkScheduler.scheduleUpvote(new Data(params));
                                }
                            }
                            break;

                        case "CommentNotification":
                            data = message.getData();
                            // Comments are checked by "contextSource", the source of the item
                            // commented on, rather than by "source".
                            path = data.get("contextSource");
                            if (!(path != null && (
                                    (path.equals("Insights") &&
                                            HelperMethodUtil.isPathRestricted("Insights")) ||
                                            (path.equals("Books") &&
                                                    HelperMethodUtil.isPathRestricted("Books"))))) {
                                receiverId = message.getData().get("userUid");
                                BindingAdapters.checkNotNull(receiverId, "Argument must not be null");
                                // A comment is forwarded only when its userUid is not the current
                                // user and the comment setting is on.
                                if (!(receiverId.equals(Erudire.getCurrentUserId())) &&
                                        UserSettingModel.isNotificationCommentEnable(this)) {
                                    params = new HashMap<>();
                                    params.put("title", data.get("title"));
                                    params.put("subtitle", data.get("subtitle"));
                                    params.put("avatar", data.get("avatar"));
                                    params.put("preview", data.get("preview"));
                                    params.put("uid", data.get("uid"));
                                    params.put("contextUid", data.get("contextUid"));
                                    params.put("contextSource", data.get("contextSource"));
                                    params.put("userUid", data.get("userUid"));
                                    WorkScheduler.scheduleComment(new Data(params));
                                }
                            }
                            break;

                        case "MentioningNotification":
                            data = message.getData();
                            receiverId = data.get("userUid");
                            BindingAdapters.checkNotNull(receiverId, "Argument must not be null");
                            // Mentions use the profile setting, not a separate mention setting.
                            if (UserSettingModel.isNotificationProfileEnable(this) &&
                                    !(receiverId.equals(Erudire.getCurrentUserId()))) {
                                params = new HashMap<>();
                                params.put("title", data.get("title"));
                                params.put("subtitle", data.get("subtitle"));
                                params.put("uid", data.get("uid"));
                                params.put("contextUid", data.get("contextUid"));
                                params.put("contextSource", data.get("contextSource"));
                                params.put("avatar", data.get("avatar"));
                                params.put("userUid", receiverId);
                                params.put("source", data.get("source"));
                                WorkScheduler.scheduleMention(new Data(params));
                            }
                            break;

                        // Report events skip the self and setting checks; the raw "dataType" value
                        // is copied into the work input.
                        case "ReportNotification":
                            data = message.getData();
                            params = new HashMap<>();
                            params.put("title", data.get("title"));
                            params.put("avatar", data.get("avatar"));
                            params.put("userUid", data.get("userUid"));
                            params.put("source", data.get("source"));
                            params.put("username", data.get("username"));
                            params.put("shareLink", data.get("shareLink"));
                            params.put("dataType", data.get("dataType"));
                            WorkScheduler.scheduleReport(new Data(params));
                            break;
                    }
                }
            }

            // Runs for every message with data, whether or not a user is signed in or in
            // do-not-disturb.
            switch (reason) {
                case "BanNotification":
                case "OnNewSignIn":
                    boolean ban = reason.equals("BanNotification");
                    // The reset runs before any toast and whether or not an activity is visible.
                    SubscriptionChecker.getInstance(this).reset();

                    // A toast is shown only while at least one activity is counted as active;
                    // otherwise the event passes silently.
                    if (ActivityTracker.activeCount > 0) {
                        Map<String, String> signInData = message.getData();
                        if (ban) {
                            // The toast is posted to the main looper because it needs a looper
                            // thread, while messaging callbacks run on a background thread.
                            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ErudireMessagingJob.this, "You've been banned from using Quillbook Services", Toast.LENGTH_LONG).show());
                        } else
                            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "Currently signed on another device (" + (signInData.get("deviceName")) + ")", Toast.LENGTH_LONG).show());
                    }
                    break;

                // Only schedules the sync; the message's other data is not passed on.
                case "SubscriptionSync":
                    WorkScheduler.scheduleSubscriptionSync();
                    break;
            }
        }
    }

    /**
     * Each new token is sent through unique work named "TokenSyncWorker" with REPLACE, so a token
     * arriving before an earlier sync runs replaces that pending job.
     */
    @Override
    public void onNewToken(String token) {
        WorkManager workManager = WorkManager.getInstance();
        ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
        OneTimeWorkRequest[] requests = new OneTimeWorkRequest[1];
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        // The job waits until a network connection is available before running.
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();
        WorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(TokenSyncWorker.class);
        requestBuilder.addTag("TokenSyncWorker");
        Map<String, Object> input = new HashMap<>();
        input.put("token", token);
        Data inputData = new Data(input);
        requestBuilder.setInputData(inputData);
        requestBuilder.setConstraints(constraints);
        requests[0] = (OneTimeWorkRequest) requestBuilder.build();
        workManager.beginUniqueWork("TokenSyncWorker", policy, requests[0]).enqueue();
    }

    /**
     * No action is taken when the service reports messages deleted on the server.
     */
    @Override
    public void onDeletedMessages() {}
}
