/*
 * Stores one cached deep-link preview as an ObjectBox row and converts it to and from
 * DeepLinkModel. update copies a model's fields into this entity and stamps the current date,
 * which getCacheDate later returns. convertToModel and AppLinkConfig go the other way and build a
 * fresh model. Both of those first call setLinkDrawable, so the two icon resource ids are
 * recomputed from the decoded link each time instead of being copied from a model. The linked
 * object comes from getLinkToObject, which parses the decoded link, picks the cache manager that
 * matches its kind and looks the extracted id up there.
 */
package com.evrovan.erudirereader.model.deeplink.local;

import android.content.Context;
import android.net.Uri;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.deeplink.remote.DeepLinkModel;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

import unnamed.CacheEntity;
import unnamed.CacheModel;
import unnamed.AppContainer;
import unnamed.Callback;
import unnamed.DateUtils;
import unnamed.DeepLinkHelper;
import unnamed.LinkedObjectHolder;

/**
 * Implements LinkedObjectHolder through AppLinkConfig and LinkToObject, and CacheEntity through
 * updateCache, convertToModel and getCacheDate; the cursor reads and writes the public fields
 * through the getters and setters.
 */
@Entity
public class DeepLinkEntity implements LinkedObjectHolder, CacheEntity<DeepLinkModel, DeepLinkEntity> {
    /**
     * Row id, 0 on a new entity until the cursor's put writes back the id the store returned.
     */
    @Id
    public long id;

    public String link;
    public String title;
    public String subtitle;
    public String avatar;
    public boolean makeRoundAvatar;
    public String tag;
    /**
     * Every link-kind check and the object id lookup parse this field, not link, so the icons and
     * the linked object follow it.
     */
    public String decodedLink;
    public String previewName;
    /**
     * Both counts start at -99999 and keep that value until a setter or update replaces it; models
     * receive the value unchanged.
     */
    public long countOne = -99999;
    public long countTwo = -99999;

    /**
     * Drawable resource ids filled in by setLinkDrawable; update never sets them, so they keep
     * what the last setLinkDrawable call or the stored row gave.
     */
    public int countOneResImage;
    public int countTwoResImage ;

    /**
     * Set to the current date by update and returned by getCacheDate.
     */
    public Date date;
    public boolean userContent;


