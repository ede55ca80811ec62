package com.evrovan.erudirereader.search.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * What a search page searches: the collection (index) name, the model class its results are read
 * as, and whether the page searches at once when it opens.
 */
public class SearcherConfig implements Parcelable {
    public String indexName;
    public Class<? extends BaseFirestoreModel> modelClass;
    public boolean enabled = true;
    /** The attributes the search is refined by, and the values each must have. */
    public ArrayList<String> facets = new ArrayList<>();
    public LinkedHashMap<String, ArrayList<String>> facetValues = new LinkedHashMap<>();

    public SearcherConfig(String indexName, Class<? extends BaseFirestoreModel> modelClass) {
        this.indexName = indexName;
        this.modelClass = modelClass;
    }

    @SuppressWarnings("unchecked")
    protected SearcherConfig(Parcel in) {
        indexName = in.readString();
        modelClass = (Class<? extends BaseFirestoreModel>) in.readSerializable();
        enabled = in.readByte() != 0;
        in.readStringList(facets);
        facetValues = (LinkedHashMap<String, ArrayList<String>>) in.readSerializable();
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

    public void addFacets(String[] attributes) {
        for (String attribute : attributes) {
            if (!facets.contains(attribute)) facets.add(attribute);
        }
    }

    /** Only results whose attribute has this value are found. */
    public void addFacetValue(String attribute, String value) {
        addFacets(new String[]{attribute});
        ArrayList<String> values = facetValues.get(attribute);
        if (values == null) facetValues.put(attribute, values = new ArrayList<>());
        if (!values.contains(value)) values.add(value);
    }

    public LinkedHashMap<String, ArrayList<String>> getFacetValues() {
        return facetValues;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(indexName);
        dest.writeSerializable(modelClass);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeStringList(facets);
        dest.writeSerializable(facetValues);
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
