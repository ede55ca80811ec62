package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public class DataFetchHolder<DataType> implements DiskCache.Writer {
    public final Encoder<DataType> loader;
    public final DataType model;
    public final Options options;

    public DataFetchHolder(Encoder<DataType> loader, DataType model, Options options) {
        this.loader = loader;
        this.model = model;
        this.options = options;
    }

    /** Writes the model to the cache file through its encoder, with the load's options. */
    @Override
    public boolean write(File file) {
        return loader.encode(model, file, options);
    }
}
