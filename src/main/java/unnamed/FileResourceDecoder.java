package unnamed;

import com.bumptech.glide.load.resource.file.FileResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import java.io.File;
import java.io.IOException;

/**
 * Wraps {@link File}s in {@link FileResource}s.
 */
public class FileResourceDecoder implements ResourceDecoder {

  @Override public boolean handles(Object source, Options options) throws IOException {
    return true;
  }

  @Override public Resource decode(Object source, int width, int height, Options options) throws IOException {
    File file = (File) source;
    return new FileResource(file);
  }
}
