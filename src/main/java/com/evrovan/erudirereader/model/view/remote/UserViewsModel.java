/*
 * Stores the fact that the current user viewed a Firestore-backed model, as a document in the
 * "Views" collection. The constructor copies the viewed model's uid, owner, username and source
 * collection, and stamps the current time in Unix seconds. It also merges the model's metadata
 * with the extra metadata passed in. The static helpers rebuild the same document key and
 * reference, so callers can find a view document without building one. The no-argument constructor
 * leaves every field at its default.
 */
package com.evrovan.erudirereader.model.view.remote;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import unnamed.CacheModel;
import unnamed.DateUtils;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Exclude;
import unnamed.Preconditions;

public class UserViewsModel extends BaseFirestoreModel implements CacheModel {

    public static int UNLOCKED_FAST_PASS_DURATION = 3;
    public String contextUid;
    public String contextUserUid;
    public boolean readList;
    public boolean useFreePass;
    public boolean hiddenRewardCollected;
    public boolean contextOwner;
    public String contentSource;
    /**
     * Holds Unix seconds when the constructor is called with useFreePass true, and 0 otherwise.
     */
    public long fastPassTimestamp;
    public long fastPastExpiredTimestamp;

    public UserViewsModel() {
    }

    public UserViewsModel(BaseFirestoreModel model, Map<String, Object> additionalMetadata, boolean useFreePass) {
        super("Views");

        // Both checks run before any field is set, so a null model or owner fails with nothing
        // half-built.
        Preconditions.checkNotNull(model, "model to view must not be null");
        Preconditions.checkNotNull(model.getUserUid(), "model to view userUid must not be null");

        // The key is the viewer's id, an underscore, then the viewed model's uid: viewer "u1" and
        // model "b9" give "u1_b9". This matches generateUid, so getRef points at this document.
        this.uid = generateUid(model); // parent model + user uid
        // userUid is the viewer; the owner of the viewed content goes into contextUserUid below.
        this.userUid = Erudire.getCurrentUserId();
        this.unixTimestamp = DateUtils.unixSeconds();
        this.contextUid = model.getUid();
        this.username = model.getUsername();
        this.contextUserUid = model.getUserUid();
        this.useFreePass = useFreePass;
        this.fastPassTimestamp = useFreePass? DateUtils.unixSeconds() : 0L;
        // True only when the viewer is also the owner of the viewed model.
        this.contextOwner = HelperMethodUtil.isCurrentUser(model.getUserUid());

        this.contentSource = model.getCollection();

        // Starts from additionalMetadata and adds the viewed model's metadata to it.
        this.metadata = new MetadataBuilder<>(additionalMetadata)
                .addData(model.getMetadata())
                .build();
    }

    public static String generateUid(BaseFirestoreModel model) {
        return Erudire.getCurrentUserId() + "_" + model.getUid();
    }

    /**
     * Gives the same key as the model overload when only the parent document id is at hand.
     */
    public static String generateUid(String parentDocID) {
        return Erudire.getCurrentUserId() + "_" + parentDocID;
    }

    /**
     * Uses the model's owner instead of the current user: owner "a" and uid "b" give "a_b". This
     * differs from generateUid unless the viewer owns the model.
     */
    public static String generateUserUid(BaseFirestoreModel model) {
        return model.getUserUid() + "_" + model.getUid();
    }

    /**
     * Builds a reference only, with no read. Its id comes from generateUid, so it addresses the
     * document the constructor's uid names.
     */
    public static DocumentReference getRef(BaseFirestoreModel model) {
        String childUid = generateUid(model);

        return FirebaseFirestore.getInstance()
                .collection("Views")
                .document(childUid);
    }

    public String getContentSource() {
        return contentSource;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    @Override
    public String getContextUid() {
        return contextUid;
    }

    @Override
    public void setContextUid(String contextUid) {
        this.contextUid = contextUid;
    }

    public String getContextUserUid() {
        return contextUserUid;
    }

    public void setContextUserUid(String contextUserUid) {
        this.contextUserUid = contextUserUid;
    }

    @Exclude
    @Override
    public String getEntityIndexUid() {
        return getUid();
    }

    public boolean isReadList() {
        return readList;
    }

    public void setReadList(boolean readList) {
        this.readList = readList;
    }

    public boolean isUseFreePass() {
        return useFreePass;
    }

    public void setUseFreePass(boolean useFreePass) {
        this.useFreePass = useFreePass;
    }

    public boolean isHiddenRewardCollected() {
        return hiddenRewardCollected;
    }

    public void setHiddenRewardCollected(boolean hiddenRewardCollected) {
        this.hiddenRewardCollected = hiddenRewardCollected;
    }

    public boolean isContextOwner() {
        return contextOwner;
    }

    public void setContextOwner(boolean contextOwner) {
        this.contextOwner = contextOwner;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getUserUid() {
        return userUid;
    }

    @Override
    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public long getFastPassTimestamp() {
        return fastPassTimestamp;
    }

    public void setFastPassTimestamp(long fastPassTimestamp) {
        this.fastPassTimestamp = fastPassTimestamp;
    }

    public long getFastPastExpiredTimestamp() {
        return fastPastExpiredTimestamp;
    }

    public void setFastPastExpiredTimestamp(long fastPastExpiredTimestamp) {
        this.fastPastExpiredTimestamp = fastPastExpiredTimestamp;
    }
}
