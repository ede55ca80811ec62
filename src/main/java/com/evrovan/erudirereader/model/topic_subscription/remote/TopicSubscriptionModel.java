/*
 * The Firestore-side form of a topic subscription, adding a content source to BaseFirestoreModel;
 * TopicSubEntity copies it into and out of the local cache.
 */
package com.evrovan.erudirereader.model.topic_subscription.remote;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import unnamed.CacheModel;
import com.google.firebase.firestore.Exclude;
import unnamed.StringUtils2;

public class TopicSubscriptionModel extends BaseFirestoreModel implements CacheModel {

    public String contentSource;


    public TopicSubscriptionModel() {
    }

    /**
     * Stores the context as uid and takes userUid from the currently signed-in user.
     */
    public TopicSubscriptionModel(String context, String contentSource) {
        this.uid = context;
        this.contentSource = contentSource;
        userUid = Erudire.getCurrentUserId();
    }

    /**
     * Appends "_" and the current user id to the given uid, so "t1" for user "u9" gives "t1_u9".
     */
    public static String getGeneratedUid(String uid) {
        return StringUtils2.concatToBuilder(uid, "_").append(Erudire.getCurrentUserId()).toString();
    }

    public String getContentSource() {
        return contentSource;
    }

    @Override
    @Exclude
    public String getEntityIndexUid() {
        return getUid();
    }

    @Override
    public String getUserUid() {
        return userUid;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }


    @Override
    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

}
