/*
 * Bridges a bitmap load to an upload task: a missing picture fails the source at once, otherwise
 * the bitmap is uploaded under path and the upload's result or error completes the same source.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Uploads a resized picture and completes the upload task with its download address.
 */
public class ResizedBitmapCallback {
    public final TaskCompletionSource<Uri> source;
    public final String path;

    public ResizedBitmapCallback(TaskCompletionSource<Uri> source, String path) {
        this.source = source;
        this.path = path;
    }

    public void onBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            source.trySetException(new IllegalStateException("The picture could not be loaded"));
            return;
        }
        // trySet* ignores a second completion instead of throwing if the source is already done.
        StorageTasks.uploadBitmap(path, bitmap)
                .addOnSuccessListener(uri -> source.trySetResult((Uri) uri))
                .addOnFailureListener(source::trySetException);
    }
}
