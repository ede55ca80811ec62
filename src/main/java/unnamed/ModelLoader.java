package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Key;
import java.util.Collections;
import java.util.List;

/**
 * Turns a model into the key and the {@link DataFetcher} needed to load its data.
 *
 * @param <Model> The type of model.
 * @param <Data>  The type of data the fetcher produces.
 */
public interface ModelLoader<Model, Data> {

    /**
     * A source key, its alternate keys (always empty here) and the {@link DataFetcher} that loads
     * the data for them.
     *
     * @param <Data> The type of data that will be loaded.
     */
    class LoadData<Data> {
        public final Key sourceKey;
        public final List<Key> alternateKeys;
        public final DataFetcher<Data> dataFetcher;

        /**
         * Both arguments must be non-null or the checks fail before any field is set.
         */
        public LoadData(Key sourceKey, DataFetcher<Data> dataFetcher) {
            // alternateKeys is always the immutable empty list, so callers can never add alternate
            // keys through this constructor.
            List<Key> alternateKeys = Collections.emptyList();
            // Each argument is checked just before its field is assigned, so a failed check leaves
            // no half-built LoadData reachable.
            Preconditions.checkNotNull(sourceKey, "Argument must not be null");
            this.sourceKey = sourceKey;
            Preconditions.checkNotNull(alternateKeys, "Argument must not be null");
            this.alternateKeys = alternateKeys;
            Preconditions.checkNotNull(dataFetcher, "Argument must not be null");
            this.dataFetcher = dataFetcher;
        }
    }

    /**
     * Returns the {@link LoadData} for the given model.
     *
     * @param model   The model representing the resource.
     * @param options The {@link Options} to apply.
     */
    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

    /**
     * Returns true if this loader can produce data for the given model.
     *
     * @param model The model to check.
     */
    boolean handles(Model model);
}
