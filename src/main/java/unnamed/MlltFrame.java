/*
 * Holds an ID3 MLLT frame's values, three reference intervals and two int arrays, as an immutable
 * Id3Frame that is also Parcelable. The parcel constructor must read fields in the order
 * writeToParcel writes them: MPEG frames, bytes, milliseconds, then the two arrays. equals and
 * hashCode compare the arrays by content, so two separately built frames with the same values are
 * equal.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Util;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class MlltFrame extends Id3Frame {
    /**
     * Parcelable needs this static CREATOR. It rebuilds each frame through the Parcel constructor.
     */
    public static final Parcelable.Creator<MlltFrame> CREATOR = new Parcelable.Creator() {
        @Override
        public MlltFrame createFromParcel(Parcel parcel) {
            return new MlltFrame(parcel);
        }

        @Override
        public MlltFrame[] newArray(int size) {
            return new MlltFrame[size];
        }
    };
    public final int bytesBetweenReference;
    public final int[] bitsForBytesDeviation;
    public final int[] bitsForMillisecondsDeviation;
    public final int millisecondsBetweenReference;
    public final int mpegFramesBetweenReference;
    /**
     * The arrays are stored as passed, so a caller that later changes them also changes this
     * frame.
     */
    public MlltFrame(int mpegFramesBetweenReference, int bytesBetweenReference, int millisecondsBetweenReference, int[] bitsForBytesDeviation, int[] bitsForMillisecondsDeviation) {
        super("MLLT");
        this.mpegFramesBetweenReference = mpegFramesBetweenReference;
        this.bytesBetweenReference = bytesBetweenReference;
        this.millisecondsBetweenReference = millisecondsBetweenReference;
        this.bitsForBytesDeviation = bitsForBytesDeviation;
        this.bitsForMillisecondsDeviation = bitsForMillisecondsDeviation;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering either side would shift every
     * later value into the wrong field.
     */
    public MlltFrame(Parcel parcel) {
        super("MLLT");
        this.mpegFramesBetweenReference = parcel.readInt();
        this.bytesBetweenReference = parcel.readInt();
        this.millisecondsBetweenReference = parcel.readInt();
        int[] array = parcel.createIntArray();
        Util.castNonNull(array);
        this.bitsForBytesDeviation = array;
        this.bitsForMillisecondsDeviation = parcel.createIntArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison, so any other type, including other Id3Frame kinds, is never
        // equal.
        if (obj == null || MlltFrame.class != obj.getClass()) {
            return false;
        }
        MlltFrame mlltFrame = (MlltFrame) obj;
        return this.mpegFramesBetweenReference == mlltFrame.mpegFramesBetweenReference && this.bytesBetweenReference == mlltFrame.bytesBetweenReference && this.millisecondsBetweenReference == mlltFrame.millisecondsBetweenReference && Arrays.equals(this.bitsForBytesDeviation, mlltFrame.bitsForBytesDeviation) && Arrays.equals(this.bitsForMillisecondsDeviation, mlltFrame.bitsForMillisecondsDeviation);
    }

    @Override
    public int hashCode() {
        // Uses the multiply-by-31 pattern starting from 17*31 = 527. With all three ints zero and
        // both arrays null (Arrays.hashCode gives 0), the result is 527*31^4 = 486695567.
        return ((((((((( 17 * 31) + this.mpegFramesBetweenReference) * 31) + this.bytesBetweenReference) * 31) + this.millisecondsBetweenReference) * 31) + Arrays.hashCode(this.bitsForBytesDeviation)) * 31) + Arrays.hashCode(this.bitsForMillisecondsDeviation);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.mpegFramesBetweenReference);
        parcel.writeInt(this.bytesBetweenReference);
        parcel.writeInt(this.millisecondsBetweenReference);
        parcel.writeIntArray(this.bitsForBytesDeviation);
        parcel.writeIntArray(this.bitsForMillisecondsDeviation);
    }
}
