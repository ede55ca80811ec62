/*
 * An ObjectBox entity that caches one award locally and converts it to and from AwardModel. update
 * copies a model's fields into this instance and stamps date with the current time. convert builds
 * a fresh AwardModel from the entity it is given and derives the model's unix timestamp from the
 * stored timestamp. canKeep hands retention decisions to the shared CacheRetention logic.
 */
package com.evrovan.erudirereader.model.user.local;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.user.remote.AwardModel;

import io.objectbox.annotation.Entity;

import java.util.Date;

import unnamed.CacheEntity;
import unnamed.CacheModel;
import unnamed.CacheRetention;
import unnamed.DateUtils;

@Entity
public class AwardEntity implements CacheEntity<AwardModel, AwardEntity> {
    /**
     * The time of the last update, used as the cache age.
     */
    public Date date;
    public long ecoins;
    public String icon;
    /**
     * Stays 0 until the first put; AwardEntityCursor writes the assigned id back here.
     */
    public long id;
    public long order;
    public String subTitle;
    /**
     * The award's own time, copied from the model and returned to it unchanged.
     */
    public Date timestamp;
    /**
     * AwardEntity_ and AwardEntityCursor name this property Title, so a rename has to change them
     * too.
     */
    public String Title;
    public String uid;
    public boolean unlocked;


    @Override
    public boolean canKeep(AwardEntity arg, Erudire erudire, boolean cleanRequest) {
        return CacheRetention.$default$canKeep(this, arg, erudire, cleanRequest);
    }

    public Date getDate() {
        return date;
    }

    public long getEcoins() {
        return ecoins;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public long getOrder() {
        return order;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return Title;
    }

    public String getUid() {
        return uid;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setEcoins(long ecoins) {
        this.ecoins = ecoins;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    /**
     * Cache age comes from date, which update sets to the write time, not from the award's own
     * timestamp.
     */
    @Override
    public Date getCacheDate() {
        return getDate();
    }

    /**
     * Reads only from the argument, not from this, so any entity can be passed.
     */
    public AwardModel convert(AwardEntity awardEntity) {
        AwardModel awardModel = new AwardModel();
        awardModel.setUid(awardEntity.getUid());
        awardModel.setOrder(awardEntity.getOrder());
        awardModel.setTitle(awardEntity.getTitle());
        awardModel.setSubtitle(awardEntity.getSubTitle());
        awardModel.setIcon(awardEntity.getIcon());
        awardModel.setEcoins(awardEntity.getEcoins());
        awardModel.setUnlocked(awardEntity.isUnlocked());
        awardModel.setTimestamp(awardEntity.getTimestamp());
        // The model's unix time is recomputed from the timestamp just set instead of being stored
        // in the entity, so the two cannot drift apart.
        awardModel.setUnixTimestamp(DateUtils.toUnixSeconds(awardModel.getTimestamp()));
        return awardModel;
    }

    public AwardModel convertToModel(AwardEntity awardEntity) {
        return convert(awardEntity);
    }

    public AwardEntity updateCache(AwardModel awardModel) {
        return update(awardModel);
    }

    /**
     * Overwrites every field except id in place and returns this, so the existing row is updated
     * on the next put.
     */
    public AwardEntity update(AwardModel awardModel) {
        setTitle(awardModel.getTitle());
        setSubTitle(awardModel.getSubtitle());
        setIcon(awardModel.getIcon());
        setOrder(awardModel.getOrder());
        setEcoins(awardModel.getEcoins());
        setUid(awardModel.getUid());
        setUnlocked(awardModel.isUnlocked());
        setTimestamp(awardModel.getTimestamp());
        // Write time, not the award's timestamp; getCacheDate reads it.
        setDate(DateUtils.currentDate());
        return this;
    }
}
