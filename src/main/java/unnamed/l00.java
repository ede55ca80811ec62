package unnamed;

import java.io.File;

/**
 * Holds a File as a cache value. release() leaves the file untouched, and getResourceClass reports
 * the runtime class of the held object.
 */
public class l00 implements CacheValue {
    public final Object file;

    @Override // unnamed.CacheValue
    public void release() {
    }

    public l00(File file) {
        BindingAdapters2.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override // unnamed.CacheValue
    public Class getResourceClass() {
        return this.file.getClass();
    }

    @Override // unnamed.CacheValue
    public final Object get() {
        return this.file;
    }

    @Override // unnamed.CacheValue
    public final int getDataType() {
        return 1;
    }
}
