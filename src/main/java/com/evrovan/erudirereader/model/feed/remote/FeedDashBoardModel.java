/*
 * Describes one dashboard card stored in the Firestore "Dashboards" collection: description, image
 * and link URIs, target audience, size, action label, an expiry timestamp and an attached native
 * ad model. Most inherited getters are overridden only to carry @Exclude, so Firestore's object
 * mapper skips those base fields when it reads or writes this type. getImagePath builds the
 * storage path for a card image, and getActionText supplies a default label for cards that have a
 * link.
 */
package com.evrovan.erudirereader.model.feed.remote;

import android.text.TextUtils;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.miscellaneous.NativeAdModel;

import java.util.Map;

import com.google.firebase.firestore.Exclude;

public class FeedDashBoardModel extends BaseFirestoreModel {


    /**
     * Values for the audience field, from 0 to 3; nothing in this class checks that audience holds
     * one of them.
     */
    public static int EVERY_ONE = 0;
    public static int CREATORS = 1;
    public static int NEW_MEMBERS = 2;
    public static int PREVIEW = 3;

    public String description;
    public String imageUri;
    public String uri;

    public int audience;
    public int height;
    public int width;
    public String actionText;

    public NativeAdModel adModel;

    /**
     * Prefixes the file name with the dashboard folder, so "banner.png" gives
     * "Dashboard/banner.png"; a null name gives "Dashboard/null".
     */
    public static String getImagePath(String imageFileName) {
        return "Dashboard/" + imageFileName;
    }

    public NativeAdModel getAdModel() {
        return adModel;
    }

    public void setAdModel(NativeAdModel adModel) {
        this.adModel = adModel;
    }

    /**
     * Expiry time for the card, mapped to Firestore through this getter and setter pair.
     */
    public long expiredTimestamp;

    @Exclude
    @Override
    public boolean isCachedData() {
        return super.isCachedData();
    }

    public long getExpiredTimestamp() {
        return expiredTimestamp;
    }

    public void setExpiredTimestamp(long expiredTimestamp) {
        this.expiredTimestamp = expiredTimestamp;
    }

    /**
     * A card with a non-empty uri but no actionText returns "information". Otherwise the stored
     * value is returned, which may be null or empty when uri is empty as well.
     */
    public String getActionText() {
        if (TextUtils.isEmpty(actionText) && !TextUtils.isEmpty(uri)) {
            return "information";
        }
        return actionText;
    }


    public void setActionText(String actionText) {
        this.actionText = actionText;
    }


    public int getAudience() {
        return audience;
    }

    public void setAudience(int audience) {
        this.audience = audience;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    /**
     * Fixed collection name, so every instance reads from and writes to "Dashboards" whatever its
     * contents.
     */
    @Override
    public String getCollection() {
        return "Dashboards";
    }

    @Exclude
    @Override
    public boolean isDeletable() {
        return deletable;
    }

    @Exclude
    @Override
    public String getContextUid() {
        return contextUid;
    }

    @Exclude
    @Override
    public long getSubscribersCount() {
        return subscribersCount;
    }


    @Exclude
    public boolean isCache() {
        return cache;
    }

    @Exclude
    @Override
    public boolean isMark4Deletion() {
        return mark4Deletion;
    }

    @Exclude
    @Override
    public long getUnixTimestamp() {
        return unixTimestamp;
    }

    @Exclude
    @Override
    public boolean isNewContent() {
        return newContent;
    }

    @Exclude
    @Override
    public long getOrder() {
        return order;
    }

    @Exclude
    @Override
    public long getVotesCount() {
        return votesCount;
    }

    @Exclude
    @Override
    public long getViewsCount() {
        return viewsCount;
    }

    @Exclude
    @Override
    public long getCommentsCount() {
        return commentsCount;
    }

    @Exclude
    @Override
    public Map<String, Object> getMetadata() {
        return metadata;
    }

    @Exclude
    @Override
    public String getUsername() {
        return username;
    }

    @Exclude
    @Override
    public String getShareLink() {
        return shareLink;
    }
}
