package com.evrovan.erudirereader.search.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * What a search page searches: the collection (index) name, the model class its results are read
 * as, and whether the page searches at once when it opens.
 */
public class SearcherConfig implements Parcelable {
    public String indexName;
    public Class<? extends BaseFirestoreModel> modelClass;
    public boolean enabled = true;

    public SearcherConfig(String indexName, Class<? extends BaseFirestoreModel> modelClass) {
        this.indexName = indexName;
        this.modelClass = modelClass;
    }

    @SuppressWarnings("unchecked")
    protected SearcherConfig(Parcel in) {
        indexName = in.readString();
        modelClass = (Class<? extends BaseFirestoreModel>) in.readSerializable();
        enabled = in.readByte() != 0;
    }

    public String getIndexName() {
        return indexName;
    }

    public Class<? extends BaseFirestoreModel> getModelClass() {
        return modelClass;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(indexName);
        dest.writeSerializable(modelClass);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearcherConfig> CREATOR = new Creator<SearcherConfig>() {
        @Override
        public SearcherConfig createFromParcel(Parcel in) {
            return new SearcherConfig(in);
        }

        @Override
        public SearcherConfig[] newArray(int size) {
            return new SearcherConfig[size];
        }
    };
}
