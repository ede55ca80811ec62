/*
 * Mutable holder for notification content that build() turns into a Notification. Texts are
 * trimmed as they are set. Parts kept on the embedded Notification are read back from it,
 * including its flag bits, when build runs. Each other field maps to one
 * NotificationCompat.Builder setter. Sound, progress and style are passed on only when they are
 * set.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a notification together: its parts are set on the fields and setters here, and build()
 * hands them to androidx's NotificationCompat.Builder. {@code notification} holds the parts that
 * are set on the notification itself (small icon and its level, time, delete intent, sound, flags).
 */
public class NotificationBuilder {
    /**
     * 5 × 1024 = 5120 characters.
     */
    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence title;
    public CharSequence text;
    public Bitmap largeIcon;
    public PendingIntent contentIntent;
    public int color = NotificationCompat.COLOR_DEFAULT;
    /**
     * A NotificationCompat.PRIORITY_* value; the default of 0 is the default priority.
     */
    public int priority;
    /** Which notifications of a group alert: NotificationCompat.GROUP_ALERT_*. */
    public int alertMode;
    public String groupKey;
    public boolean groupSummary;
    /**
     * Zero means no progress bar unless progressIndeterminate is set.
     */
    public int progressMax;
    public int progress;
    public boolean progressIndeterminate;
    public boolean showWhen = true;
    public NotificationCompat.Style style;
    public final List<NotificationAction> actions = new ArrayList<>();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // The shown time defaults to the moment of construction; setShowWhen controls whether it
        // appears.
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
    }

    /** Texts longer than the platform keeps are cut to its limit. */
    public static CharSequence limitCharSequenceLength(CharSequence text) {
        // A 6000-character text comes back as its first 5120 characters. Null and shorter texts
        // are returned unchanged.
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    /** Sets or clears a Notification.FLAG_* bit. */
    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            // Clearing ANDs with the complement, so a mask of FLAG_ONGOING_EVENT removes only that
            // bit.
            notification.flags &= ~mask;
        }
    }

    public void setTitle(CharSequence title) {
        this.title = limitCharSequenceLength(title);
    }

    public void setContentTitle(CharSequence title) {
        setTitle(title);
    }

    public void setText(CharSequence text) {
        this.text = limitCharSequenceLength(text);
    }

    public void setContentText(CharSequence text) {
        setText(text);
    }

    public void setLargeIcon(Bitmap icon) {
        largeIcon = icon;
    }

    public void setSmallIcon(int icon) {
        notification.icon = icon;
    }

    public void setContentIntent(PendingIntent intent) {
        contentIntent = intent;
    }

    public void setSound(Uri sound) {
        notification.sound = sound;
        // Resets the stream type to the default with each new sound.
        notification.audioStreamType = Notification.STREAM_DEFAULT;
    }

    public void setStyle(NotificationCompat.Style style) {
        this.style = style;
    }

    public void setShowWhen(boolean show) {
        showWhen = show;
    }

    public void setOngoing(boolean ongoing) {
        setFlag(Notification.FLAG_ONGOING_EVENT, ongoing);
    }

    public void addAction(NotificationAction action) {
        // Null actions are skipped here.
        if (action != null) actions.add(action);
    }

    public Notification build() {
        // Flags are turned back into booleans by masking. For example, flags that hold
        // FLAG_AUTO_CANCEL and FLAG_ONGOING_EVENT make setAutoCancel and setOngoing true and
        // setOnlyAlertOnce false.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setWhen(notification.when)
                .setShowWhen(showWhen)
                .setContentTitle(title)
                .setContentText(text)
                .setLargeIcon(largeIcon)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setColor(color)
                .setPriority(priority)
                .setGroup(groupKey)
                .setGroupSummary(groupSummary)
                .setGroupAlertBehavior(alertMode)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // A sound is passed on only when one is set.
        if (notification.sound != null) builder.setSound(notification.sound);
        // Progress is shown only for a nonzero maximum or an indeterminate bar. With progressMax
        // 100 and progress 40, a 40% bar appears.
        if (progressMax != 0 || progressIndeterminate) {
            builder.setProgress(progressMax, progress, progressIndeterminate);
        }
        for (NotificationAction action : actions) {
            // Each action is rebuilt as a NotificationCompat.Action from its icon, title and
            // intent.
            builder.addAction(new NotificationCompat.Action(action.getIcon(), action.title, action.actionIntent));
        }
        // A PictureStyle hands its own picture to bigPicture before the style is attached.
        if (style instanceof PictureStyle) {
            ((PictureStyle) style).bigPicture(((PictureStyle) style).picture);
        }
        if (style != null) builder.setStyle(style);
        return builder.build();
    }
}
