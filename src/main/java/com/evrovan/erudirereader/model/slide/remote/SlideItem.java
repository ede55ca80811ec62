/*
 * Holds one media entry of a slide (source and pending URIs, thumbnail, link, caption, extension,
 * size, video trim bounds and upload flags) and carries it between Android components as a
 * Parcelable. Its getters and setters are also what Firestore's class mapper sees; getters marked
 * @Exclude are skipped by that mapper. Parcel reading in the Parcel constructor and writing in
 * writeToParcel walk the fields in one fixed order, so the two must be changed together. Equality
 * and hashing depend on the uri alone.
 */
package com.evrovan.erudirereader.model.slide.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;

import java.util.Objects;

import com.google.firebase.firestore.Exclude;

public class SlideItem implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel hands the Parcel
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<SlideItem> CREATOR = new Creator<SlideItem>() {
        @Override
        public SlideItem createFromParcel(Parcel in) {
            return new SlideItem(in);
        }

        @Override
        public SlideItem[] newArray(int size) {
            return new SlideItem[size];
        }
    };
    /**
     * Paired with the owning slide's uid in getFileName, so it has to stay distinct among the
     * items of one slide for the file names to stay distinct.
     */
    public long id;
    public String uri;
    public String pendingUri;
    /**
     * Never written to or read from the Parcel, so a copy rebuilt through CREATOR always has this
     * null even if the sender had set it.
     */
    public String localTrimmedUri;
    public String thumbnail;
    public String link;
    public String caption;
    public String mediaExtension;
    public int width;
    public int height;
    public int progress;
    public boolean video;
    public boolean uploaded;
    public boolean thumbnailUploaded;
    public boolean videoTrimmed;
    public long duration;
    public long vidMin;
    public long vidMax;
    public boolean validVideo;

    public SlideItem() {
    }

    /**
     * Reads must follow writeToParcel's order and types exactly; reading a field out of place
     * shifts every later value, for example a long landing in a string slot. Booleans come back as
     * bytes, where any nonzero byte means true.
     */
    public SlideItem(Parcel in) {
        id = in.readLong();
        uri = in.readString();
        caption = in.readString();
        mediaExtension = in.readString();
        pendingUri = in.readString();
        thumbnail = in.readString();
        link = in.readString();
        video = in.readByte() != 0;
        validVideo = in.readByte() != 0;
        videoTrimmed = in.readByte() != 0;
        duration = in.readLong();
        vidMin = in.readLong();
        vidMax = in.readLong();
        width = in.readInt();
        height = in.readInt();
        progress = in.readInt();
        uploaded = in.readByte() != 0;
        thumbnailUploaded = in.readByte() != 0;
    }

    /**
     * Joins the owner's uid, an underscore and this item's id, so uid "abc" with id 3 gives
     * "abc_3"; the SlideEntity overload builds the same name from the local entity.
     */
    @Exclude
    public String getFileName(SlideModel slideModel) {
        return slideModel.getUid() + "_" + getId();
    }

    @Exclude
    public String getFileName(SlideEntity item) {
        return item.getUid() + "_" + getId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(uri);
        dest.writeString(caption);
        dest.writeString(mediaExtension);
        dest.writeString(pendingUri);
        dest.writeString(thumbnail);
        dest.writeString(link);
        // Each boolean is written as a single byte, 1 or 0, which the reader turns back with
        // readByte() != 0.
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeByte((byte) (validVideo ? 1 : 0));
        dest.writeByte((byte) (videoTrimmed ? 1 : 0));
        dest.writeLong(duration);
        dest.writeLong(vidMin);
        dest.writeLong(vidMax);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(progress);
        dest.writeByte((byte) (uploaded ? 1 : 0));
        dest.writeByte((byte) (thumbnailUploaded ? 1 : 0));
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getVidMin() {
        return vidMin;
    }

    public void setVidMin(long vidMin) {
        this.vidMin = vidMin;
    }

    public long getVidMax() {
        return vidMax;
    }

    public void setVidMax(long vidMax) {
        this.vidMax = vidMax;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Exclude
    public String getPendingUri() {
        return pendingUri;
    }

    public void setPendingUri(String pendingUri) {
        this.pendingUri = pendingUri;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public boolean isThumbnailUploaded() {
        return thumbnailUploaded;
    }

    public void setThumbnailUploaded(boolean thumbnailUploaded) {
        this.thumbnailUploaded = thumbnailUploaded;
    }

    @Exclude
    public boolean isVideoTrimmed() {
        return videoTrimmed;
    }

    public void setVideoTrimmed(boolean videoTrimmed) {
        this.videoTrimmed = videoTrimmed;
    }

    public String getLocalTrimmedUri() {
        return localTrimmedUri;
    }

    public void setLocalTrimmedUri(String localTrimmedUri) {
        this.localTrimmedUri = localTrimmedUri;
    }

    /**
     * Only uri is compared, so two items with the same uri but different captions, ids or flags
     * count as equal; SlideModel.areContentSame compares item lists with List.equals, which
     * therefore sees matching URIs in the same order as the same items.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SlideItem)) return false;

        SlideItem o = (SlideItem) obj;
        return this.getUri().equals(o.getUri());
    }

    @Override
    public int hashCode() {
        // Hashes the uri alone, matching equals, so equal items share a bucket in hash-based
        // collections.
        return Objects.hash(getUri());
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMediaExtension() {
        return mediaExtension;
    }

    public void setMediaExtension(String mediaExtension) {
        this.mediaExtension = mediaExtension;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Exclude
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Exclude
    public boolean isValidVideo() {
        return validVideo;
    }

    public void setValidVideo(boolean validVideo) {
        this.validVideo = validVideo;
    }
}