    public DeepLinkEntity() {
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isMakeRoundAvatar() {
        return makeRoundAvatar;
    }

    public void setMakeRoundAvatar(boolean makeRoundAvatar) {
        this.makeRoundAvatar = makeRoundAvatar;
    }

    public long getCountOne() {
        return countOne;
    }

    public void setCountOne(long countOne) {
        this.countOne = countOne;
    }

    public long getCountTwo() {
        return countTwo;
    }

    public void setCountTwo(long countTwo) {
        this.countTwo = countTwo;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDecodedLink() {
        return decodedLink;
    }

    public void setDecodedLink(String decodedLink) {
        this.decodedLink = decodedLink;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isUserContent() {
        return userContent;
    }

    public void setUserContent(boolean userContent) {
        this.userContent = userContent;
    }

    public String getPreviewName() {
        return previewName;
    }

    public void setPreviewName(String previewName) {
        this.previewName = previewName;
    }


    public int getCountOneResImage() {
        return countOneResImage;
    }

    public void setCountOneResImage(int countOneResImage) {
        this.countOneResImage = countOneResImage;
    }

    public int getCountTwoResImage() {
        return countTwoResImage;
    }

    public void setCountTwoResImage(int countTwoResImage) {
        this.countTwoResImage = countTwoResImage;
    }

    /**
     * Returns null when no id can be taken from the link, and also when an id exists but none of
     * the kinds matches. Kinds are tried in the order discussion, insight, user, books, chapters,
     * post; the first match picks the cache manager, and the result is whatever its getCacheModel
     * returns for the id.
     */
    private Object getLinkToObject() {
        String objID = DeepLinkHelper.getIdFromUri(Uri.parse(getDecodedLink()));

        CacheModel cacheModel = null;

        if (objID == null)
            return null;

        if (DeepLinkHelper.isDiscussionLink(Uri.parse(getDecodedLink())))
            cacheModel=AppContainer.getInstance().getQuestionCacheManger().getCacheModel(objID);
        else if (DeepLinkHelper.isInsightLink(Uri.parse(getDecodedLink())))
            cacheModel=AppContainer.getInstance().getTopicCacheManager().getCacheModel(objID);
        else if (DeepLinkHelper.isUserLink(Uri.parse(getDecodedLink())))
            cacheModel=AppContainer.getInstance().getUserCacheManger().getCacheModel(objID);
        else if (DeepLinkHelper.isBooksLink(Uri.parse(getDecodedLink())))
            cacheModel=AppContainer.getInstance().getBooksCacheManager().getCacheModel(objID);
        else if (DeepLinkHelper.isBookChaptersLink(Uri.parse(getDecodedLink())))
            cacheModel=AppContainer.getInstance().getChaptersCacheManager().getCacheModel(objID);
        else if (DeepLinkHelper.isPostLink(Uri.parse(getDecodedLink())))
            cacheModel=AppContainer.getInstance().getUserPostCacheManager().getCacheModel(objID);


        return cacheModel;

    }


    /**
     * Chooses the two count icons from the link kind. Questions, topics, user posts, books and
     * chapters get views and comments; users get people and groups; anything else gets
     * votes and comments.
     */
    private void setLinkDrawable(){

        if (DeepLinkHelper.isDiscussionLink(Uri.parse(getDecodedLink())) || DeepLinkHelper.isInsightLink(Uri.parse(getDecodedLink())) || DeepLinkHelper.isPostLink(Uri.parse(getDecodedLink()))) {
            setCountOneResImage(R.drawable.ic_view_eye_24dp);
            setCountTwoResImage(R.drawable.comment);

        } else if (DeepLinkHelper.isBookChaptersLink(Uri.parse(getDecodedLink())) || DeepLinkHelper.isBooksLink(Uri.parse(getDecodedLink()))) {
            setCountOneResImage(R.drawable.ic_view_eye_24dp);
            setCountTwoResImage(R.drawable.comment) ;
        } else {
            // Links not caught above are checked by query string: tag equal to the lessons URL,
            // collection equal to lesson, or source equal to lesson counts as a lesson. Example: a
            // link ending in ?collection=lesson lands in the eye and comment branch.
            Uri uri = Uri.parse(getDecodedLink());
            String collection = uri.getQueryParameter("collection");
            String tag = uri.getQueryParameter("tag");
            String source = uri.getQueryParameter("source");
            boolean isChapter = ((tag != null && tag.equals("https://app.example/Lessons")) || (collection != null && collection.equals("lesson")) || (source != null && source.equals("lesson")));
            if(isChapter || DeepLinkHelper.isBooksLink(Uri.parse(getDecodedLink())) || DeepLinkHelper.isBookChaptersLink(Uri.parse(getDecodedLink()))) {
                setCountOneResImage(R.drawable.ic_view_eye_24dp);
                setCountTwoResImage(R.drawable.comment);

            }else {

                // The user test runs only after the lesson test fails, so a user link that also
                // carries source=lesson gets the eye and comment icons instead of person and
                // group.
                if (DeepLinkHelper.isUserLink(Uri.parse(getDecodedLink()))) {
                    setCountOneResImage(R.drawable.ic_person_outline_black_24dp);
                    setCountTwoResImage(R.drawable.ic_group_black_24dp);

                } else {
                    setCountOneResImage(R.drawable.ic_up_vote_outline);
                    setCountTwoResImage(R.drawable.comment);

                }
            }




        }
    }

    /**
     * Recomputes the icons on this object, then reads every field from the argument;
     * convertToModel passes the same object, so the fresh icon ids are the ones copied. The stored
     * date is not copied, and the model is flagged with setCache(true).
     */
    private DeepLinkModel convertToLink(DeepLinkEntity deepLinkEntity) {
        setLinkDrawable();

        DeepLinkModel linkModel = new DeepLinkModel();
        linkModel.setDecodedLink(deepLinkEntity.getDecodedLink());
        linkModel.setLink(deepLinkEntity.getLink());
        linkModel.setTag(deepLinkEntity.getTag());
        linkModel.setAvatar(deepLinkEntity.getAvatar());
        linkModel.setAvatarPreview(deepLinkEntity.getPreviewName());
        linkModel.setUserContent(deepLinkEntity.isUserContent());
        linkModel.setMakeRoundAvatar(deepLinkEntity.isMakeRoundAvatar());
        linkModel.setCountOne(deepLinkEntity.getCountOne());
        linkModel.setCountOneResImage(deepLinkEntity.getCountOneResImage());
        linkModel.setCountTwo(deepLinkEntity.getCountTwo());
        linkModel.setCountTwoResImage(deepLinkEntity.getCountTwoResImage());


        linkModel.setSubTitle(deepLinkEntity.getSubtitle());
        linkModel.setTitle(deepLinkEntity.getTitle());
        // Runs the cache-manager lookup for the link's id; the value may be null.
        linkModel.setLinkToObject(deepLinkEntity.getLinkToObject());
        linkModel.setCache(true);
        return linkModel;
    }

    /**
     * Overwrites this entity in place and returns this, so updateCache hands back the same
     * instance. The row id and both icon ids are left as they were, and the date becomes the
     * current date.
     */
    private DeepLinkEntity update(DeepLinkModel deepLinkModel) {
        setDecodedLink(deepLinkModel.getDecodedLink());
        setLink(deepLinkModel.getLink());
        setTag(deepLinkModel.getTag());

        setAvatar(deepLinkModel.getAvatar());
        setPreviewName(deepLinkModel.getAvatarPreview());
        setUserContent(deepLinkModel.isUserContent());
        setMakeRoundAvatar(deepLinkModel.isMakeRoundAvatar());
        setCountOne(deepLinkModel.getCountOne());
        setCountTwo(deepLinkModel.getCountTwo());


        // A missing subtitle is stored as null rather than as text.
        setSubtitle(deepLinkModel.getSubTitle() == null ? null : String.valueOf(deepLinkModel.getSubTitle()));
        setTitle(deepLinkModel.getTitle());
        setDate(DateUtils.currentDate());
        return this;

    }

    /**
     * Builds the model on the calling thread and delivers it through callback.onResult before
     * returning; the context argument is not read. Unlike convertToLink it leaves the decoded link
     * and the cache flag unset on the model.
     */
    @Override
    public void AppLinkConfig(Context context, Callback<DeepLinkModel> callback) {
        // Runs before the getters below so the icon ids copied match the current link.
        setLinkDrawable();
        String link = getLink();
        String tag = getTag();
        DeepLinkModel linkModel=new DeepLinkModel();
        linkModel.setLink(link);
        linkModel.setTag(tag);
        linkModel.setTitle(getTitle());
        linkModel.setSubTitle(getSubtitle());
        linkModel.setAvatar(getAvatar());
        linkModel.setAvatarPreview(getPreviewName());
        linkModel.setMakeRoundAvatar(isMakeRoundAvatar());
        linkModel.setCountOne(getCountOne());
        linkModel.setCountTwo(getCountTwo());
        linkModel.setCountOneResImage(getCountOneResImage());
        linkModel.setCountTwoResImage(getCountTwoResImage());

        Object linkedObject=getLinkToObject();
        boolean isUserSame=isUserContent();

        linkModel.setLinkToObject(linkedObject);
        linkModel.setUserContent(isUserSame);

        callback.onResult(linkModel);
    }

    /**
     * Repeats the cache lookup on every call; nothing is kept on the entity.
     */
    @Override
    public Object LinkToObject() {
        return getLinkToObject();
    }


    /**
     * The returned entity is this one after update, ready to be put.
     */
    @Override
    public DeepLinkEntity updateCache(DeepLinkModel cacheModel) {

        return update(cacheModel);
    }

    /**
     * Calls convertToLink on the argument, not on this, so the icons are computed on the entity
     * being converted.
     */
    @Override
    public DeepLinkModel convertToModel(DeepLinkEntity entity) {
        return entity.convertToLink(entity);
    }

    /**
     * Null until update has run or a stored date has been loaded.
     */
    @Override
    public Date getCacheDate() {
        return getDate();
    }

}
