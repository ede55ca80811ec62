package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Makes plain one-colour drawables (a link preview's placeholder while its picture is missing).
 */
public class ColorDrawableFactory {
    public static ColorDrawableFactory instance;

    public static synchronized ColorDrawableFactory getInstance() {
        if (instance == null) instance = new ColorDrawableFactory();
        return instance;
    }

    /** A drawable filled with the colour; it stretches to the bounds it is drawn in. */
    public BitmapDrawable create(int color) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }
}
