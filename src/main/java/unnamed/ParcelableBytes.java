/*
 * Holds an id, a byte payload and a timestamp, built either by reading a length-prefixed record
 * from a ByteSource or by unpacking an Android Parcel. writeToParcel and the private Parcel
 * constructor must keep the same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBytes extends SpliceCommand {

  public final long timestamp;
  public final long id;
  public final byte[] payload;

  public ParcelableBytes(long id, byte[] payload, long timestamp) {
    this.timestamp = timestamp;
    this.id = id;
    this.payload = payload;
  }

  /**
   * The payload is length minus 4 bytes, copied from data at position, which advances past it. For
   * example, length 20 gives 16 bytes. A length below 4 throws.
   */
  public static ParcelableBytes fromBuffer(ByteSource byteArray, int length, long timestamp) {
    // The id is read first, which accounts for the 4 bytes subtracted from length below.
    long id = byteArray.readUnsignedInt();
    byte[] payload = new byte[length - 4];
    int payloadLength = payload.length;
    // System.arraycopy throws IndexOutOfBoundsException if fewer than payloadLength bytes remain
    // after position.
    System.arraycopy(byteArray.data, byteArray.position, payload, 0, payloadLength);
    byteArray.position += payloadLength;
    return new ParcelableBytes(id, payload, timestamp);
  }

  public static final Parcelable.Creator<ParcelableBytes> CREATOR =
      new Parcelable.Creator<ParcelableBytes>() {
        @Override
        public ParcelableBytes createFromParcel(Parcel in) {
          return new ParcelableBytes(in);
        }

        @Override
        public ParcelableBytes[] newArray(int size) {
          return new ParcelableBytes[size];
        }
      };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(timestamp);
    dest.writeLong(id);
    // The explicit length lets the constructor size the array before readByteArray, which expects
    // an array of the written length.
    dest.writeInt(payload.length);
    dest.writeByteArray(payload);
  }

  private ParcelableBytes(Parcel in) {
    timestamp = in.readLong();
    id = in.readLong();
    int payloadSize = in.readInt();
    payload = new byte[payloadSize];
    in.readByteArray(payload);
  }

}
