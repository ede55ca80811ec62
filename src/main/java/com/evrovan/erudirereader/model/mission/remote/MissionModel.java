/*
 * Represents a mission as stored in the Firestore collection "Missions" and shown in bindable
 * views. getDescription is computed from reward and type rather than kept in a field. setCompleted
 * and setUnlock notify observers after assignment. Most getters carry Firestore's Exclude
 * annotation, which keeps those properties out of document mapping. The static getUserMissionUid
 * helpers build a per-user key by joining a user id and a mission uid with an underscore.
 */
package com.evrovan.erudirereader.model.mission.remote;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import java.util.Map;

import unnamed.CacheModel;
import com.google.firebase.firestore.Exclude;

/**
 * MissionEntity.updateCache copies this model into the local cache, and
 * MissionEntity.convertToModel rebuilds it from there.
 */
public class MissionModel extends BaseFirestoreModel implements CacheModel {

    public String info;
    public long reward;
    public int level;
    public int type;
    public boolean completed;
    public boolean unlock;

    /**
     * Uses the signed-in user's id from Erudire; for user "u1" and mission "m7" the key is
     * "u1_m7".
     */
    public static String getUserMissionUid(String missionUid) {
        return Erudire.getCurrentUserId() + "_" + missionUid;
    }

    /**
     * Same format for an explicit user id, without consulting the current user.
     */
    public static String getUserMissionUid(String missionUid, String userId) {
        return userId + "_" + missionUid;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Type 1 yields ecoins and every other type yields EXP; reward 20 with type 0 gives "Receive
     * 20 EXP".
     */
    public String getDescription() {
        return "Receive " + getReward() + (getType() == 1 ? " ecoins" : " EXP");
    }

    public long getReward() {
        return reward;
    }

    public int getLevel() {
        return level;
    }

    public boolean isCompleted() {
        return completed;
    }

    public int getType() {
        return type;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setReward(long reward) {
        this.reward = reward;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
        // Assignment happens first, so observers see the new value when notified.
        notifyPropertyChanged(15);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Excluded from Firestore mapping, so unlock is not read or written through this getter.
     */
    @Exclude
    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
        notifyPropertyChanged(56);
    }

    @Override
    @Exclude
    public String getEntityIndexUid() {
        // The index key is the model's own uid.
        return this.getUid();
    }

    @Override
    @Exclude
    public long getCommentsCount() {
        return commentsCount;
    }

    @Override
    @Exclude
    public String getContextUid() {
        return contextUid;
    }

    @Override
    @Exclude
    public Map<String, Object> getMetadata() {
        return metadata;
    }

    @Override
    @Exclude
    public long getOrder() {
        return order;
    }

    @Override
    @Exclude
    public String getShareLink() {
        return shareLink;
    }

    @Override
    @Exclude
    public long getSubscribersCount() {
        return subscribersCount;
    }

    @Override
    @Exclude
    public String getUsername() {
        return username;
    }

    @Override
    @Exclude
    public long getViewsCount() {
        return viewsCount;
    }

    @Override
    @Exclude
    public long getVotesCount() {
        return votesCount;
    }

    @Exclude
    public boolean isCache() {
        return cache;
    }

    @Override
    @Exclude
    public boolean isCachedData() {
        // Defers to the base class; the override exists to attach Exclude.
        return super.isCachedData();
    }

    @Override
    @Exclude
    public boolean isDeletable() {
        return deletable;
    }

    @Override
    @Exclude
    public boolean isMark4Deletion() {
        return mark4Deletion;
    }

    @Override
    @Exclude
    public boolean isNewContent() {
        return newContent;
    }

    @Override
    @Exclude
    public String getCollection() {
        // Names the Firestore collection that missions live in.
        return "Missions";
    }
}
