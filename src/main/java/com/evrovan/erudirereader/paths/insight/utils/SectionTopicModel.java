/*
 * Holds one topic section for the insight screens: a TopicsModel whose title also serves as its
 * uid, tagged with a request type, and carrying a child topic list, a description, an expand flag,
 * a list position and a search configuration. Equality rests on the request type alone. The
 * section travels as a Parcelable, whose write order and read order must match.
 */
package com.evrovan.erudirereader.paths.insight.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.search.utils.SearcherConfig;

import java.util.List;

public class SectionTopicModel extends TopicsModel {

    public String requestType;

    public List<TopicsModel>   listData;
    public String              description;
    public boolean             expanded;
    public SearcherConfig      searcherConfig;

    public int position;

    /**
     * The title is copied into uid too, so two sections built with the same title share an
     * identifier.
     */
    public  SectionTopicModel(String title,String requestType){
        this.requestType = requestType;
        this.title = title;
        this.uid   = title;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setPosition(int position) {
        this.position = position;
    }



    @Override
    public boolean equals(Object obj) {
        // Only request types are compared, so sections with different titles or data are equal
        // when their request types match; this instance's request type must be non-null.
        if(!(obj instanceof SectionTopicModel)) return false;
        SectionTopicModel other = (SectionTopicModel)obj;
        return getRequestType().equals(other.getRequestType());
    }

    @Override
    public String getDescription() {
        return description;
    }


    public List<TopicsModel> getListData() {
        return listData;
    }

    public String getRequestType() {
        return requestType;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
        // data-binding field id of the description property
        notifyPropertyChanged(78);
    }

    public void setListData(List<TopicsModel> listData) {
        this.listData = listData;
    }

    public int getPosition() {
        return position;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first and the fields follow in the order the Parcel constructor
        // reads them; listData, expanded and position are not written, so they come back as null,
        // false and 0.
        super.writeToParcel(dest, flags);
        dest.writeString(this.description);
        dest.writeString(this.requestType);
        dest.writeParcelable(this.searcherConfig, flags);
        dest.writeString(this.title);
    }

    public SectionTopicModel(Parcel in) {
        super(in);
        this.description = in.readString();
        this.requestType = in.readString();
        this.searcherConfig = in.readParcelable(SearcherConfig.class.getClassLoader());
        this.title = in.readString();
    }

    public static final Parcelable.Creator<SectionTopicModel> CREATOR = new Parcelable.Creator<SectionTopicModel>() {
        @Override
        public SectionTopicModel createFromParcel(Parcel source) {
            return new SectionTopicModel(source);
        }

        @Override
        public SectionTopicModel[] newArray(int size) {
            return new SectionTopicModel[size];
        }
    };

    @Override
    public <T extends BaseFirestoreModel> boolean areContentSame(T data) {
        return false;
    }
}
