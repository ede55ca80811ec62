/*
 * Stores one user's view record for an article as an ObjectBox entity and converts it to and from
 * the network model UserViewsModel. update, reached through updateCache, copies a model's fields
 * into this object and stamps view_date with the current date. convertToModel goes the other way
 * and builds a fresh model from a stored entity. The metadata map is not stored as a map: it is
 * split into two string columns on the way in and rebuilt from them on the way out. getCacheDate
 * exposes view_date so the caching layer can judge how fresh a record is.
 */
package com.evrovan.erudirereader.model.view.local;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.view.remote.UserViewsModel;

import io.objectbox.annotation.Entity;

import java.util.Date;
import java.util.Map;

import unnamed.CacheEntity;
import unnamed.DateUtils;
import unnamed.EntityCountHelper;

@Entity
public class ViewsEntity implements CacheEntity<UserViewsModel, ViewsEntity> {
    /**
     * Builds a key from the signed-in user and the article, so the same article gives a different
     * key for each user; with user id "u1" and article "a9" the result is "u1_a9". The user id is
     * read at call time, so the key follows whoever is current then, and a null user id becomes
     * the text "null".
     */
    public static String getViewUid(String articleId) {
        return Erudire.getCurrentUserId() + "_" + articleId;
    }

    /**
     * ObjectBox primary key; it is 0 on a new object, and ViewsEntityCursor.put writes the
     * assigned key back through setId.
     */
    public long id;
    /**
     * Holds the local time of the last update call, not the time of the view itself; getCacheDate
     * reports it.
     */
    public Date view_date;
    public boolean readList;
    public long unixDate;
    public long viewsCount;
    /**
     * Keys and values of the metadata map, flattened by EntityCountHelper into separate strings.
     * They are written as a pair in update and read as a pair in convertToModel, so neither column
     * means anything alone.
     */
    public String metaDataValues;
    public String metaDataKeysSet;
    public String contextUid;
    public String uid;
    public String contentSource;
    public String contextUserUid;
    public boolean useFreePass;
    public long fastPassTimestamp;
    public long fastPastExpiredTimestamp;
    public String userUid;
    public boolean contextOwner;
    public boolean hiddenRewardCollected;

    public ViewsEntity() {
    }

    public Date getView_date() {
        return view_date;
    }

    public String getContextUid() {
        return this.contextUid;

    }

    public long getUnixDate() {
        return this.unixDate;
    }

    public String getContentSource() {
        return this.contentSource;
    }

    public String getUid() {
        return this.uid;
    }

    public String getMetaDataValues() {
        return this.metaDataValues;
    }

    public String getMetaDataKeysSet() {
        return this.metaDataKeysSet;
    }

    public String getUserUid() {
        return this.userUid;
    }

    public boolean isContextOwner() {
        return contextOwner;
    }

    public String getContextUserUid() {
        return this.contextUserUid;
    }

    public boolean isReadList() {
        return this.readList;
    }

    public long getViewsCount() {
        return viewsCount;
    }

    public boolean isUseFreePass() {
        return this.useFreePass;
    }

    public long getFastPassTimestamp() {
        return fastPassTimestamp;
    }

    public long getFastPastExpiredTimestamp() {
        return fastPastExpiredTimestamp;
    }

    public boolean isHiddenRewardCollected() {
        return hiddenRewardCollected;
    }

    public void setReadList(boolean readList) {
        this.readList = readList;
    }

    public void setContextOwner(boolean b) {
        this.contextOwner = b;
    }

