/*
 * Loads an image from the app's bundled assets. The request URI's path, without its leading slash,
 * names the asset. The asset is opened as a stream and passed, with its byte length when that can
 * be read, to the inherited parseCacheEntry. The constructor hands the executor and size spec to
 * the base loader.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public class AssetCacheLoader extends AbstractCacheLoader {
    public final AssetManager assetManager;

    public AssetCacheLoader(Executor executor, ImageSizeSpec imageSizeSpec, AssetManager assetManager) {
        super(executor, imageSizeSpec);
        this.assetManager = assetManager;
    }

    @Override
    public ImageSource loadFromSource(final ImageRequest imageRequest) throws IOException {
        // substring(1) drops the leading "/" of the URI path, so "/img/a.png" opens the asset
        // "img/a.png".
        final InputStream inputStream = assetManager.open(
                imageRequest.sourceUri.getPath().substring(1),
                AssetManager.ACCESS_STREAMING);
        // The length stays -1 whenever openFd or getLength throws, and the stream is still
        // returned.
        int length = -1;
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            assetFileDescriptor =
                    assetManager.openFd(imageRequest.sourceUri.getPath().substring(1));
            length = (int) assetFileDescriptor.getLength();
        } catch (IOException e) {
            // ignore, returning unknown length -1
        } finally {
            if (assetFileDescriptor != null) {
                try {
                    // The descriptor is opened only to read the length. The finally block closes
                    // it whether or not getLength succeeded.
                    assetFileDescriptor.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return parseCacheEntry(inputStream, length);
    }

    @Override
    public String cacheKey() {
        // The key is a constant, so it is the same for every request this loader serves.
        return "LocalAssetFetchProducer";
    }
}
