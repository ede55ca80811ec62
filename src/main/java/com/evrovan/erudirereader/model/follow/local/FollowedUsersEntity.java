/*
 * Caches one follow relation as an ObjectBox row, mirroring a remote FollowUsers. updateCache
 * copies a FollowUsers in: it builds a composite uid, stamps the current date, turns the metadata
 * map into a string and the timestamp into unix seconds, then hands itself to FollowManager's
 * cache. convertToModel runs the other way, turning the metadata string back into a map and the
 * seconds back into a Date. The cache date drives canKeep through CacheRetention.
 */
package com.evrovan.erudirereader.model.follow.local;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.follow.remote.FollowUsers;

import io.objectbox.annotation.Entity;

import java.util.Date;

import unnamed.CacheEntity;
import unnamed.CacheModel;
import unnamed.CacheRetention;
import unnamed.DateUtils;
import unnamed.EntityCountHelper;
import com.google.firebase.firestore.Exclude;
import unnamed.FollowManager;

@Entity
public class FollowedUsersEntity implements CacheEntity<FollowUsers, FollowedUsersEntity>, CacheModel {
    public String contentSource;
    /**
     * Time of the last updateCache, not of the follow itself; getCacheDate returns it for
     * retention checks.
     */
    public Date date;
    public int flag;
    public boolean friend;
    /**
     * Row id; the cursor's put writes the stored id back here.
     */
    public long id;
    public String metadata;
    /**
     * Unix seconds, as produced by DateUtils.toUnixSeconds.
     */
    public long timeStamp;
    public String toUserUid;
    public String uid;
    public String userUID;

    private FollowUsers convert(FollowedUsersEntity followUsersEntity) {
        FollowUsers followUsers = new FollowUsers();
        followUsers.setUserUid(followUsersEntity.getUserUID());
        followUsers.setToUserUid(followUsersEntity.getToUserUid());
        followUsers.setUid(followUsersEntity.getUserUID());
        followUsers.setFriend(followUsersEntity.isFriend());
        followUsers.setContentSource(followUsersEntity.getContentSource());
        followUsers.setDirection(followUsersEntity.getFlag());
        followUsers.setMetadata(EntityCountHelper.convertToMap(followUsersEntity.getMetadata()));
        followUsers.setUnixTimestamp(followUsersEntity.getTimeStamp());
        // Both timestamps come from the same seconds value, so any sub-second part of the original
        // Date is gone after a round trip.
        followUsers.setTimestamp(DateUtils.dateFromSeconds(followUsersEntity.getTimeStamp()));
        return followUsers;
    }

    /**
     * The flag picks the sub-path: userUID "a", flag Follower and toUserNUID "b" give
     * "b/Followers/a". Any other flag value gives "b/Following/a".
     */
    public static String getEntityUid(String userUID, int flag, String toUserNUID) {
        if (flag == FollowUsers.Follower) {
            return toUserNUID + "/Followers/" + userUID;
        }
        return toUserNUID + "/Following/" + userUID;
    }

    /**
     * Writes every field before the putInCache call, so the instance handed to the cache is
     * complete; it returns this so callers can use the entity directly.
     */
    private FollowedUsersEntity update(FollowUsers followUsers) {
        setUid(getEntityUid(followUsers.getUserUid(), followUsers.getDirection(), followUsers.getToUserUid()));
        setUserUID(followUsers.getUserUid());
        setToUserUid(followUsers.getToUserUid());
        setDate(DateUtils.currentDate());
        setFriend(followUsers.isFriend());
        setContentSource(followUsers.getContentSource());
        setFlag(followUsers.getDirection());
        setMetadata(EntityCountHelper.convertMapToString(followUsers.getMetadata()));
        setTimeStamp(DateUtils.toUnixSeconds(followUsers.getTimestamp()));
        FollowManager.getInstance().putInCache(this);
        return this;
    }

    @Override
    public Date getCacheDate() {
        return getDate();
    }

    public String getContentSource() {
        return this.contentSource;
    }

    public Date getDate() {
        return this.date;
    }

    /**
     * Exclude keeps this derived value out of Firestore mapping; the index key is the same
     * composite uid.
     */
    @Override
    @Exclude
    public String getEntityIndexUid() {
        return getUid();
    }

    public int getFlag() {
        return this.flag;
    }

    public long getId() {
        return this.id;
    }

    public String getMetadata() {
        return this.metadata;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public String getToUserUid() {
        return this.toUserUid;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUserUID() {
        return this.userUID;
    }

    public boolean isFriend() {
        return this.friend;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setToUserUid(String toUserUid) {
        this.toUserUid = toUserUid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    /**
     * Retention is left entirely to CacheRetention's default rule, passing this entity and the
     * candidate.
     */
    @Override
    public boolean canKeep(FollowedUsersEntity obj, Erudire erudire, boolean force) {
        return CacheRetention.$default$canKeep(this, obj, erudire, force);
    }

    /**
     * Reads only the argument, not this instance; pass the entity to convert.
     */
    public FollowUsers convertToModel(FollowedUsersEntity followUsersEntity) {
        return convert(followUsersEntity);
    }

    public FollowedUsersEntity updateCache(FollowUsers followUsers) {
        return update(followUsers);
    }
}
