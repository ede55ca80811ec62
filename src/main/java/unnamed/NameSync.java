package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.graphics.BitmapFactory;

/**
 * Placeholder pictures for avatars: a user's initials on a colour picked from the name (
 * AvatarColorPalette), kept so each name is drawn once. A preview that is an encoded picture
 * ("data:...;base64,..." or plain base64) is decoded instead.
 */
public class NameSync {
    public static NameSync instance;
    public static final int SIZE = 96;
    public ValueCache<String, BitmapDrawable> cache = new ValueCache<>();

    public static synchronized NameSync getInstance() {
        if (instance == null) instance = new NameSync();
        return instance;
    }

    /** Draws and keeps the name's drawable ahead of its first use. */
    public void addName(String name) {
        nameDrawable(name);
    }

    public void syncName(String name) {
        nameDrawable(name);
    }

    public BitmapDrawable nameDrawable(String name) {
        String key = name == null ? "" : name;
        BitmapDrawable drawable = cache.get(key);
        if (drawable == null) {
            drawable = draw(key);
            cache.put(key, drawable);
        }
        return drawable;
    }

    /** The preview picture of a link: decoded when it is an encoded picture, else the name's initials. */
    public BitmapDrawable decodePreview(String preview) {
        if (preview != null) {
            String data = preview.startsWith("data:") && preview.contains(",")
                    ? preview.substring(preview.indexOf(',') + 1) : preview;
            try {
                byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) return new BitmapDrawable(Resources.getSystem(), bitmap);
            } catch (IllegalArgumentException ignored) {
                // not base64: drawn as initials below
            }
        }
        return nameDrawable(preview);
    }

    private static BitmapDrawable draw(String name) {
        AvatarColorPalette palette = AvatarColorPalette.instance;
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(name.isEmpty() ? Color.GRAY : palette.colorFor(name));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(SIZE * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = SIZE / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(palette.initialsOf(name), SIZE / 2f, baseline, paint);
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }
}
