/*
 * Wraps another Firestore model as an entry in the "FollowingUserEvents" collection, owned by the
 * signed-in user and pointing back at the source model's collection and uid. getData flattens the
 * entry into a map for writing, and it reads the uid, userUid and unixTimestamp fields held by the
 * base model.
 */
package com.evrovan.erudirereader.model.follow.remote;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import java.util.HashMap;
import java.util.Map;

public class FollowingUserEvent extends BaseFirestoreModel {
    public String contentSource;
    public String eventUid;
    public String path;
    public String recipient;

    public FollowingUserEvent() {
        super("FollowingUserEvents");
    }

    public FollowingUserEvent(BaseFirestoreModel baseFirestoreModel) {
        super("FollowingUserEvents");
        String userUid = Erudire.getCurrentUserId();
        // Same "Users/<uid>/Following" layout that FollowUsers.getUserFollowingPath produces,
        // built here for the current user.
        String path = String.format("%s/%s/Following", "Users", userUid);
        // Joining the two uids, for example "u1" and "p9" into "u1_p9", gives one user the same
        // event uid each time the same source model is wrapped.
        String uid = userUid + "_" + baseFirestoreModel.getUid();
        setUid(uid);
        setPath(path);
        setUserUid(userUid);
        setContentSource(baseFirestoreModel.getCollection());
        setEventUid(baseFirestoreModel.getUid());
        setRecipient(null);
    }

    public String getContentSource() {
        return contentSource;
    }

    public Map<String, Object> getData() {
        // recipient is not put into the map, and collection is written as the fixed name rather
        // than read from the model.
        Map<String, Object> data = new HashMap<>();
        data.put("uid", uid);
        data.put("path", path);
        data.put("userUid", userUid);
        data.put("contentSource", contentSource);
        data.put("eventUid", eventUid);
        data.put("unixTimestamp", unixTimestamp);
        data.put("collection", "FollowingUserEvents");
        return data;
    }

    public String getEventUid() {
        return eventUid;
    }

    public String getPath() {
        return path;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setEventUid(String eventUid) {
        this.eventUid = eventUid;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

}
