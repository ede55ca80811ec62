/*
 * Holds a category document as a raw string-keyed map, and its inherited uid serves as the cache
 * index key.
 */
package com.evrovan.erudirereader.model.categories.remote;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import java.util.Map;

import unnamed.CacheModel;

public class Categories extends BaseFirestoreModel implements CacheModel {
    public Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * Returns the inherited uid, which CacheModel uses as the entity's index.
     */
    @Override
    public String getEntityIndexUid() {
        return getUid();
    }
}
