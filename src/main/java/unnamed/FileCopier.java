package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file, given by a content or file URI or a plain path, to a local file.
 */
public class FileCopier {
    public final Context context;

    public FileCopier(Context context) {
        this.context = context;
    }

    public static FileCopier forContext(Context context) {
        return new FileCopier(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Copies source into out and returns the path of out. */
    public String copyTo(String source, File out) throws IOException {
        Uri uri = Uri.parse(source);
        try (InputStream in = uri.getScheme() == null ? new FileInputStream(source)
                : context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) throw new IOException("cannot open " + source);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) os.write(buffer, 0, n);
        }
        return out.getPath();
    }
}
