/*
 * Mutable value object recording where a file slice's extraction stands: status, path, offset,
 * remaining bytes and previous chunk. equals, hashCode and toString use all five fields. Because
 * the fields are public and mutable, changing one after the object is used as a hash key changes
 * its hash.
 */
package unnamed;

public final class SliceCheckpoint {
  public  int fileExtractionStatus;
  public String filePath;
  public long fileOffset;
  public long remainingBytes;
  public  int previousChunk;

  /**
   * The totalBytes argument is stored as remainingBytes.
   */
  public SliceCheckpoint(int status, String path, long offset, long totalBytes, int previousChunk) {
    this.fileExtractionStatus = status;
    this.filePath = path;
    this.fileOffset = offset;
    this.remainingBytes = totalBytes;
    this.previousChunk = previousChunk;
  }

  public SliceCheckpoint() {
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other instanceof SliceCheckpoint) {
      SliceCheckpoint that = (SliceCheckpoint) other;
      if (this.fileExtractionStatus == that.fileExtractionStatus && (this.filePath != null ? this.filePath.equals(that.filePath) : that.filePath == null) && this.fileOffset == that.fileOffset && this.remainingBytes == that.remainingBytes && this.previousChunk == that.previousChunk) {
        return true;
      }
      return false;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each step multiplies by 1000003 and xors in a field. Longs are folded by xoring their high
    // and low halves, so a fileOffset of 0x100000002 contributes 3.
    int result = ((fileExtractionStatus ^ 1000003) * 1000003) ^ (this.filePath == null ? 0 : this.filePath.hashCode());
    long offset = this.fileOffset;
    int hashCode = (((result * 1000003) ^ ((int) (offset ^ (offset >>> 32)))) * 1000003) ^ ((int) ((this.remainingBytes >>> 32) ^ this.remainingBytes));
    return (hashCode * 1000003) ^ this.previousChunk;
  }

  @Override
  public final String toString() {
    int status = this.fileExtractionStatus;
    String path = this.filePath;
    long offset = this.fileOffset;
    long remaining = this.remainingBytes;
    int chunk = this.previousChunk;
    // String.valueOf prints a null path as null, and the initial capacity is only a size hint.
    return new StringBuilder(String.valueOf(path).length() + 157).append("SliceCheckpoint{fileExtractionStatus=").append(status).append(", filePath=").append(path).append(", fileOffset=").append(offset).append(", remainingBytes=").append(remaining).append(", previousChunk=").append(chunk).append("}").toString();
  }
}
