/*
 * A Parcelable holder for video compression settings: frame rate, width, height and bitrate. The
 * frame rate defaults to 30 when it is not set.
 */
package com.evrovan.erudirereader.slide.trim_video;

import android.os.Parcel;
import android.os.Parcelable;

public class CompressOption implements Parcelable {
    public int bitrate;
    public int frameRate = 30;
    public int height;
    public int width;

    public CompressOption() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order and the Parcel constructor reads them back in the same
        // order; changing one side without the other mixes up the values.
        dest.writeInt(frameRate);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(bitrate);
    }

    public CompressOption(Parcel in) {
        frameRate = in.readInt();
        width = in.readInt();
        height = in.readInt();
        bitrate = in.readInt();
    }

    public static final Creator<CompressOption> CREATOR = new Creator<CompressOption>() {
        @Override
        public CompressOption createFromParcel(Parcel source) {
            return new CompressOption(source);
        }

        @Override
        public CompressOption[] newArray(int size) {
            return new CompressOption[size];
        }
    };
}
