/*
 * Gives every splice command a toString naming its class and hands the wrapped format and bytes to
 * MetadataEntryDefaults.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Parent class for splice commands as defined by SCTE 35.
 */
public abstract class SpliceCommand implements Metadata.Entry {

  @Override
  public String toString() {
    // Example: a subclass named TimeSignal prints "SCTE-35 splice command: type=TimeSignal".
    return "SCTE-35 splice command: type=" + getClass().getSimpleName();
  }

  @Override
  public int describeContents() {
    // Zero tells Parcelable that the entry holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public Format getWrappedMetadataFormat() {
    return MetadataEntryDefaults.getMetadata(this);
  }

  @Override
  public byte[] getWrappedMetadataBytes() {
    return MetadataEntryDefaults.getRawBytes(this);
  }

}
