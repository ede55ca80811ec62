/*
 * Holds one notification document for the Firestore collection "Notifications" and also serves as
 * a cache model. Two payloads are equal when their inherited uids match, while areContentSame
 * compares only the message text, so a list can keep an item's identity and still spot a changed
 * message. The spannable form of the message is built lazily from message, and @Exclude keeps its
 * getter off Firestore. setRead sends a change signal through the base class so observers of the
 * read flag can refresh.
 */
package com.evrovan.erudirereader.model.notification.remote;

import android.text.SpannableStringBuilder;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import java.util.Date;

import unnamed.CacheModel;
import com.google.firebase.firestore.Exclude;

public class NotificationPayload extends BaseFirestoreModel implements CacheModel {

    public static final int NOTIFICATION_TYPE_POLL = 23;

    /**
     * Codes for notification kinds that dataType can hold; the values skip some numbers, so match
     * on the named constants rather than on a range.
     */
    public static final int NOTIFY_TYPE_POST = 10;
    public static final int NOTIFY_TYPE_FOLLOWER = 11;
    public static final int NOTIFY_TYPE_COMMENT = 12;
    public static final int NOTIFY_TYPE_PROFILE_UPDATE = 13;
    public static final int NOTIFY_TYPE_COMMENT_UPVOTE = 16;
    public static final int NOTIFY_TYPE_POST_UPVOTE = 17;
    public static final int NOTIFY_TYPE_REFERRAL_GIFT = 18;
    public static final int NOTIFY_TYPE_AWARD = 19;
    public static final int NOTIFY_TYPE_MENTIONING = 21;
    public static final int NOTIFY_TYPE_REPORT = 22;

    public String userUid, username, avatar;
    public String contentSource;
    public String message;
    public String payloadUid;
    public boolean read;
    public boolean mentioning;
    public int dataType;
    public SpannableStringBuilder spannableMessage;

    public NotificationPayload(int dataType) {
        this.dataType = dataType;
    }

    public NotificationPayload() {}

    @Override
    public String getCollection() {
        return "Notifications";
    }

    @Override
    public <T extends BaseFirestoreModel> boolean areContentSame(T comparedTo) {
        if (!(comparedTo instanceof NotificationPayload)) return false;
        return getMessage().equals(((NotificationPayload) comparedTo).getMessage());
    }

    /**
     * Identity rests on the inherited uid alone, so two payloads with one uid but a different
     * message or read state compare equal; getUid() on this side must not be null.
     */
    public boolean equals(Object object) {
        if (!(object instanceof NotificationPayload)) return false;
        return getUid().equals(((NotificationPayload) object).getUid());
    }

    public String getUserUid() {
        return userUid;
    }

    public String getAvatar() {
        return avatar;
    }

    @Exclude
    public String getEntityIndexUid() {
        return getUid();
    }

    public int getDataType() {
        return dataType;
    }

    public String getMessage() {
        return message;
    }

    public String getUsername() {
        return username;
    }

    public boolean isRead() {
        return read;
    }

    public String getShareLink() {
        return super.getShareLink();
    }
    public Date getTimestamp() {
        return super.getTimestamp();
    }

    public String getPayloadUid() {
        return payloadUid;
    }

    @Exclude
    public SpannableStringBuilder getSpannableMessage() {
        // Built once, on first use, from message; a later setMessage leaves the cached builder
        // stale until setSpannableMessage replaces it.
        if (spannableMessage == null)
            spannableMessage = SpannableStringBuilder.valueOf(message);

        return spannableMessage;
    }

    public String getContentSource() {
        return contentSource;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Writes the inherited collection field, but getCollection above still returns the fixed name.
     */
    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayloadUid(String payloadUid) {
        this.payloadUid = payloadUid;
    }

    public void setRead(boolean read) {
        this.read = read;
        // Raises a change for the read property through the base class, so bound views update
        // right after the flag flips.
        notifyPropertyChanged(55);
    }

    public void setSpannableMessage(SpannableStringBuilder spannableMessage) {
        this.spannableMessage = spannableMessage;
    }

    public long getUnixTimestamp() {
        return super.getUnixTimestamp();
    }

    public boolean isMentioning() {
        return mentioning;
    }

    public void setMentioning(boolean mentioning) {
        this.mentioning = mentioning;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
