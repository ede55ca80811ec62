package com.evrovan.erudirereader.objectboxentities;

import io.objectbox.annotation.Entity;

/**
 * ObjectBox entity recording one check by uid: when it was made (timestamp) and what it carried
 * (metadata).
 */
@Entity
public class CheckerEntity {
    public String uid;
    public long timestamp;
    public String metadata;
    public long id;

    public long getId() {
        return id;
    }

    public String getMetadata() {
        return metadata;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUid() {
        return uid;
    }

    public void setId(long id) {
        this.id = id;
    }
}
