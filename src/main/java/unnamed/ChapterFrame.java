/*
 * Represents one ID3 CHAP chapter frame and moves it across Android Parcels: an element id, two
 * byte offsets, start and end times, and the nested ID3 frames it carries. writeToParcel and the
 * Parcel constructor must keep the same field order, because a Parcel is read back strictly in the
 * order it was written. equals and hashCode let two frames with the same values stand in for each
 * other in hashed collections.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Util;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Arrays;

/** ID3 CHAP frame. */
public final class ChapterFrame extends Id3Frame {

  /**
   * Parcelable entry point; createFromParcel hands off to the Parcel constructor, so that
   * constructor defines the read format.
   */
  public static final Parcelable.Creator<ChapterFrame> CREATOR =
      new Parcelable.Creator<ChapterFrame>() {

        @Override
        public ChapterFrame createFromParcel(Parcel in) {
          return new ChapterFrame(in);
        }

        @Override
        public ChapterFrame[] newArray(int size) {
          return new ChapterFrame[size];
        }

      };

  public final String elementId;
  public final int startOffset;
  public final int endOffset;
  public final long startTimeMs;
  public final long endTimeMs;
  public final Id3Frame[] subFrames;

  public ChapterFrame(
      String elementId,
      int startOffset,
      int endOffset,
      long startTimeMs,
      long endTimeMs,
      Id3Frame[] subFrames) {
    super("CHAP");
    this.elementId = elementId;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
    this.subFrames = subFrames;
  }

  public ChapterFrame(Parcel in) {
    super("CHAP");
    // Fields are read in exactly the order writeToParcel writes them: the id, the two offsets, the
    // two times, then a count followed by that many sub-frames.
    elementId = Util.castNonNull(in.readString());
    startOffset = in.readInt();
    endOffset = in.readInt();
    startTimeMs = in.readLong();
    endTimeMs = in.readLong();
    int subFrameCount = in.readInt();
    subFrames = new Id3Frame[subFrameCount];
    for (int i = 0; i < subFrameCount; i++) {
      // Id3Frame's class loader lets the Parcel resolve whichever Id3Frame subclass each sub-frame
      // was written as.
      subFrames[i] = in.readParcelable(Id3Frame.class.getClassLoader());
    }
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    ChapterFrame other = (ChapterFrame) obj;
    return startOffset == other.startOffset
        && endOffset == other.endOffset
        && startTimeMs == other.startTimeMs
        && endTimeMs == other.endTimeMs
        && Util.areEqual(elementId, other.elementId)
        && Arrays.equals(subFrames, other.subFrames);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + startOffset;
    result = 31 * result + endOffset;
    // The casts keep only the low 32 bits of each time.
    result = 31 * result + (int) startTimeMs;
    result = 31 * result + (int) endTimeMs;
    // Sub-frames are left out of the hash; frames that are equal still hash alike, because equals
    // compares the sub-frames as well.
    result = 31 * result + (elementId != null ? elementId.hashCode() : 0);
    return result;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(elementId);
    dest.writeInt(startOffset);
    dest.writeInt(endOffset);
    dest.writeLong(startTimeMs);
    dest.writeLong(endTimeMs);
    // The count is written first so the reader knows how large an array to allocate.
    dest.writeInt(subFrames.length);
    for (Id3Frame subFrame : subFrames) {
      dest.writeParcelable(subFrame, 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
