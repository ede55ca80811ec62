/*
 * Contract for finding the file kept for a digestable key and for storing a file under that key
 * with a listener.
 */
package unnamed;

import java.io.File;

public interface FileStorage {
    File getFileFor(DigestableKey key);

    void storeFile(DigestableKey key, FileStorage.Listener listener);

    public interface Callback {
    }

    public interface Listener {
    }
}