    /**
     * Overwrites each mapped field from the model and returns this, so the caller can store the
     * result directly. The metadata array is read as keys at index 0 and values at index 1, the
     * same pairing that getMapFromParam receives in convertToModel. id is left untouched, so
     * updating a stored entity keeps its row.
     */
    public ViewsEntity update(UserViewsModel model) {
        setUid(model.getUid());
        setUserUid(model.getUserUid());
        setUnixDate(model.getUnixTimestamp());
        setHiddenRewardCollected(model.isHiddenRewardCollected());
        setContextOwner(model.isContextOwner());
        setContextUid(model.getContextUid());
        setReadList(model.isReadList());
        setViewsCount(model.getViewsCount());
        setUseFreePass(model.isUseFreePass());
        setContentSource(model.getContextUid());
        // view_date comes from DateUtils.currentDate() at update time rather than from the model,
        // so getCacheDate measures how long ago the cache was refreshed.
        setView_date(DateUtils.currentDate());
        String[] metaDataArr = EntityCountHelper.setKeyAndValuesToParam(model.getMetadata());
        setMetaDataKeysSet(metaDataArr[0]);
        setMetaDataValues(metaDataArr[1]);
        setContextUserUid(model.getContextUserUid());
        setFastPastExpiredTimestamp(model.getFastPastExpiredTimestamp());
        setFastPassTimestamp(model.getFastPassTimestamp());
        return this;
    }

    /**
     * Returns null until update or setView_date has set view_date, since the constructor leaves it
     * empty.
     */
    @Override
    public Date getCacheDate() {
        return getView_date();
    }


    @Override
    public ViewsEntity updateCache(UserViewsModel model) {
        return this.update(model);
    }

    /**
     * Reads only from the entity argument, not from this, so any instance can convert any other.
     * view_date and id stay local and are not copied into the model.
     */
    @Override
    public UserViewsModel convertToModel(ViewsEntity entity) {
        UserViewsModel model = new UserViewsModel();
        model.setUid(entity.getUid());
        model.setUserUid(entity.getUserUid());
        model.setContextOwner(entity.isContextOwner());
        model.setUseFreePass(entity.isUseFreePass());
        model.setReadList(entity.isReadList());
        model.setHiddenRewardCollected(entity.isHiddenRewardCollected());
        // Rebuilds the metadata map from the two flattened columns that update wrote.
        Map<String, Object> metaDataMap = EntityCountHelper.getMapFromParam(entity.getMetaDataKeysSet(), entity.getMetaDataValues());
        model.setMetadata(metaDataMap);
        model.setUnixTimestamp(entity.getUnixDate());
        model.setContextUid(entity.getContextUid());
        model.setViewsCount(entity.getViewsCount());
        model.setContextUserUid(entity.getContextUserUid());
        model.setContentSource(entity.getContextUid());
        model.setFastPastExpiredTimestamp(entity.getFastPastExpiredTimestamp());
        model.setFastPassTimestamp(entity.getFastPassTimestamp());
        return model;
    }


    public long getId() {
        return this.id;
    }


    public void setView_date(Date view_date) {
        this.view_date = view_date;
    }

    public void setUnixDate(long unixDate) {
        this.unixDate = unixDate;
    }

    public void setContextUid(String contextUid) {
        this.contextUid = contextUid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public void setContextUserUid(String contextUserUid) {
        this.contextUserUid = contextUserUid;
    }

    public void setMetaDataValues(String metaDataValues) {
        this.metaDataValues = metaDataValues;
    }

    public void setMetaDataKeysSet(String metaDataKeysSet) {
        this.metaDataKeysSet = metaDataKeysSet;
    }

    public void setViewsCount(long viewsCount) {
        this.viewsCount = viewsCount;
    }

    public void setUseFreePass(boolean useFreePass) {
        this.useFreePass = useFreePass;
    }

    public void setFastPassTimestamp(long fastPassTimestamp) {
        this.fastPassTimestamp = fastPassTimestamp;
    }

    public void setHiddenRewardCollected(boolean hiddenRewardCollected) {
        this.hiddenRewardCollected = hiddenRewardCollected;
    }

    public void setFastPastExpiredTimestamp(long fastPastExpiredTimestamp) {
        this.fastPastExpiredTimestamp = fastPastExpiredTimestamp;
    }

    public void setId(long id) {
        this.id = id;
    }
}
