/*
 * An ID3 frame carrying an id, a description and a value, with value-based equality and Parcel
 * support. writeToParcel writes the id, the description and the value in that order, and the
 * Parcel constructor reads them back in the same order. The Parcel constructor also rejects a null
 * id through readId.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;

public final class DescribedValue extends Id3Frame {

  public final String description;
  public final String value;

  public DescribedValue(String id, String description, String value) {
    super(id);
    this.description = description;
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    // Compares exact classes, so an instance of a subclass never equals a DescribedValue, and
    // equality stays symmetric.
    if (o != null && DescribedValue.class == o.getClass()) {
      DescribedValue that = (DescribedValue) o;
      return this.id.equals(that.id) && Preconditions.equal(this.description, that.description)
          && Preconditions.equal(this.value, that.value);
    }

    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 527 (17 * 31) and folds in each further field with a factor of 31. A null
    // description or value contributes 0.
    int result = 527 + id.hashCode();
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (value != null ? value.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return id + ": description=" + description + ": value=" + value;
  }

  @Override
  public void writeToParcel(Parcel p, int flags) {
    p.writeString(this.id);
    p.writeString(this.description);
    p.writeString(this.value);
  }

  public static final Parcelable.Creator<DescribedValue> CREATOR = new Parcelable.Creator<DescribedValue>() {
    @Override
    public DescribedValue createFromParcel(Parcel p) {
      return new DescribedValue(p);
    }

    @Override
    public DescribedValue[] newArray(int length) {
      return new DescribedValue[length];
    }
  };

  public DescribedValue(Parcel p) {
    super(readId(p));
    this.description = p.readString();
    this.value = p.readString();
  }

  /**
   * A separate static helper is needed because super(...) must be the first statement, so the null
   * check has to run inside the argument expression.
   */
  private static String readId(Parcel p) {
    String id = p.readString();
    Preconditions.checkNotNull(id);
    return id;
  }
}
