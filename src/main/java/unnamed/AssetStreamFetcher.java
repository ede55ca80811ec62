/*
 * Opens an asset path through AssetManager as a raw InputStream for the generic AssetFetcher base,
 * closes that stream when the base is done with it, and reports InputStream as its data type.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches an {@link InputStream} from an asset path.
 */
public class AssetStreamFetcher extends AssetFetcher<InputStream> {

  public AssetStreamFetcher(AssetManager assetManager, String path) {
    super(assetManager, path);
  }

  @Override
  public InputStream open(AssetManager assetManager, String path) throws IOException {
    return assetManager.open(path);
  }

  @Override
  public void close(InputStream data) throws IOException {
    data.close();
  }

  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }
}
