/*
 * Reads an audio file's duration in milliseconds on a single background thread and answers with a
 * Task.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Reads the play length of an audio file, local (file:) or remote (http/https), in milliseconds.
 */
public final class FileLengthClient {

    public static final FileLengthClient instance = new FileLengthClient();

    private final Executor executor = Executors.newSingleThreadExecutor();

    private FileLengthClient() {
    }

    /**
     * Gives null when the file can't be read or carries no duration.
     */
    public Task<Integer> getFileLength(String url) {
        return Tasks.call(executor, () -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                Uri uri = Uri.parse(url);
                if ("file".equals(uri.getScheme())) {
                    // A file: URI is opened by its path. Any other string, such as an http
                    // address, is passed whole with empty headers.
                    retriever.setDataSource(uri.getPath());
                } else {
                    retriever.setDataSource(url, new HashMap<>());
                }
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // A non-numeric duration throws NumberFormatException, which the catch below turns
                // into null, like any other runtime failure.
                return duration == null ? null : Integer.valueOf(duration);
            } catch (RuntimeException e) {
                return null;
            } finally {
                // The retriever is released on success and failure alike.
                retriever.release();
            }
        });
    }
}
