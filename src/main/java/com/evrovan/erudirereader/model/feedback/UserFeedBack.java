/*
 * Holds one user feedback record for the "UserFeedback" collection: the feedback text, an int type
 * code, section name, device info, attached media entries and username. The full constructor sets
 * the uid from TestDataUtils.newFirestoreDocId before filling the fields. getImagePath builds
 * paths from that uid, so it needs a uid to be set first.
 */
package com.evrovan.erudirereader.model.feedback;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils2;
import unnamed.TestDataUtils;

public class UserFeedBack extends BaseFirestoreModel {

    /**
     * Type codes are General 0, Bug 1 and Suggestion 2; type is a plain int, so nothing limits it
     * to these three.
     */
    public static final int Bug = 1;
    public static final int General = 0;
    public static final int Suggestion = 2;
    public String deviceInfo;
    public String feedback;
    public List<String> medias;
    public String sectionName;
    public int type;
    public String username;

    /**
     * Leaves the uid and every field unset.
     */
    public UserFeedBack() {
        super("UserFeedback");
    }

    public UserFeedBack(String username, String userUid, int type, String feedback, String sectionName) {
        super("UserFeedback");
        setUid(TestDataUtils.newFirestoreDocId("UserFeedback"));
        this.username = username;
        // userUid is not declared in this class; it comes from BaseFirestoreModel.
        this.userUid = userUid;
        this.type = type;
        this.feedback = feedback;
        this.sectionName = sectionName;
    }

    /**
     * Joins the prefix, the record uid and the index: uid "abc" with i 2 gives
     * "UserFeedback/abc/2".
     */
    public static String getImagePath(UserFeedBack userFeedBack, int i) {
        return StringUtils2.newBuilder("UserFeedback/").append(userFeedBack.getUid()).append("/").append(i).toString();
    }

    public String getDeviceInfo() {
        return this.deviceInfo;
    }

    public String getFeedback() {
        return this.feedback;
    }

    /**
     * Creates the list on first read, so callers can add to it without a null check;
     * setMedias(null) brings this back.
     */
    public List<String> getMedias() {
        if (this.medias == null) {
            this.medias = new ArrayList();
        }
        return this.medias;
    }

    public String getSectionName() {
        return this.sectionName;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public String getUsername() {
        return this.username;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setMedias(List<String> medias) {
        this.medias = medias;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }
}
