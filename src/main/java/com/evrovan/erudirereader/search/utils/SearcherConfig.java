package com.evrovan.erudirereader.search.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What a search page searches: the collection (index) name, the model class its results are read
 * as, and whether the page searches at once when it opens.
 */
public class SearcherConfig implements Parcelable {
    public String indexName;
    public Class<? extends BaseFirestoreModel> modelClass;
    public boolean enabled = true;
    // The facets the search filters on, each with its values; a disjunctive facet matches a hit
    // that has any of its values, the others only a hit that has all of them.
    public ArrayList<String> facets = new ArrayList<>();
    public HashMap<String, ArrayList<String>> facetValues = new HashMap<>();
    public ArrayList<String> disjunctiveFacets = new ArrayList<>();

    public SearcherConfig(String indexName, Class<? extends BaseFirestoreModel> modelClass) {
        this.indexName = indexName;
        this.modelClass = modelClass;
    }

    @SuppressWarnings("unchecked")
    protected SearcherConfig(Parcel in) {
        indexName = in.readString();
        modelClass = (Class<? extends BaseFirestoreModel>) in.readSerializable();
        enabled = in.readByte() != 0;
        facets = (ArrayList<String>) in.readSerializable();
        facetValues = (HashMap<String, ArrayList<String>>) in.readSerializable();
        disjunctiveFacets = (ArrayList<String>) in.readSerializable();
    }

    public void addFacets(String[] names) {
        for (String name : names) if (!facets.contains(name)) facets.add(name);
    }

    /** Only results whose facet has this value are found. */
    public void addFacetValue(String facet, String value) {
        addFacets(new String[]{facet});
        ArrayList<String> values = facetValues.get(facet);
        if (values == null) facetValues.put(facet, values = new ArrayList<>());
        if (!values.contains(value)) values.add(value);
    }

    public void setDisjunctive(String facet, boolean disjunctive) {
        disjunctiveFacets.remove(facet);
        if (disjunctive) disjunctiveFacets.add(facet);
    }

    public HashMap<String, ArrayList<String>> getFacetValues() {
        return facetValues;
    }

    public boolean isDisjunctive(String facet) {
        return disjunctiveFacets.contains(facet);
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
        dest.writeSerializable(facets);
        dest.writeSerializable(facetValues);
        dest.writeSerializable(disjunctiveFacets);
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
