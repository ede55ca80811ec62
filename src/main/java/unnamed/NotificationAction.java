/*
 * Stores a notification action's icon, title, intent and flags. The constructor fills fixed
 * defaults, and getIcon builds the icon lazily from the resource id when no icon object is held.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

/**
 * 通知中的操作按钮：图标、标题和 PendingIntent
 */
public class NotificationAction {
    public boolean showsUserInterface;

    public final Bundle extras;
    public final RemoteInput[] remoteInputs;
    public final RemoteInput[] dataOnlyRemoteInputs;
    public boolean allowGeneratedReplies;
    public PendingIntent actionIntent;
    public CharSequence title;
    public IconCompat icon;

    @Deprecated
    public int iconResId;

    /**
     * @param icon 图标的资源 ID，0 表示没有图标
     * @param title 操作标题
     * @param intent 触发操作时使用的 PendingIntent
     */
    public NotificationAction(int icon, CharSequence title, PendingIntent intent) {
        // A zero resource id means no icon. Any other id is turned into a resource icon with a
        // null package-resources context and an empty package name.
        IconCompat iconCompat = icon == 0 ? null : IconCompat.createWithResource(null, "", icon);
        Bundle bundle = new Bundle();
        this.showsUserInterface = true;
        this.icon = iconCompat;
        // The id is copied into the deprecated iconResId only for icons of type 2. For any other
        // icon, iconResId keeps its default of 0.
        if (iconCompat != null && iconCompat.getType() == 2) {
            this.iconResId = iconCompat.getResId();
        }
        this.title = NotificationBuilder.limitCharSequenceLength(title);
        this.actionIntent = intent;
        this.extras = bundle;
        this.remoteInputs = null;
        this.dataOnlyRemoteInputs = null;
        this.allowGeneratedReplies = true;
        this.semanticAction = 0;
        this.showsUserInterface = true;
        this.isContextual = false;
    }

    /**
     * 返回图标，尚未创建时从资源 ID 创建
     */
    public IconCompat getIcon() {
        // The icon is rebuilt only when the icon is null and iconResId is nonzero. With both
        // empty, this returns null.
        if (icon == null && iconResId != 0) {
            icon = IconCompat.createWithResource(null, "", iconResId);
        }
        return icon;
    }

    public final int semanticAction;

    public final boolean isContextual;


}
