package unnamed;

/**
 * One entry of a zip file as its local header describes it.
 */
public final class LocalZipEntry {
    /** The entry's file name; null until the header's name has been read. */
    public final String name;
    /** The number of bytes of the entry's data that follow the header. */
    public final long size;
    /** The compression method (0 stored, 8 deflated). */
    public final int method;
    /** True when the sizes follow the data in a data descriptor instead of the header. */
    public final boolean hasDataDescriptor;
    /** True when the header is not a local file header: the entries have ended. */
    public final boolean endOfEntries;
    /** The header's extra field. */
    public final byte[] extra;

    public LocalZipEntry(String name, long size, int method, boolean hasDataDescriptor, boolean endOfEntries, byte[] extra) {
        this.name = name;
        this.size = size;
        this.method = method;
        this.hasDataDescriptor = hasDataDescriptor;
        this.endOfEntries = endOfEntries;
        this.extra = extra;
    }
}
