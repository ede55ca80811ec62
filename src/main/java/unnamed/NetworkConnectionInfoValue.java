/*
 * Immutable value pairing a network type with a mobile subtype, with equality, hashing and text
 * built from both fields, each of which may be null.
 */
package unnamed;

public final class NetworkConnectionInfoValue extends NetworkConnectionInfo {
  public final NetworkType networkType;
  public final MobileSubtype mobileSubtype;

  public NetworkConnectionInfoValue(NetworkType networkType, MobileSubtype mobileSubtype) {
    this.networkType = networkType;
    this.mobileSubtype = mobileSubtype;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NetworkConnectionInfo) {
      NetworkConnectionInfoValue that = (NetworkConnectionInfoValue) o;
      return (this.networkType == null ? that.networkType == null :
              this.networkType.equals(that.networkType))
         && (this.mobileSubtype == null ? that.mobileSubtype == null :
              this.mobileSubtype.equals(that.mobileSubtype));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-xor mixing on each field, with null counted as 0; int overflow simply wraps,
    // so equal field pairs give equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= (networkType == null) ? 0 : networkType.hashCode();
    h *= 1000003;
    h ^= (mobileSubtype == null) ? 0 : mobileSubtype.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Prints the parent type name, not this class's name.
    return "NetworkConnectionInfo{"
         + "networkType=" + networkType + ", "
         + "mobileSubtype=" + mobileSubtype
        + "}";
  }

}
