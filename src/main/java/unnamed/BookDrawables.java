package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Colours for books and image placeholders. A book without a colour gets one from the palette,
 * picked by its uid; colours already given to other books are passed over while unused ones remain.
 */
public class BookDrawables {
    public static BookDrawables instance;

    public final Set<Integer> usedColors = new HashSet<>();

    public static synchronized BookDrawables getInstance() {
        if (instance == null) {
            instance = new BookDrawables();
        }
        return instance;
    }

    /** The palette colour for uid, or the next unused one after it; 0 for a null uid. */
    public synchronized int colorFor(String uid) {
        if (uid == null) return 0;
        List<Integer> colors = AvatarColorPalette.instance.colors;
        int start = Math.abs(uid.hashCode() % colors.size());
        for (int i = 0; i < colors.size(); i++) {
            int color = colors.get((start + i) % colors.size());
            if (!usedColors.contains(color)) return color;
        }
        return colors.get(start);
    }

    public synchronized void markColorUsed(int color) {
        usedColors.add(color);
    }

    /** A plain drawable of one colour (placeholders). */
    public Drawable createColorDrawable(int color) {
        return new ColorDrawable(color);
    }
}
