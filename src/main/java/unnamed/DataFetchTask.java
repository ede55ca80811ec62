/*
 * Declares a cancellable fetch task and the callback it reports to: data ready with source and
 * attempted keys, load failure, or a reschedule request.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.Options;

public interface DataFetchTask {
    void cancel();
    boolean isRunning();

    interface DataCallback {

        void onDataReady(DigestableKey sourceKey, Object data, DataFetcher<?> fetcher, Options options, DigestableKey attemptedKey);

        void onLoadFailed(DigestableKey key, Exception e, DataFetcher<?> fetcher, Options options);

        void reschedule();
    }

}
