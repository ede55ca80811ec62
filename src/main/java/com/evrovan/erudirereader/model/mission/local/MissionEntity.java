/*
 * Holds one mission as a record in the local ObjectBox store, so that missions fetched remotely
 * can be cached on the device. updateCache copies a MissionModel into this entity and stamps the
 * current date. getCacheDate exposes that date, so the cache age is measured from the last
 * refresh. convertToModel goes the other way and builds a fresh MissionModel. It reads from the
 * entity passed in, not from the instance it is called on. MissionEntityCursor reads the getters
 * when writing a row and writes the assigned id back through setId.
 */
package com.evrovan.erudirereader.model.mission.local;

import com.evrovan.erudirereader.model.mission.remote.MissionModel;

import io.objectbox.annotation.Entity;

import java.util.Date;

import unnamed.CacheEntity;
import unnamed.CacheModel;
import unnamed.DateUtils;

/**
 * Marks the class for ObjectBox storage; MissionEntity_ describes its properties and
 * MissionEntityCursor writes them.
 */
@Entity
public class MissionEntity implements CacheEntity<MissionModel, MissionEntity> {

    /**
     * Store-assigned key: MissionEntityCursor.put passes the current value to the store and then
     * overwrites it with the id the store returns.
     */
    public long id;
    public String title;
    public String uid;
    public String description;
    public String info;
    public int level;
    public String userUid;
    public boolean completed;
    public long unixTimestamp;
    public long reward;
    /**
     * Copied from MissionModel, where a value of 1 makes the generated description say ecoins and
     * any other value says EXP.
     */
    public int type;

    /**
     * Set only by updateCache to the refresh time; when null, the cursor sends a property id of 0
     * and no date value.
     */
    public Date date;

    /**
     * Delegates to getDate, so the cache date is whatever the last updateCache call stamped.
     */
    @Override
    public Date getCacheDate() {
        return getDate();
    }

    public Date getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getDescription() {
        return description;
    }

    public String getInfo() {
        return info;
    }

    public String getUserUid() {
        return userUid;
    }

    public boolean isCompleted() {
        return completed;
    }

    public long getUnixTimestamp() {
        return unixTimestamp;
    }

    public int getLevel() {
        return level;
    }

    public long getReward() {
        return reward;
    }

    public int getType() {
        return type;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setUnixTimestamp(long unixTimestamp) {
        this.unixTimestamp = unixTimestamp;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setReward(long reward) {
        this.reward = reward;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds a new model from the argument's fields, leaving this instance untouched; the model's
     * setCompleted also fires a property-change notification.
     */
    public MissionModel convertToModel(MissionEntity mission) {
        MissionModel missionModel = new MissionModel();
        missionModel.setUid(mission.getUid());
        missionModel.setTitle(mission.getTitle());
        missionModel.setInfo(mission.getInfo());
        missionModel.setUnixTimestamp(mission.getUnixTimestamp());
        missionModel.setReward(mission.getReward());
        missionModel.setUserUid(mission.getUserUid());
        missionModel.setCompleted(mission.isCompleted());
        missionModel.setLevel(mission.getLevel());
        missionModel.setType(mission.getType());

        return missionModel;
    }

    /**
     * Mutates and returns this, so a caller can refresh an existing row and put it in one
     * expression. The description comes from MissionModel.getDescription, which is computed. For
     * example, reward 50 with type 1 stores "Receive 50 ecoins".
     */
    public MissionEntity updateCache(MissionModel mission) {
        this.setUid(mission.getUid());
        this.setTitle(mission.getTitle());
        this.setDescription(mission.getDescription());
        this.setInfo(mission.getInfo());
        this.setCompleted(mission.isCompleted());
        this.setUserUid(mission.getUserUid());
        this.setUnixTimestamp(mission.getUnixTimestamp());
        this.setReward(mission.getReward());
        this.setLevel(mission.getLevel());
        this.setType(mission.getType());
        // Stamped last, so getCacheDate reports when this copy was taken.
        this.setDate(DateUtils.currentDate());

        return this;
    }

}
