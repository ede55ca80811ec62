/*
 * Wraps a non-null File, and equality and hashing go through that File, so two wrappers of equal
 * files match as map keys. The constructor throws on null, while of returns null for a null file.
 */
package unnamed;

import java.io.File;

public class FileWrapper {
    public final File file;

    public FileWrapper(File file) {
        if (file == null) {
            throw new NullPointerException();
        }
        this.file = file;
    }

    public long length() {
        return file.length();
    }

    @Override
    public boolean equals(Object other) {
        // Any object that is not a FileWrapper, or null, is unequal.
        if (other == null || !(other instanceof FileWrapper)) {
            return false;
        }

        return file.equals(((FileWrapper)other).file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }

    public static FileWrapper of(File file) {
        return file != null ? new FileWrapper(file) : null;
    }
}
