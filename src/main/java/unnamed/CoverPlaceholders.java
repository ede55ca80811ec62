package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.evrovan.erudirereader.app.Erudire;

/**
 * Plain one-colour drawables shown while a book cover loads: by the book's colour, or by a colour
 * picked from the book's uid, so one book keeps one placeholder colour.
 */
public final class CoverPlaceholders {
    private static final int[] PALETTE = {
            0xFF5C6BC0, 0xFF26A69A, 0xFFEF5350, 0xFFFFA726, 0xFF8D6E63, 0xFF42A5F5, 0xFF66BB6A, 0xFFAB47BC
    };
    private static CoverPlaceholders instance;

    public static synchronized CoverPlaceholders getInstance() {
        if (instance == null) instance = new CoverPlaceholders();
        return instance;
    }

    public BitmapDrawable forUid(String uid) {
        int index = uid == null ? 0 : (uid.hashCode() & 0x7fffffff) % PALETTE.length;
        return forColor(PALETTE[index]);
    }

    public BitmapDrawable forColor(int color) {
        Bitmap bitmap = Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.alpha(color) == 0 ? color | 0xFF000000 : color);
        return new BitmapDrawable(Erudire.getAppContext().getResources(), bitmap);
    }
}
