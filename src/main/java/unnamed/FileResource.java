package unnamed;

import com.bumptech.glide.load.engine.Resource;
import java.io.File;

/**
 * Holds a File as a cache value. recycle() leaves the file untouched, and getResourceClass reports
 * the runtime class of the held object.
 */
public class FileResource implements Resource {
    public final Object file;

    @Override // Resource
    public void recycle() {
    }

    public FileResource(File file) {
        BindingAdapters.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override // Resource
    public Class getResourceClass() {
        return this.file.getClass();
    }

    @Override // Resource
    public final Object get() {
        return this.file;
    }

    @Override // Resource
    public final int getSize() {
        return 1;
    }
}
