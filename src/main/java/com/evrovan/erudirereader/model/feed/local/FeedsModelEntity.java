/*
 * Stores one feed item as an ObjectBox row and translates it to and from the remote FeedsModel
 * through the CacheEntity interface. The three interface methods only delegate to the private
 * convert and update helpers. update copies a model into this instance and stamps date with the
 * current time. getCacheDate exposes that time, so it tells when the row was last refreshed.
 * convert builds a fresh model from the entity it is given.
 */
package com.evrovan.erudirereader.model.feed.local;

import com.evrovan.erudirereader.model.feed.remote.FeedsModel;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

import unnamed.CacheEntity;
import unnamed.DateUtils;
import unnamed.EntityCountHelper;

@Entity
public class FeedsModelEntity  implements CacheEntity<FeedsModel, FeedsModelEntity> {
    /**
     * ObjectBox treats 0 as a new row and assigns an id on put; the cursor writes that id back
     * into this field.
     */
    @Id
    public long id;
    public String uid;
    public String userUid;
    public String username;
    public String contentUid;
    public String contentSource;
    public String recipient;
    /**
     * Holds when updateCache last ran, not the feed's own time, which lives in unixTimestamp.
     */
    public Date date;
    public int feedType;
    /**
     * The model's metadata map is flattened to this String by
     * EntityCountHelper.convertMapToString, and convert expands it back with convertToMap.
     */
    public String metadata;
    public long unixTimestamp;

    public String title;


    /**
     * Reads only from its parameter, not from this. id and date are not carried over. The model's
     * timestamp and unixTimestamp both derive from the one stored unixTimestamp value.
     */
    private FeedsModel convert(FeedsModelEntity entity) {
         FeedsModel feed = new FeedsModel();
         feed.setUid(entity.getUid());
         feed.setContentUid(entity.getContentUid());
         feed.setUnixTimestamp(entity.getUnixTimestamp());
         feed.setTimestamp(DateUtils.dateFromSeconds(entity.getUnixTimestamp()));
         feed.setMetadata(EntityCountHelper.convertToMap(entity.getMetadata()));
         feed.setContentSource(entity.getContentSource());
         feed.setFeedType(entity.getFeedType());
         feed.setUserUid(entity.getUserUid());
         feed.setUsername(entity.getUsername());
         feed.setTitle(entity.getTitle());
         feed.setRecipient(entity.getRecipient());
         return  feed;
    }

    /**
     * Mutates this instance and returns it, leaving id untouched. An entity loaded from the box
     * and then updated therefore overwrites its own row on the next put instead of adding a new
     * one.
     */
    private FeedsModelEntity update(FeedsModel model) {

        this.setUid(model.getUid());
        this.setUserUid(model.getUserUid());
        this.setUsername(model.getUsername());
        this.setContentUid(model.getContentUid());
        this.setContentSource(model.getContentSource());
        this.setDate(DateUtils.currentDate());
        this.setFeedType(model.getFeedType());

        this.setMetadata(EntityCountHelper.convertMapToString(model.getMetadata()));
        this.setTitle(model.getTitle());
        this.setUnixTimestamp(model.getUnixTimestamp());
        this.setRecipient(model.getRecipient());
        this.setDate(DateUtils.currentDate());

        return this;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContentUid() {
        return contentUid;
    }

    public void setContentUid(String contentUid) {
        this.contentUid = contentUid;
    }

    public String getContentSource() {
        return contentSource;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public long getUnixTimestamp() {
        return unixTimestamp;
    }

    public void setUnixTimestamp(long unixTimestamp) {
        this.unixTimestamp = unixTimestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }


    /**
     * Null for an entity that has never passed through updateCache.
     */
    @Override
    public Date getCacheDate() {
        return this.getDate();
    }

    @Override
    public FeedsModel convertToModel(FeedsModelEntity o) {
        return this.convert(o);
    }

    @Override
    public FeedsModelEntity updateCache(FeedsModel model) {
        return this.update(model);
    }
}
