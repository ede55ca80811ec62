/*
 * An ObjectBox entity that caches one topic subscription on the device and converts it to and from
 * the remote TopicSubscriptionModel. updateCache copies a model's fields into this instance, keeps
 * its unix timestamp as a long and its metadata map as a string, and stamps date with the current
 * time. convertToModel rebuilds a model by turning the stored seconds back into a Date and the
 * metadata string back into a map. getCacheDate exposes the write-time date for the shared
 * CacheRetention check in canKeep. hasSubscribed only asks the subscription cache manager whether
 * an entry exists under a model's uid.
 */
package com.evrovan.erudirereader.model.topic_subscription.local;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.topic_subscription.remote.TopicSubscriptionModel;

import io.objectbox.annotation.Entity;

import java.util.Date;

import unnamed.AppContainer;
import unnamed.CacheEntity;
import unnamed.CacheModel;
import unnamed.CacheRetention;
import unnamed.DateUtils;
import unnamed.EntityCountHelper;

@Entity
public class TopicSubEntity implements CacheEntity<TopicSubscriptionModel, TopicSubEntity> {
    /**
     * Stays 0 until the first put; the cursor then writes the store-assigned id back here, so
     * later puts overwrite the same row.
     */
    public long id;
    public String topicUid;
    public String uid, source;
    public String userUid;
    /**
     * Filled from the model's getUnixTimestamp and read back through DateUtils.dateFromSeconds in
     * convert, so it holds seconds, not milliseconds.
     */
    public long timeStamp;
    /**
     * The model's metadata map serialized by EntityCountHelper.convertMapToString; convert parses
     * it back with convertToMap.
     */
    public String metadata;
    /**
     * Set to the time of the last update, not the subscription time; getCacheDate reports it as
     * the cache age.
     */
    public Date date;

    @Override
    public boolean canKeep(TopicSubEntity arg, Erudire erudire, boolean cleanRequest) {
        return CacheRetention.$default$canKeep(this, arg, erudire, cleanRequest);
    }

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

    public String getMetadata() {
        return metadata;
    }

    public String getSource() {
        return source;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTopicUid() {
        return topicUid;
    }

    public String getUid() {
        return uid;
    }

    public String getUserUid() {
        return userUid;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTopicUid(String topicUid) {
        this.topicUid = topicUid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    /**
     * Reads only from the argument, never from this; convertToModel passes the same object for
     * both.
     */
    private TopicSubscriptionModel convert(TopicSubEntity topicSubEntity) {
        TopicSubscriptionModel topicSubscriptionModel = new TopicSubscriptionModel();
        topicSubscriptionModel.setTimestamp(DateUtils.dateFromSeconds(topicSubEntity.getTimeStamp()));
        topicSubscriptionModel.setContextUid(topicSubEntity.getTopicUid());
        topicSubscriptionModel.setContentSource(topicSubEntity.getSource());
        topicSubscriptionModel.setUid(topicSubEntity.getUid());
        topicSubscriptionModel.setUserUid(topicSubEntity.getUserUid());
        topicSubscriptionModel.setMetadata(EntityCountHelper.convertToMap(topicSubEntity.getMetadata()));
        return topicSubscriptionModel;
    }

    /**
     * Checks the local cache only: true when getCacheData finds an entry for model.getUid(), false
     * otherwise.
     */
    public static boolean hasSubscribed(BaseFirestoreModel model){
        return getCachedTopicEntity(model)!=null;
    }
    private static TopicSubEntity getCachedTopicEntity(BaseFirestoreModel model) {
        return AppContainer.getInstance().getContentSubscriptionCacheManger().getCacheData(model.getUid());
    }

    /**
     * Mutates this instance in place and returns it so the caller can store it directly; the
     * model's contextUid becomes topicUid.
     */
    private TopicSubEntity update(TopicSubscriptionModel topicSubscriptionModel) {
        setUid(topicSubscriptionModel.getUid());
        setUserUid(topicSubscriptionModel.getUserUid());
        setTopicUid(topicSubscriptionModel.getContextUid());
        setTimeStamp(topicSubscriptionModel.getUnixTimestamp());
        // The write time, unlike timeStamp, which is copied from the model.
        setDate(DateUtils.currentDate());
        setSource(topicSubscriptionModel.getContentSource());
        setMetadata(EntityCountHelper.convertMapToString(topicSubscriptionModel.getMetadata()));
        return this;
    }

    public TopicSubscriptionModel convertToModel(TopicSubEntity topicSubEntity) {
        // The result depends only on the argument, because convert is called on that argument.
        return topicSubEntity.convert(topicSubEntity);
    }

    public TopicSubEntity updateCache(TopicSubscriptionModel topicSubscriptionModel) {
        return update(topicSubscriptionModel);
    }
}
