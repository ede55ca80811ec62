/*
 * Immutable int wrapper whose equality and hash come from the value alone, with ZERO as a shared
 * instance.
 */
package unnamed;

public final class IntValue {

  public static final IntValue ZERO = new IntValue(0);

  public final int value;

  public IntValue(int value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Exact class comparison, so instances of any other class are never equal.
    if (obj == null || IntValue.class != obj.getClass()) {
      return false;
    }
    IntValue other = (IntValue) obj;
    return value == other.value;
  }

  @Override
  public int hashCode() {
    // The value itself is the hash, so equal values always share a bucket.
    return value;
  }
}
