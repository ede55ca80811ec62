/*
 * An immutable download-state value for a named pack that holds status, error code, byte counts
 * and a percentage. It rejects a null name when built. equals and hashCode use all six fields, so
 * two states with the same numbers and name are interchangeable as map keys.
 */
package unnamed;

public final class AssetPackState extends DownloadProgress {

  @Override
  public final String getFileName() {
    return name;
  }

  @Override
  public final int getStatus() {
    return status;
  }

  public final String name;
  public final int status;
  public final int errorCode;
  public final long bytesDownloaded;
  public final long totalBytesToDownload;
  public final int transferProgressPercentage;

  public AssetPackState(
      String name,
      int status,
      int errorCode,
      long bytesDownloaded,
      long totalBytesToDownload,
      int transferProgressPercentage) {
    // A null name throws before any field is set, so every instance has a non-null name that
    // equals, hashCode and toString can use without checks.
    if (name != null) {
      this.name = name;
      this.status = status;
      this.errorCode = errorCode;
      this.bytesDownloaded = bytesDownloaded;
      this.totalBytesToDownload = totalBytesToDownload;
      this.transferProgressPercentage = transferProgressPercentage;
      return;
    }
    throw new NullPointerException("Null name");
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // The instanceof test makes null, and any DownloadProgress that is not an AssetPackState,
    // compare unequal.
    if (obj instanceof AssetPackState) {
      DownloadProgress other = (DownloadProgress) obj;
      if (this.name.equals(((AssetPackState) other).name) &&
          this.status == ((AssetPackState) other).status &&
          this.errorCode == ((AssetPackState) other).errorCode &&
          this.bytesDownloaded == ((AssetPackState) other).bytesDownloaded &&
          this.totalBytesToDownload == ((AssetPackState) other).totalBytesToDownload &&
          this.transferProgressPercentage == ((AssetPackState) other).transferProgressPercentage) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int nameHash = this.name.hashCode();
    int status = this.status;
    int errorCode = this.errorCode;
    long downloaded = this.bytesDownloaded;
    long total = this.totalBytesToDownload;
    // Each field in turn is XORed into the running value, which is then multiplied by 1000003. The
    // two longs are folded to 32 bits by XORing their halves, so 2^32 + 5 folds to 1 ^ 5 = 4.
    return ((((((((((nameHash ^ 1000003) * 1000003) ^ status) * 1000003) ^ errorCode) * 1000003) ^ ((int) (downloaded ^
        (downloaded >>> 32)))) * 1000003) ^ ((int) ((total >>> 32) ^ total))) * 1000003) ^
        this.transferProgressPercentage;
  }

  @Override
  public final String toString() {
    String name = this.name;
    int status = this.status;
    int errorCode = this.errorCode;
    long downloaded = this.bytesDownloaded;
    long total = this.totalBytesToDownload;
    int progress = this.transferProgressPercentage;
    int length = name.length();
    // 185 is the 112 characters of fixed labels plus the longest text of three ints (11 each) and
    // two longs (20 each), so the builder never has to grow.
    StringBuilder sb =
        new StringBuilder(length + 185);
    sb.append("AssetPackState{name=");
    sb.append(name);
    sb.append(", status=");
    sb.append(status);
    sb.append(", errorCode=");
    sb.append(errorCode);
    sb.append(", bytesDownloaded=");
    sb.append(downloaded);
    sb.append(", totalBytesToDownload=");
    sb.append(total);
    sb.append(", transferProgressPercentage=");
    return StringUtils2.format(sb, progress, "}");
  }
}
