/*
 * FileStorage that keeps nothing: storeFile never calls its listener, and getFileFor always
 * returns null.
 */
package unnamed;

import java.io.File;

public class NoOpDiskCache implements FileStorage {

  @Override
  public void storeFile(DigestableKey key, Listener listener) {

  }

  @Override
  public File getFileFor(DigestableKey key) {
    return null;
  }

}
