/*
 * Snapshot of a chapter or topic for the immersive view, built from a BooksChaptersModel or a
 * TopicsModel and passed between Android components as a Parcelable. Both model constructors fill
 * the same fields. paid is set when AppUtils.canAccessModel returns false, and the timestamp comes
 * from the publish date when there is one. The Parcel constructor reads fields in the same order
 * that writeToParcel writes them, so a new field must go at the same position in both.
 */
package com.evrovan.erudirereader.model.miscellaneous;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

import unnamed.AppUtils;
import unnamed.DateUtils;
import unnamed.ReportDialog;

public class ImmersiveModeItem implements Parcelable{
    public String title;
    public String content;
    public boolean paid;
    public boolean panel;
    public Bundle reportBundle;
    /**
     * Starts as an empty string, which the chapter constructor keeps; only the topic constructor
     * copies in a title image.
     */
    public String titleImage = "";
    public String username;
    public String thoughts;
    public long timestamp;

    public ImmersiveModeItem(BooksChaptersModel booksModel){
        title = booksModel.getTitle();
        content = booksModel.getContent();
        // paid is true exactly when AppUtils.canAccessModel returns false for this model.
        paid = !AppUtils.canAccessModel(booksModel);
        panel = false;
        reportBundle = ReportDialog.buildArguments(booksModel);
        titleImage = "";
        username = booksModel.getUsername();
        // Prefers the publish date, converted by DateUtils.toUnixSeconds, and falls back to the
        // model's own unix timestamp when getPublishDate returns null.
        timestamp = (booksModel.getPublishDate() == null)? booksModel.getUnixTimestamp() :
                DateUtils.toUnixSeconds(booksModel.getPublishDate());

        // Only the chapter constructor sets thoughts; items built from a TopicsModel leave it
        // null.
        thoughts = booksModel.getChapterNote();
    }

    public ImmersiveModeItem(TopicsModel topicsModel){
        title = topicsModel.getTitle();
        content = topicsModel.getContent();
        paid = !AppUtils.canAccessModel(topicsModel);
        panel = false;
        reportBundle = ReportDialog.buildArguments(topicsModel);
        titleImage = topicsModel.getTitleImage();
        username = topicsModel.getUsername();
        timestamp = (topicsModel.getPublishDate() == null)? topicsModel.getUnixTimestamp() :
                DateUtils.toUnixSeconds(topicsModel.getPublishDate());
    }

    /**
     * Leaves every field at its Java default, except titleImage, which keeps its empty-string
     * initializer.
     */
    public ImmersiveModeItem(){}

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isPanel() {
        return panel;
    }

    public Bundle getReportBundle() {
        return reportBundle;
    }

    public String getUsername() {
        return username;
    }

    public String getThoughts() {
        return thoughts;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ImmersiveModeItem(Parcel in) {
        title = in.readString();
        content = in.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        paid = in.readByte() != 0;
        panel = in.readByte() != 0;
        reportBundle = in.readBundle();
        titleImage = in.readString();
        username = in.readString();
        // The timestamp is read before thoughts because writeToParcel writes them in that order;
        // swapping them here would mix up the values read back.
        timestamp = in.readLong();
        thoughts = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeByte((byte) (paid ? 1 : 0));
        parcel.writeByte((byte) (panel ? 1 : 0));
        parcel.writeBundle(reportBundle);
        parcel.writeString(titleImage);
        parcel.writeString(username);
        parcel.writeLong(timestamp);
        parcel.writeString(thoughts);
    }

    /**
     * Android uses this static CREATOR field to rebuild items, and arrays of items, from a Parcel
     * through the Parcel constructor.
     */
    public static final Creator<ImmersiveModeItem> CREATOR = new Creator<ImmersiveModeItem>() {
        @Override
        public ImmersiveModeItem createFromParcel(Parcel in) {
            return new ImmersiveModeItem(in);
        }

        @Override
        public ImmersiveModeItem[] newArray(int size) {
            return new ImmersiveModeItem[size];
        }
    };
}
