/*
 * Stores one RespondModule as a local ObjectBox row, together with the date the cache entry was
 * last refreshed. updateCache copies a remote model into this row and stamps it. convertToModel
 * rebuilds a remote model from a row. canKeep passes the retention decision to CacheRetention,
 * which can use the stored date through getCacheDate.
 */
package com.evrovan.erudirereader.model.respondsmodule.local;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.respondsmodule.remote.RespondModule;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

import unnamed.CacheEntity;
import unnamed.CacheModel;
import unnamed.CacheRetention;
import unnamed.DateUtils;

@Entity
public class RespondModuleEntity implements CacheEntity<RespondModule, RespondModuleEntity> {
    /**
     * The id is the ObjectBox key. The generated cursor writes the id it assigns back into this
     * field on put.
     */
    @Id
    public long id;
    public String uid;
    public String itemId;
    public long count;
    public String contextUid;
    /**
     * Set only by updateCache. It is the date of the last cache refresh, not a date that came from
     * the remote model.
     */
    public Date date;
    public String contentUid;

    public String getContentUid() {
        return contentUid;
    }

    public String getContextUid() {
        return contextUid;
    }

    public long getCount() {
        return count;
    }

    public Date getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getUid() {
        return uid;
    }

    public void setContextUid(String contextUid) {
        this.contextUid = contextUid;
    }

    public void setContentUid(String contentUid) {
        this.contentUid = contentUid;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public Date getCacheDate() {
        return getDate();
    }

    /**
     * Reads from the entity argument, not from this. Neither id nor date is carried into the
     * model.
     */
    public RespondModule convertToModel(RespondModuleEntity entity){
        RespondModule model = new RespondModule();
        model.setUid(entity.getUid());
        model.setCount(entity.getCount());
        model.setItemId(entity.getItemId());
        model.setContextUid(entity.getContextUid());
        model.setContentUid(entity.getContentUid());
        return model;
    }

    /**
     * Overwrites this row in place and leaves id alone, so putting the returned entity again
     * updates the same stored row. It returns this so the call can be chained.
     */
    public RespondModuleEntity updateCache(RespondModule model){
        setUid(model.getUid());
        setCount(model.getCount());
        setItemId(model.getItemId());
        setContextUid(model.getContextUid());
        setContentUid(model.getContentUid());
        setDate(DateUtils.currentDate());
        return this;
    }

    @Override
    public boolean canKeep(RespondModuleEntity model, Erudire erudire, boolean flag) {
        // The whole retention rule lives in CacheRetention's default canKeep. This override only
        // forwards this row, the other entry, the app and the flag.
        return CacheRetention.$default$canKeep(this, model, erudire, flag);
    }
}
