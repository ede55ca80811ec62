/*
 * Stores a pinned item in the local ObjectBox cache and converts it to and from the Pinned model.
 * updateCache copies a Pinned into this row and returns the row so it can be saved. convertToModel
 * builds a fresh Pinned from the entity passed in, not from this one. The metadata map is kept as
 * a single string and goes through EntityCountHelper in both directions.
 */
package com.evrovan.erudirereader.model.pin.local;

import com.evrovan.erudirereader.model.pin.remote.Pinned;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

import unnamed.CacheEntity;
import unnamed.EntityCountHelper;

@Entity
public class PinnedEntity implements CacheEntity<Pinned, PinnedEntity> {

    /**
     * ObjectBox assigns this on put; zero marks a row that is not yet stored.
     */
    @Id
    public long id;

    public String uid;
    public String title;
    public String metadata;
    public String userUid;
    public String contextUid;
    public String contentSource;
    public long unixTimestamp;
    public Date date;

    /**
     * Copies every stored field except id and date, and turns metadata back from its string form
     * into a map.
     */
    public Pinned convertToModel(PinnedEntity cacheEntity) {
        Pinned pinned = new Pinned();

        pinned.setUid(cacheEntity.getUid());
        pinned.setTitle(cacheEntity.getTitle());
        pinned.setContentSource(cacheEntity.getContentSource());
        pinned.setUserUid(cacheEntity.getUserUid());

        pinned.setContextUid(cacheEntity.getContextUid());
        pinned.setUnixTimestamp(cacheEntity.getUnixTimestamp());

        pinned.setMetadata(EntityCountHelper.convertToMap(cacheEntity.getMetadata()));

        return pinned;
    }

    public long getId() {
        return id;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getUserUid() {
        return userUid;
    }

    public String getContextUid() {
        return contextUid;
    }

    public String getContentSource() {
        return contentSource;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public void setContextUid(String contextUid) {
        this.contextUid = contextUid;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    /**
     * Leaves id and date untouched, so refreshing a stored entity and putting it again overwrites
     * the same row instead of adding one.
     */
    public PinnedEntity updateCache(Pinned pinned) {
        setUid(pinned.getUid());
        setUserUid(pinned.getUserUid());

        setContextUid(pinned.getContextUid());

        setTitle(pinned.getTitle());
        setContentSource(pinned.getContentSource());
        setUnixTimestamp(pinned.getUnixTimestamp());
        setMetadata(EntityCountHelper.convertMapToString(pinned.getMetadata()));

        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getUnixTimestamp() {
        return unixTimestamp;
    }

    public void setUnixTimestamp(long unixTimestamp) {
        this.unixTimestamp = unixTimestamp;
    }

    /**
     * Cache age comes from date, which neither conversion sets, so it stays null unless setDate is
     * called.
     */
    public Date getCacheDate() {
        return getDate();
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
