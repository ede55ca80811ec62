/*
 * Holds a vote as a row in the local ObjectBox store and converts it to and from the Voters model.
 * convertToModel builds a fresh Voters from an entity. updateCache copies a Voters into this
 * entity and returns it. The metadata map is kept as a single string through EntityCountHelper,
 * and the timestamp is kept as Unix seconds, converted from and back to a Date on each trip.
 */
package com.evrovan.erudirereader.model.vote.local;

import com.evrovan.erudirereader.model.vote.remote.Voters;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

import unnamed.CacheEntity;
import unnamed.DateUtils;
import unnamed.EntityCountHelper;

@Entity
public class VoteEntity implements CacheEntity<Voters, VoteEntity> {

    /**
     * With assignable ids the app can supply the id; a put writes the id the store used back onto
     * the entity.
     */
    @Id(assignable = true) public long id;
    /**
     * This is the cache date that getCacheDate reports. updateCache never sets it, so callers set
     * it themselves.
     */
    public Date date;

    public String uid;
    public String userUid;
    /**
     * Unix seconds, not milliseconds.
     */
    public long timeStamp;
    public String contextUid;
    public String shareLink;
    public String title;
    public String metadata;
    public String vote4ID;
    public String vote4UserUid;
    public String contentSource;
    public boolean voteState;

    public VoteEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public Date getCacheDate() {
        return getDate();
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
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

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getContextUid() {
        return contextUid;
    }

    public void setContextUid(String contextUid) {
        this.contextUid = contextUid;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getVote4ID() {
        return vote4ID;
    }

    public void setVote4ID(String vote4ID) {
        this.vote4ID = vote4ID;
    }

    public String getVote4UserUid() {
        return vote4UserUid;
    }

    public void setVote4UserUid(String vote4UserUid) {
        this.vote4UserUid = vote4UserUid;
    }

    public String getContentSource() {
        return contentSource;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public boolean isVoteState() {
        return voteState;
    }

    public void setVoteState(boolean voteState) {
        this.voteState = voteState;
    }

    @Override
    public Voters convertToModel(VoteEntity entity) {
        Voters voters = new Voters();
        voters.setContextUid(entity.getContextUid());
        voters.setTimestamp(DateUtils.dateFromSeconds(entity.getTimeStamp()));
        voters.setUnixTimestamp(entity.getTimeStamp());
        voters.setUserUid(entity.getUserUid());
        voters.setShareLink(entity.getShareLink());
        voters.setTitle(entity.getTitle());
        // Turns the stored string back into a metadata map, the reverse of the conversion in
        // updateCache.
        voters.setMetadata(EntityCountHelper.convertToMap(entity.getMetadata()));
        voters.setVote4Uid(entity.getVote4ID());
        voters.setUserUid(entity.getUserUid());
        voters.setUid(entity.getUid());
        voters.setVote4UserUid(entity.getVote4UserUid());
        voters.setContentSource(entity.getContentSource());
        voters.setVoteState(entity.isVoteState());
        return voters;
    }

    @Override
    public VoteEntity updateCache(Voters voters) {
        setContextUid(voters.getContextUid());
        // Converts the Date to seconds; convertToModel reverses this with dateFromSeconds.
        setTimeStamp(DateUtils.toUnixSeconds(voters.getTimestamp()));
        setUserUid(voters.getUserUid());
        setVote4ID(voters.getVote4Uid());
        setUid(voters.getUid());
        setVote4UserUid(voters.getVote4UserUid());
        setContentSource(voters.getContentSource());
        setVoteState(voters.isVoteState());
        setTitle(voters.getTitle());
        setShareLink(voters.getShareLink());
        setMetadata(EntityCountHelper.convertMapToString(voters.getMetadata()));
        return this;
    }
}
