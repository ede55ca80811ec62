/*
 * Adds a Glide model loader that turns a MediaStore content Uri into a File. The factory builds
 * the loader, the loader gives Glide a LoadData keyed by the Uri, and FilePathFetcher looks up the
 * file path through the content resolver. It then reports either a File or a FileNotFoundException
 * to Glide's callback.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.Priority;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Loads a {@link File} from a local content {@link Uri}.
 */
public final class LocalUriLoader implements ModelLoader<Uri, File> {

    public final Context context;

    public LocalUriLoader(Context context) {
        this.context = context;
    }

    @Override
    public LoadData<File> buildLoadData(Uri uri, int width, int height, Options options) {
        // The cache key is the Uri alone, so the requested width, height and options do not change
        // which cached entry is used.
        return new LoadData<>(new ObjectKey(uri), new FilePathFetcher(context, uri));
    }

    @Override
    public boolean handles(Uri uri) {
        // Glide only routes a Uri to this loader when isMediaStoreUri accepts it.
        return BindingAdapters.isMediaStoreUri(uri);
    }

    /**
     * Factory for creating {@link LocalUriLoader LocalUriLoaders}.
     */
    public static final class ContentUriFactory implements ModelLoaderFactory<Uri, File> {
        public final Context context;

        public ContentUriFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, File> build(MultiModelLoaderFactory multiFactory) {
            return new LocalUriLoader(this.context);
        }
    }

    /**
     * Fetches {@link File File's} for local content {@link Uri}
     */
    public static class FilePathFetcher implements DataFetcher<File> {
        /**
         * Only the file path column is requested, since nothing else is read from the cursor.
         */
        public static final String[] PROJECTION = {
                MediaStore.Files.FileColumns.DATA,
        };

        public final Context context;
        public final Uri uri;

        public FilePathFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super File> callback) {
            String path;

            Cursor cursor = context.getContentResolver().query(uri, PROJECTION,  /*selection*/ null,
                    /*selection args*/ null, /*sort*/ null);
            try {
                path = null;
                // A null cursor or an empty result leaves path null, which leads to the failure
                // callback below.
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws if the column is missing; that exception is not
                    // caught here and leaves loadData after the finally block has closed the
                    // cursor.
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Both null and "" count as no path, so an empty column value is reported as a failure
            // rather than as File("").
            if (TextUtils.isEmpty(path)) {
                callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
                return;
            }

            callback.onDataReady(new File(path));
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class<File> getDataClass() {
            return File.class;
        }

        @Override
        public DataSource getDataSource() {
            // Tells Glide the data came from the device rather than from a remote source.
            return DataSource.LOCAL;
        }
    }
}
