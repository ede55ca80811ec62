/*
 * A Parcelable image item carrying a bitmap, a uri, a compressed flag and a caption on top of what
 * MediaItem holds; CREATOR rebuilds it through the parcel constructor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class ImageAttachment extends MediaItem {

  public static final Parcelable.Creator<ImageAttachment> CREATOR = new Parcelable.Creator<ImageAttachment>() {
    @Override
    public ImageAttachment createFromParcel(Parcel parcel) {
      return new ImageAttachment(parcel);
    }

    @Override
    public ImageAttachment[] newArray(int i) {
      return new ImageAttachment[i];
    }
  };

  public final boolean compressed;
  public final String caption;
  public final Bitmap bitmap;
  public final Uri uri;

  public ImageAttachment(Parcel parcel) {
    // After super(parcel), the four fields are read in the order writeToParcel writes them after
    // the extras bundle: bitmap, uri, compressed byte, caption. Changing either order breaks
    // unparcelling.
    super(parcel);
    this.bitmap = parcel.readParcelable(Bitmap.class.getClassLoader());
    this.uri = parcel.readParcelable(Uri.class.getClassLoader());
    this.compressed = parcel.readByte() != 0;
    this.caption = parcel.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeBundle(this.extras);
    parcel.writeParcelable(this.bitmap, 0);
    parcel.writeParcelable(this.uri, 0);
    parcel.writeByte(this.compressed ? (byte) 1 : 0);
    parcel.writeString(this.caption);
  }
}
