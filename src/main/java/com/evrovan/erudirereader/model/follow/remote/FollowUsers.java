/*
 * Builds one follow link between two users as a "Users" record, tagged with the other user's
 * Followers or Following path and a fixed set of metadata flags. The static path helpers build
 * that path. getEntityIndexUid joins the same userUid, direction and toUserUid into the key of the
 * local cached entity.
 */
package com.evrovan.erudirereader.model.follow.remote;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.follow.local.FollowedUsersEntity;

import unnamed.CacheModel;
import unnamed.e87;

public class FollowUsers extends BaseFirestoreModel implements CacheModel {
    @e87
    public static int Follower = 1;
    /**
     * Following is never assigned, so it holds 0; the constructor treats any direction other than
     * Follower (1), including 0, as following.
     */
    @e87
    public static int Following;
    public String contentSource;
    public int direction;
    public boolean friend;
    public String toUserUid;

    public FollowUsers(String userUid, int direction, String toUserUid) {
        super("Users");
        // The record's uid and its userUid are the same value.
        setUid(userUid);
        setUserUid(userUid);
        setDirection(direction);
        setToUserUid(toUserUid);
        // Example: direction 1 and toUserUid "b" give "Users/b/Followers"; any other direction
        // gives "Users/b/Following".
        setContentSource(this.direction == Follower ? getUserFollowerPath(toUserUid) : getUserFollowingPath(toUserUid));
        // Of these flags, only Post starts true.
        getMetadata().put("ProfileUpdate", false);
        getMetadata().put("Post", true);
        getMetadata().put("LibraryUpdate", false);
        getMetadata().put("InsightUpdate", false);
        getMetadata().put("DiscussionUpdate", false);
    }

    /**
     * Leaves direction at 0 and contentSource and toUserUid null until the setters fill them.
     */
    public FollowUsers() {
        super("Users");
    }

    public static String getUserFollowerPath(String toUserUid) {
        return String.format("%s/%s/Followers", "Users", toUserUid);
    }

    public static String getUserFollowingPath(String userUid) {
        return String.format("%s/%s/Following", "Users", userUid);
    }

    public String getContentSource() {
        return contentSource;
    }

    public int getDirection() {
        return direction;
    }

    @e87
    @Override
    public String getEntityIndexUid() {
        return FollowedUsersEntity.getEntityUid(getUserUid(), getDirection(), getToUserUid());
    }

    public String getToUserUid() {
        return toUserUid;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setToUserUid(String toUserUid) {
        this.toUserUid = toUserUid;
    }
}
