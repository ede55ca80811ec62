/*
 * ObjectBox entity for one notification summary row: a uid, the last-seen marker, a count, the
 * most recent notification text and a to-many list of payload entities.
 * NotificationInfoEntityCursor writes its plain fields and applies its relation changes.
 */
package com.evrovan.erudirereader.notification.utils;

import com.evrovan.erudirereader.model.notification.local.NotificationPayloadsEntity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

import unnamed.NotificationInfoEntityInfo;

@Entity
public class NotificationInfoEntity {

    /**
     * Not persisted; NotificationInfoEntityCursor.put sets it after each write so the
     * notificationPayloads relation can reach the store.
     */
    public transient BoxStore __boxStore;

    /**
     * ObjectBox id, where 0 marks an unsaved row; put writes the assigned id back here.
     */
    public long id;

    public String uid;

    public long lastSeenNotification, count;

    public String recentNotification;

    /**
     * Changes to this list are written by the cursor's put after the entity has an id.
     */
    public ToMany<NotificationPayloadsEntity> notificationPayloads =
            new ToMany<>(this, NotificationInfoEntityInfo.notificationPayloadsRelation);


    public long getId() {
        return id;
    }

    public long getLastSeenNotification() {
        return lastSeenNotification;
    }

    public String getRecentNotification() {
        return recentNotification;
    }

    public String getUid() {
        return uid;
    }

    public long getCount() {
        return count;
    }

    public void setId( long id ) {
        this.id = id;
    }

    public void setUid( String uid ) {
        this.uid = uid;
    }

    public void setLastSeenNotification( long lastSeen ){
        lastSeenNotification = lastSeen;
    }

    public void setCount( long newCount ){
        count = newCount;
    }



}
