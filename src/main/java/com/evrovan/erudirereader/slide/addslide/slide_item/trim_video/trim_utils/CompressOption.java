/*
 * Holds the bitrate, frame size and quality of a video compression request and carries them
 * between components as a Parcelable. The four int fields are written and read back in one fixed
 * order.
 */
package com.evrovan.erudirereader.slide.addslide.slide_item.trim_video.trim_utils;

import android.os.Parcel;
import android.os.Parcelable;

public class CompressOption implements Parcelable {


    /**
     * Defaults to 30 when not set; getFrameRate returns this field.
     */
    public int quality = 30;

    public int bitrate;
    public int width;
    public int height;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public CompressOption() {

    }

    public int getBitrate() {
        return bitrate;
    }

    public int getFrameRate() {
        return quality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order quality, bitrate, width, height must match the reads in the Parcel
        // constructor, or the fields come back swapped.
        dest.writeInt(this.quality);
        dest.writeInt(this.bitrate);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Sets only the bitrate; quality keeps 30 and width and height stay 0.
     */
    public CompressOption(int bitrate) {

        this.bitrate = bitrate;
    }

    public CompressOption(Parcel in) {
        this.quality = in.readInt();
        this.bitrate = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<CompressOption> CREATOR = new Parcelable.Creator<CompressOption>() {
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
