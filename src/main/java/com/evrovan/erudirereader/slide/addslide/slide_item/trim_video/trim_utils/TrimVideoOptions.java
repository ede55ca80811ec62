/*
 * Describes one video trim request: source and output paths, start and end times, mute flag,
 * segment times, duration mode and optional compression settings. It is passed between components
 * as a Parcelable, and the write and read methods must keep the same field order. A null mode is
 * stored as -1.
 */
package com.evrovan.erudirereader.slide.addslide.slide_item.trim_video.trim_utils;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DurationMode;

public class TrimVideoOptions implements Parcelable {

    public String sourcePath,outputPath;



    public boolean muted;
    public long startTime;
    public long endTime;
    public long[] segmentTimes;
    public CompressOption compressOption;

    /**
     * Starts as DEFAULT; a null set later survives parceling through the -1 marker.
     */
    public DurationMode mode = DurationMode.DEFAULT;;

    /**
     * Bounds checked before the trim screen opens; not parceled.
     */
    public long minDuration;
    public long fixedDuration;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sourcePath);
        dest.writeString(this.outputPath);
        // Stores the enum by ordinal, so reordering DurationMode constants changes what existing
        // parcels decode to.
        dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeByte(this.muted ? (byte) 1 : (byte) 0);
        // A null array is written as a length of -1, and createLongArray reads that back as null.
        dest.writeLongArray(this.segmentTimes);
        // Passing the flags through lets the nested CompressOption be written with the same parcel
        // flags; a null option is written and read back as null.
        dest.writeParcelable(this.compressOption, flags);
    }


    public TrimVideoOptions() {

    }

    /**
     * Reads fields in the same order writeToParcel wrote them; minDuration and fixedDuration come
     * back as 0.
     */
    public TrimVideoOptions(Parcel in) {
        this.sourcePath = in.readString();
        this.outputPath = in.readString();
        int tmpMode = in.readInt();
        // An ordinal outside DurationMode's range throws ArrayIndexOutOfBoundsException here.
        this.mode = tmpMode == -1 ? null : DurationMode.values()[tmpMode];
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.muted = in.readByte() != 0;
        this.segmentTimes = in.createLongArray();
        // Uses CompressOption's class loader so the nested object can be rebuilt from its CREATOR.
        this.compressOption = in.readParcelable(CompressOption.class.getClassLoader());
    }

    public static final Parcelable.Creator<TrimVideoOptions> CREATOR = new Parcelable.Creator<TrimVideoOptions>() {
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
