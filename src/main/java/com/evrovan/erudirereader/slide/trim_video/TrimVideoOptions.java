/*
 * A Parcelable bundle of video trimming settings: source and output paths, a duration mode, start
 * and end times in milliseconds, a mute flag, keyframe times and a nested CompressOption.
 */
package com.evrovan.erudirereader.slide.trim_video;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DurationMode;

public class TrimVideoOptions implements Parcelable {
    public CompressOption compressOption;
    public DurationMode mode = DurationMode.DEFAULT;
    public long startMs;
    public long endMs;
    public boolean muted;
    public String videoPath;
    public String outputPath;
    public long[] keyframes;


    public TrimVideoOptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoPath);
        dest.writeString(this.outputPath);
        // A null mode is written as -1 and read back as null. Any other mode is stored as its
        // ordinal, so reordering the DurationMode constants changes which mode an existing parcel
        // restores to.
        dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
        dest.writeLong(startMs);
        dest.writeLong(endMs);
        // The boolean is stored as a byte of 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte((byte) (muted ? 1 : 0));
        dest.writeLongArray(keyframes);
        dest.writeParcelable(compressOption, flags);
    }

    public TrimVideoOptions(Parcel in) {
        videoPath = in.readString();
        this.outputPath = in.readString();
        int tmpMode = in.readInt();
        this.mode = tmpMode == -1 ? null : DurationMode.values()[tmpMode];
        startMs = in.readLong();
        endMs = in.readLong();
        muted = in.readByte() != 0;
        // createLongArray pairs with writeLongArray and returns null when a null array was
        // written.
        keyframes = in.createLongArray();
        // The read order here must match the write order in writeToParcel field for field; the
        // nested option is restored with CompressOption's class loader.
        compressOption = in.readParcelable(CompressOption.class.getClassLoader());
    }

    public static final Creator<TrimVideoOptions> CREATOR = new Creator<TrimVideoOptions>() {
        @Override
        public TrimVideoOptions createFromParcel(Parcel source) {
            return new TrimVideoOptions(source);
        }

        @Override
        public TrimVideoOptions[] newArray(int size) {
            return new TrimVideoOptions[size];
        }
    };
}
