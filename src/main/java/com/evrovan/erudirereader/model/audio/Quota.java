/*
 * Firestore model holding a user's audio-generation quota count together with the uid, a metadata
 * map, a Date and a unix-seconds timestamp. These values are kept in its own fields, which the
 * overridden base accessors read and write. The constructor stamps both times from DateUtils at
 * creation.
 */
package com.evrovan.erudirereader.model.audio;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.DateUtils;

public class Quota extends BaseFirestoreModel {
    /**
     * The count is stored as given by the constructor or setter, with no range check here.
     */
    public int audioGenerationQuota;
    /**
     * These fields hide the same-named fields of BaseFirestoreModel. The overridden getters and
     * setters use them, so the base copies keep only what the base initializers set.
     */
    public Map<String, Object> metadata;
    public Date timestamp;
    public String uid;
    public long unixTimestamp;

    public int getAudioGenerationQuota() {
        return this.audioGenerationQuota;
    }

    @Override
    public Map<String, Object> getMetadata() {
        return this.metadata;
    }

    @Override
    public Date getTimestamp() {
        return this.timestamp;
    }

    @Override
    public String getUid() {
        return this.uid;
    }

    @Override
    public long getUnixTimestamp() {
        return this.unixTimestamp;
    }

    public void setAudioGenerationQuota(int audioGenerationQuota) {
        this.audioGenerationQuota = audioGenerationQuota;
    }

    @Override
    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }

    @Override
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void setUnixTimestamp(long unixTimestamp) {
        this.unixTimestamp = unixTimestamp;
    }

    /**
     * The implicit base constructor runs first and already calls the overridden setUnixTimestamp.
     * Both that call and the last line write this class's field.
     */
    public Quota(String uid, int audioGenerationQuota) {
        this.uid = uid;
        this.audioGenerationQuota = audioGenerationQuota;
        this.metadata = new HashMap();
        this.timestamp = DateUtils.currentDate();
        setUnixTimestamp(DateUtils.unixSeconds());
    }
}
