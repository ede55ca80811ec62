/*
 * Collects key/value pairs in a HashMap through chainable addData calls, each of which skips null
 * values, and hands the map out from build.
 */
package com.evrovan.erudirereader.model.miscellaneous;

import java.util.HashMap;
import java.util.Map;

public class MetadataBuilder<T> {
    public Map<String, T> data;

    public MetadataBuilder() {
        data = new HashMap<>();
    }

    public MetadataBuilder(Map<String, T> data) {
        if (data != null) {
            // Copies the given map, so later additions never write into the caller's map; a null
            // argument starts an empty map.
            this.data = new HashMap<>(data);
        } else {
            this.data = new HashMap<>();
        }
    }

    public MetadataBuilder<T> addData(String key, T value) {
        if (value != null) {
            data.put(key, value);
        }
        return this;
    }

    public MetadataBuilder<T> addData(boolean flag, String key, T value) {
        if (flag && value != null) {
            data.put(key, value);
        }
        return this;
    }


    public MetadataBuilder<T> addData(Map<String, T> value) {
        if (value != null) {
            data.putAll(value);
        }
        return this;
    }

    public Map<String, T> build() {
        // Returns the internal map itself, not a copy, so an addData call after build still
        // changes the returned map.
        return data;
    }
}
