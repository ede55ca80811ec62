/*
 * Shrinks the picture at a URI into a JPEG file in a given directory and returns the file's path.
 * The picture is read twice: first for its bounds only, then decoded at a power-of-two sample
 * size. If its longer side is still above 1280 it is scaled down, and it is written at quality 80.
 * Each stream is closed by try-with-resources, even when decoding throws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes a smaller JPEG copy of a picture: at most 1280 px on its longer side, quality 80.
 */
public class ImageCompressor {
    public static final int MAX_SIDE = 1280;
    public final Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    /** Compresses the picture at uri into directory and returns the new file's path. */
    public String compress(String uri, File directory) throws IOException {
        Uri source = Uri.parse(uri);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // Doubles while the halved size stays at 1280 or more, so the decoded side never drops
        // below 1280. For a 5000 px side, 2500 passes and 1250 stops, giving sample 2.
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // decodeStream returns null for bytes it cannot decode.
        if (bitmap == null) throw new IOException("not a picture: " + uri);
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            // Keeps the aspect ratio: a 2500×1875 decode gets a scale of 0.512 and becomes
            // 1280×960.
            float scale = MAX_SIDE / (float) longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        // mkdirs returns false on failure, and only a directory that is still missing is an error.
        if (!directory.exists() && !directory.mkdirs()) throw new IOException("can't create " + directory);
        File out = new File(directory, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        }
        return out.getAbsolutePath();
    }
}
