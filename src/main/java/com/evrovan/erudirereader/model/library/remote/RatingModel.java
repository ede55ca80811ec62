/*
 * Records one user's rating of a published item: the previous and current star values, the item's
 * collection and uid, and a document uid built from the rater and the item. Because of that uid,
 * each user holds one rating per item.
 */
package com.evrovan.erudirereader.model.library.remote;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import unnamed.CacheModel;
import com.google.firebase.firestore.Exclude;
import unnamed.StringUtils2;

/*This class represents the rating each
* user gives to a feed*/

public class RatingModel extends BaseFirestoreModel implements CacheModel {


    public String contentSource;

    public int previousRating;

    public int currentRating;


    /**
     * Rates as the signed-in user; for example, user u1 rating item b7 gets uid u1_b7.
     */
    public RatingModel(int prevRate, int currRate, BaseFirestoreModel published) {

        super();

        this.currentRating = currRate;
        this.previousRating = prevRate;
        this.contentSource = published.getCollection();
        this.contextUid = published.getUid();
        this.collection = "Rating";
        this.userUid = Erudire.getCurrentUserId();

        this.uid = getMyRatingUid(published.getUid());

    }


    /**
     * No-argument form that Firestore uses when deserializing documents.
     */
    public RatingModel() {
        super();
    }


    @Exclude
    public static String getMyRatingUid(String contentUid) {
        return Erudire.getCurrentUserId() + "_" + contentUid;
    }


    /**
     * Same key shape as getMyRatingUid, but for any user uid.
     */
    @Exclude
    public static String getUserRating(String userUid, String contentUid) {
        return StringUtils2.join(userUid, "_", contentUid);
    }


    public String getContentSource() {
        return contentSource;
    }

    public int getCurrentRating() {
        return currentRating;
    }

    @Exclude
    @Override
    public String getEntityIndexUid() {
        return getUid();
    }

    public int getPreviousRating() {
        return previousRating;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setCurrentRating(int currentRating) {
        this.currentRating = currentRating;
    }

    public void setPreviousRating(int previousRating) {
        this.previousRating = previousRating;
    }

}
