/*
 * Loads an image source from the file named by a request: it opens a stream on that file and
 * passes the stream and the file's length to the base class's cache-entry parser.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Fetches images from local files.
 */
public class LocalFileFetchProducer extends AbstractCacheLoader {

  public LocalFileFetchProducer(
      Executor executor,
      ImageSizeSpec defaultImageSizeSpec) {
    super(executor, defaultImageSizeSpec);
  }

  @Override
  public String cacheKey() {
    // The same fixed key is returned for every request.
    return "LocalFileFetchProducer";
  }

  @Override
  public ImageSource loadFromSource(ImageRequest request) throws IOException {
    FileInputStream inputStream = new FileInputStream(request.getFile().toString());

    return parseCacheEntry(
        inputStream,
        (int) request.getFile().length());
  }
}
