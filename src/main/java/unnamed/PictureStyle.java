package unnamed;

import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * The expanded form of a notification that shows a large picture; setLargeIcon sets the icon shown
 * while it is expanded (null hides it there).
 */
public class PictureStyle extends NotificationCompat.BigPictureStyle {
    public Bitmap picture;

    public void setLargeIcon(Bitmap icon) {
        bigLargeIcon(icon);
    }
}
