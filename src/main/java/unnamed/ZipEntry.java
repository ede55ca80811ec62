/*
 * Mutable value object for one zip entry, carrying the raw header bytes next to the parsed fields.
 * equals, hashCode and toString cover all six fields, and they compare, hash and print the header
 * array by its contents.
 */
package unnamed;

import java.util.Arrays;

/** Holds data about a zip file entry. */
public final class ZipEntry {

  public String name;

  public long size;

  public int compressionMethod;

  /** True if not enough bytes were read to contain the entire zip entry. */
  public boolean partial;

  public boolean endOfArchive;

  /**
   * Stored as passed, without copying, so changing the array later also changes this entry's
   * equality and hash.
   */
  public byte[] headerBytes;

  public ZipEntry(
      String name,
      long size,
      int compressionMethod,
      boolean partial,
      boolean endOfArchive,
      byte[] headerBytes) {
    this.name = name;
    this.size = size;
    this.compressionMethod = compressionMethod;
    this.partial = partial;
    this.endOfArchive = endOfArchive;
    this.headerBytes = headerBytes;
  }

  public ZipEntry() {}

  /**
   * Indicates if this entry is a directory.
   */
  public final boolean isDirectory() {
    String name = this.name;
    // A null name never counts as a directory; otherwise a trailing slash marks one, as in
    // "docs/".
    if (name == null) {
      return false;
    }
    return name.endsWith("/");
  }

  /**
   * Indicates if this entry is in stored format (no compression).
   */
  public final boolean isStored() {
    return compressionMethod == 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ZipEntry) {
      ZipEntry other = (ZipEntry) o;
      String name = this.name;
      // A null name matches only another null name.
      if ((name == null ? other.name == null : name.equals(other.name))
          && size == other.size
          && compressionMethod == other.compressionMethod
          && partial == other.partial
          && endOfArchive == other.endOfArchive
          && Arrays.equals(headerBytes, other.headerBytes)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Takes headerBytes before endOfArchive, the reverse of the constructor's order, and swaps them
   * back when calling it.
   */
  public static ZipEntry create(
      String name,
      long size,
      int compressionMethod,
      boolean partial,
      byte[] headerBytes,
      boolean endOfArchive) {
    return new ZipEntry(
        name, size, compressionMethod, partial, endOfArchive, headerBytes);
  }

  @Override
  public int hashCode() {
    String name = this.name;
    int nameHash = name == null ? 0 : name.hashCode();
    long size = this.size;
    // Folds in each field with XOR and the multiplier 1000003. Booleans use 1231 for true and 1237
    // for false, and the high half of size is XORed into its low half. Because equals uses the
    // same fields, equal entries always hash alike.
    return (((((nameHash ^ 1000003) * 1000003 ^ (int) (size ^ size >>> 32)) * 1000003 ^ compressionMethod)
        * 1000003 ^ (partial ? 1231 : 1237))
        * 1000003 ^ (endOfArchive ? 1231 : 1237)) * 1000003 ^ Arrays.hashCode(headerBytes);
  }

  @Override
  public String toString() {
    String name = this.name;
    long size = this.size;
    int compressionMethod = this.compressionMethod;
    boolean partial = this.partial;
    boolean endOfArchive = this.endOfArchive;
    String header = Arrays.toString(headerBytes);
    int length = String.valueOf(name).length();
    int length1 = String.valueOf(header).length();
    // The capacity only presizes the builder. The output looks like ZipEntry{name=a, size=1,
    // compressionMethod=0, isPartial=false, isEndOfArchive=false, headerBytes=[...]}.
    return StringHelper.appendAll(new StringBuilder(length + 126 + length1).append("ZipEntry{name=").append(name)
        .append(", size=").append(size).append(", compressionMethod=").append(compressionMethod)
        .append(", isPartial=").append(partial).append(", isEndOfArchive=").append(endOfArchive),
        ", headerBytes=", header, "}");
  }
}
