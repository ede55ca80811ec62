/*
 * Posts notifications through a lazily built singleton that keeps a weak context, a poster and a
 * preference store. Each post raises a global notification id and a per-group counter stored in
 * preferences. On Android N and newer, notifications carry a group key and a delete intent, and
 * from the third in a group a summary notification is also posted. Older versions post a single
 * notification with the default sound and no grouping.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.receivers.NotificationUpdateReceiver;

import java.lang.ref.WeakReference;

public class NotificationHelper {


    public WeakReference<Context> contextRef;
    public static NotificationHelper instance;
    public NotificationPoster notificationManager;
    public PreferenceStore prefs;

    /**
     * Synchronized so concurrent callers share one instance. Missing parts are filled from the
     * given context, and the context reference is replaced only after the previous context has
     * been cleared.
     */
    public static synchronized NotificationHelper getInstance(Context context) {

        if (instance == null) {
            instance = new NotificationHelper();
        }

        if (instance.notificationManager == null) {
            instance.notificationManager = new NotificationPoster(context);
        }

        if (instance.prefs == null) {
            instance.prefs = PreferenceStore.getInstance(context);
        }

        if (instance.contextRef == null || instance.contextRef.get() == null) {
            instance.contextRef = new WeakReference<>(context);
        }

        return instance;
    }

    public void showNotification(String title, String msg, Bitmap icon, Bitmap bigPicture, PendingIntent pendingIntent, boolean autoCancel, String groupTag, String channelId) {


        // total notification count
        int notificationId = prefs.preferences.getInt("notificationId", 0);
        notificationId += 1;
        // Wraps the id back to 0: a stored value of Integer.MAX_VALUE - 1 becomes MAX_VALUE after
        // the increment and is then reset.
        if (notificationId >= Integer.MAX_VALUE) {
            notificationId = 0;
        }
        prefs.editor.putInt("notificationId", notificationId);
        prefs.editor.apply();

        // count of notifications for this group
        int groupCount = prefs.preferences.getInt(groupTag, 0);
        // The group counter only grows here. The delete intent below names the group tag for
        // NotificationUpdateReceiver.
        groupCount += 1;

        prefs.editor.putInt(groupTag, groupCount);
        prefs.editor.apply();

        Intent notDelete = new Intent(contextRef.get(), NotificationUpdateReceiver.class);
        notDelete.putExtra("group_tag", groupTag);
        // Uses the group tag's hash as the request code, so each group shares one broadcast, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        PendingIntent delete = PendingIntent.getBroadcast(contextRef.get(), groupTag.hashCode(), notDelete,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        Uri sounduri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            NotificationBuilder mBuilder0 = new NotificationBuilder(contextRef.get(), channelId);
            mBuilder0.notification.icon = R.drawable.ic_stat_name;
            mBuilder0.setFlag(16, true);
            mBuilder0.setTitle(title);
            mBuilder0.setText(msg);
            mBuilder0.setLargeIcon(icon);
            mBuilder0.color = contextRef.get().getColor(R.color.colorAccent);
            mBuilder0.notification.deleteIntent = delete;
            mBuilder0.alertMode = 2;
            mBuilder0.priority = (autoCancel ? 1 : 0);
            mBuilder0.contentIntent = pendingIntent;
            mBuilder0.groupKey = groupTag;

            if (bigPicture != null) {
                PictureStyle bigPictureStyle =
                        new PictureStyle();
                bigPictureStyle.picture = bigPicture;
                bigPictureStyle.setLargeIcon((Bitmap) null);
                mBuilder0.setStyle(bigPictureStyle);
            }


            // Posted under the incremented id, so each call adds a new notification instead of
            // replacing the last one.
            notificationManager.post(notificationId, mBuilder0.build());


            // A summary appears only once the group count exceeds 2, i.e. from the third
            // notification. It is posted under the group tag's hash, so later summaries for the
            // same group replace earlier ones.
            if (groupCount > 2) {
                NotificationBuilder summaryNotificationBuilder = new NotificationBuilder(contextRef.get(), "Erudire Notifications");
                summaryNotificationBuilder.notification.icon = R.drawable.ic_stat_name;
                summaryNotificationBuilder.groupSummary = true;
                summaryNotificationBuilder.color = contextRef.get().getColor(R.color.colorAccent);
                summaryNotificationBuilder.setTitle("Pagewise");
                summaryNotificationBuilder.notification.deleteIntent = delete;
                summaryNotificationBuilder.setText(groupCount + " new notifications");
                summaryNotificationBuilder.groupKey = groupTag;
                notificationManager.post(groupTag.hashCode(), summaryNotificationBuilder.build());
            }


        } else {

            // This branch sets no group key, delete intent or color, but does set the default
            // notification sound.
            NotificationBuilder mBuilder = new NotificationBuilder(contextRef.get(), "Erudire Notifications");
            mBuilder.notification.icon = R.drawable.ic_stat_name;
            mBuilder.setTitle(title);
            mBuilder.setText(msg);
            mBuilder.setSound(sounduri);
            mBuilder.setFlag(16, true);
            mBuilder.setLargeIcon(icon);
            mBuilder.priority = (autoCancel ? 1 : 0);
            mBuilder.contentIntent = pendingIntent;

            if (bigPicture != null) {
                PictureStyle bigPictureStyle =
                        new PictureStyle();
                bigPictureStyle.picture = bigPicture;
                bigPictureStyle.setLargeIcon((Bitmap) null);
                mBuilder.setStyle(bigPictureStyle);
            }

            notificationManager.post(notificationId, mBuilder.build());

        }

    }
}
