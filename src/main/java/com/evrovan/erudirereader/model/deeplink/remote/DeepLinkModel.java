/*
 * Holds the display data for a deep-link preview: the link, decoded link, avatar, title, subtitle
 * and two count/icon pairs. Setters report changes to observers through ObservableModel. The
 * avatar, link, subtitle and title setters skip both the write and the notice when the value is
 * unchanged. setCache, setError, setUserContent, setLinkToObject and setPreviewName write without
 * notifying. getLinkToObject returns an object the caller set, or else looks up the link's target
 * in one of three AppContainer caches, chosen by the link's tag query parameter. The link also
 * serves as the cache index key.
 */
package com.evrovan.erudirereader.model.deeplink.remote;

import android.net.Uri;

import unnamed.AppContainer;
import unnamed.CacheModel;
import com.google.firebase.firestore.Exclude;
import unnamed.ObservableModel;

public class DeepLinkModel extends ObservableModel implements CacheModel {
    /**
     * Backs both getAvatarPreview and getPreviewName; setAvatarPreview notifies observers on
     * write, setPreviewName does not.
     */
    public String previewName;

    public String link;
    public String decodedLink;

    public boolean makeRoundAvatar;
    public String avatar;
    public String title;
    public CharSequence subTitle;

    /**
     * Starts at -99999 and keeps that value until setCountOne runs; countTwo below starts and
     * behaves the same way.
     */
    public long countOne  = -99999L;
    public int countOneResImage;
    public long countTwo  = -99999L;
    public int countTwoResImage;

    public boolean cache;
    public boolean error;

    public String tag;
    public boolean userContent;
    /**
     * When left null, getLinkToObject resolves a target from the link instead.
     */
    public Object linkToObject;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarPreview() {
        return previewName;
    }

    public long getCountOne() {
        return countOne;
    }

    public int getCountOneResImage() {
        return countOneResImage;
    }

    public long getCountTwo() {
        return countTwo;
    }

    public int getCountTwoResImage() {
        return countTwoResImage;
    }

    public String getDecodedLink() {
        return decodedLink;
    }

    @Override
    @Exclude
    public String getEntityIndexUid() {
        return getLink();
    }

    public String getLink() {
        return link;
    }

    public Object getLinkToObject() {
        // A resolved result is not stored back into linkToObject, so while the field stays null
        // every call repeats the cache lookup.
        return linkToObject != null ? linkToObject : getLinkToObject(getLink());
    }

    public String getPreviewName() {
        return previewName;
    }

    public CharSequence getSubTitle() {
        return subTitle;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCache() {
        return cache;
    }

    public boolean isError() {
        return error;
    }

    public boolean isMakeRoundAvatar() {
        return makeRoundAvatar;
    }

    public boolean isUserContent() {
        return userContent;
    }

    public void setAvatar(String avatar) {
        // The equality check runs only when the current value is non-null: "a" to "a" returns
        // early with no notice, but null to null still assigns and notifies.
        if (getAvatar() != null && getAvatar().equals(avatar)) return;
        this.avatar = avatar;
        notifyPropertyChanged(35);
    }

    public void setAvatarPreview(String avatarPreview) {
        // Writes the same field as setPreviewName, but unlike it notifies observers.
        this.previewName = avatarPreview;
        notifyPropertyChanged(74);
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public void setCountOne(long countOne) {
        this.countOne = countOne;
        notifyPropertyChanged(1);
    }

    public void setCountOneResImage(int countOneResImage) {
        this.countOneResImage = countOneResImage;
        notifyPropertyChanged(85);
    }

    public void setCountTwo(long countTwo) {
        this.countTwo = countTwo;
        notifyPropertyChanged(36);
    }

    public void setCountTwoResImage(int countTwoResImage) {
        this.countTwoResImage = countTwoResImage;
        notifyPropertyChanged(39);
    }

    public void setDecodedLink(String decodedLink) {
        this.decodedLink = decodedLink;
        notifyPropertyChanged(3);
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setLink(String link) {
        // Same unchanged-value guard as setAvatar; setSubTitle and setTitle below use it too.
        if (getLink() != null && getLink().equals(link)) return;
        this.link = link;
        notifyPropertyChanged(76);
    }

    public void setLinkToObject(Object linkToObject) {
        this.linkToObject = linkToObject;
    }

    public void setMakeRoundAvatar(boolean makeRoundAvatar) {
        this.makeRoundAvatar = makeRoundAvatar;
        notifyPropertyChanged(25);
    }

    public void setPreviewName(String previewName) {
        this.previewName = previewName;
    }

    public void setSubTitle(CharSequence subTitle) {
        if (getSubTitle() != null && getSubTitle().equals(subTitle)) return;
        this.subTitle = subTitle;
        notifyPropertyChanged(48);
    }

    public void setTag(String tag) {
        this.tag = tag;
        notifyPropertyChanged(51);
    }

    public void setTitle(String title) {
        if (getTitle() != null && getTitle().equals(title)) return;
        this.title = title;
        notifyPropertyChanged(81);
    }

    public void setUserContent(boolean userContent) {
        this.userContent = userContent;
    }

    // Resolves the cached model referenced by the link's "uid" and "tag" query parameters.
    private Object getLinkToObject(String uri){
        Object linkedObject = null;
        // A null link yields null without parsing.
        if (uri == null) return linkedObject;
        Uri deepLinkURI = Uri.parse(uri);
        String uidL = deepLinkURI.getQueryParameter("uid");
        String tagL = deepLinkURI.getQueryParameter("tag");
        // Both parameters are required: a link carrying "?uid=42" with no tag returns null without
        // touching any cache, and an unknown tag falls to the default and also returns null.
        if (uidL != null && tagL != null) {
            switch (tagL) {
                // Tags are matched by exact, case-sensitive string equality against the whole
                // parameter value.
                case "https://app.example/Discuss":
                    linkedObject = AppContainer.getInstance().getQuestionCacheManger().getCacheModel(uidL);
                    break;
                case "https://app.example/Insight":
                    linkedObject = AppContainer.getInstance().getTopicCacheManager().getCacheModel(uidL);
                    break;
                case "https://app.example/User":
                    linkedObject = AppContainer.getInstance().getUserCacheManger().getCacheModel(uidL);
                    break;
                default:
                    break;
            }
        }
        return linkedObject;
    }
}
