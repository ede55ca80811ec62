/*
 * Writes TopicsEntity objects into an ObjectBox store through the native cursor handle held by the
 * Cursor base class. put reads each property of the entity and pushes the values in eight collect
 * calls that build one native put. The first call opens that put, and the last commits it with the
 * entity's ID and returns the stored ID, which is then written back into the entity. The static
 * property IDs, copied from TopicsEntity_, tell the store which property each value belongs to.
 * Factory is how a cursor gets built for a transaction, and getId delegates to the shared ID
 * getter from TopicsEntity_.
 */
package com.evrovan.erudirereader.model.insight.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link TopicsEntity}. Used for low-level query and data access.
 */
public final class TopicsEntityCursor extends Cursor<TopicsEntity> {

    /**
     * Binds the cursor to the transaction and native handle it was opened for, and passes
     * TopicsEntity_.__INSTANCE so the base class has the entity's metadata; Factory is what calls
     * this.
     */
    public TopicsEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TopicsEntity_.__INSTANCE, boxStore);
    }

    /**
     * Delegates to TopicsEntity_.TopicsEntityIdGetter, which returns entity.getId().
     */
    @Override
    public final long getId(TopicsEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Values are grouped by type into batches because each collect call takes a fixed set of
     * slots. A slot whose property ID is 0 carries nothing, which is how null strings, null dates
     * and unused slots are left out. Only the first call carries flag 1, and only the last carries
     * flag 2 and the entity's ID. Every call in between passes 0 for both, so the first and last
     * calls must stay at the ends.
     */
    @Override
    public final long put(TopicsEntity entity) {
        String uid = entity.getUid();
        // A null string gets property ID 0, so its value is skipped. For example, a uid of "abc"
        // makes this 33, the ID given to uid in TopicsEntity_, while a null uid makes it 0.
        int __id2 = uid != null ? __ID_uid : 0;
        
        String content = entity.getContent();
        int __id34 = content != null ? __ID_content : 0;
        
        String userUid = entity.getUserUid();
        int __id5 = userUid != null ? __ID_userUid : 0;
        
        String username = entity.getUsername();
        int __id8 = username != null ? __ID_username : 0;
        
        // flag 1 starts a put, flag 2 completes it
        collect400000(this.cursor, 0, 1,
                __id2, uid, __id34, content, __id5, userUid, __id8, username);

        // Second batch of four strings; with key 0 and flags 0 it only adds values to the put
        // opened by the first call.
        String shareLink = entity.getShareLink();
        int __id35 = shareLink != null ? __ID_shareLink : 0;
        String titleImage = entity.getTitleImage();
        int __id59 = titleImage != null ? __ID_titleImage : 0;
        String narrator = entity.getNarrator();
        int __id72 = narrator != null ? __ID_narrator : 0;
        String description = entity.getDescription();
        int __id73 = description != null ? __ID_description : 0;

        collect400000(this.cursor, 0, 0,
                __id35, shareLink, __id59, titleImage, __id72, narrator, __id73, description);

        String previewToken = entity.getPreviewToken();
        int __id82 = previewToken != null ? __ID_previewToken : 0;
        String previewLink = entity.getPreviewLink();
        int __id83 = previewLink != null ? __ID_previewLink : 0;
        String category = entity.getCategory();
        int __id67 = category != null ? __ID_category : 0;
        String title = entity.getTitle();
        int __id20 = title != null ? __ID_title : 0;

        collect400000(this.cursor, 0, 0,
                __id82, previewToken, __id83, previewLink, __id67, category, __id20, title);

        String subTitle = entity.getSubTitle();
        int __id21 = subTitle != null ? __ID_subTitle : 0;
        String imagePreview = entity.getImagePreview();
        int __id23 = imagePreview != null ? __ID_imagePreview : 0;
        String tags = entity.getTags();
        int __id27 = tags != null ? __ID_tags : 0;
        String metadata = entity.getMetadata();
        int __id46 = metadata != null ? __ID_metadata : 0;

        collect400000(this.cursor, 0, 0,
                __id21, subTitle, __id23, imagePreview, __id27, tags, __id46, metadata);

        String minRead = entity.getMinRead();
        int __id54 = minRead != null ? __ID_minRead : 0;

        // First mixed batch. minRead takes the one used string slot, and the next three object
        // slots are empty. timeStamp, repostCount and votesCount fill the long slots, and
        // monetizationMode, contentWordCount and publish fill the int slots. The float slot is
        // unused and price fills the double slot. Booleans go in as 1 or 0, so publish true is
        // written as 1.
        collect313311(this.cursor, 0, 0,
                __id54, minRead,
                0, null,
                0, null,
                0, null,
                __ID_timeStamp, entity.getTimeStamp(),
                __ID_repostCount, entity.getRepostCount(),
                __ID_votesCount, entity.getVotesCount(),
                __ID_monetizationMode, entity.monetizationMode,
                __ID_contentWordCount, entity.contentWordCount,
                __ID_publish, entity.isPublish() ? 1 : 0,
                0, 0,
                __ID_price, entity.price);

        // Counts, modifiedDate and three boolean flags; the leading object slots and the trailing
        // float and double slots are all empty.
        collect313311(this.cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_commentsCount, entity.getCommentsCount(),
                __ID_views, entity.getViews(),
                __ID_modifiedDate, entity.getModifiedDate(),
                __ID_adultContent, entity.isAdultContent() ? 1 : 0,
                __ID_creatorsOnly, entity.isCreatorsOnly() ? 1 : 0,
                __ID_enableComment, entity.isEnableComment() ? 1 : 0,
                0, 0,
                0, 0);

        // Dates are stored as long milliseconds from getTime(). The ID check guards the getTime()
        // call, so a null date sends ID 0 and value 0L instead of throwing.
        Date date = entity.getDate();
        int __id1 = date != null ? __ID_date : 0;
        Date publishDate = entity.getPublishDate();
        int __id3 = publishDate != null ? __ID_publishDate : 0;

        collect313311(this.cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_subscriptionCount, entity.getSubscriptionCount(),
                __id1, __id1 != 0 ? date.getTime() : 0L,
                __id3, __id3 != 0 ? publishDate.getTime() : 0L,
                __ID_mark4Deletion, entity.isMark4Deletion() ? 1 : 0,
                __ID_online, entity.isOnline() ? 1 : 0,
                __ID_largeImage, entity.isLargeImage() ? 1 : 0,
                0, 0,
                0, 0);

        Date updatedAt = entity.updatedAt;
        int __id84 = updatedAt != null ? __ID_updatedAt : 0;
        Date contentUpdateAt = entity.contentUpdateAt;
        int __id85 = contentUpdateAt != null ? __ID_contentUpdateAt : 0;

        // Closing call: it passes the entity's current ID as the key with flag 2 and returns the
        // ID the store used. In ObjectBox an ID of 0 asks the store to assign a new one, so a
        // fresh entity gets its ID here.
        long __insertedId = collect313311(this.cursor, entity.getId(), 2,
                0, null,
                0, null,
                0, null,
                0, null,
                __id84, __id84 != 0 ? updatedAt.getTime() : 0L,
                __id85, __id85 != 0 ? contentUpdateAt.getTime() : 0L,
                __ID_suggested, entity.isSuggested() ? 1 : 0,
                __ID_trending, entity.isTrending() ? 1 : 0,
                __ID_monetized, entity.monetized ? 1 : 0,
                __ID_pbcEnabled, entity.pbcEnabled ? 1 : 0,
                0, 0,
                0, 0);

        // Writing the ID back means a later put of the same object updates that record instead of
        // inserting another.
        entity.setId(__insertedId);
        return __insertedId;
    }

    /**
     * Creates a new cursor per call; TopicsEntity_ keeps a single instance of this factory as
     * __CURSOR_FACTORY.
     */
    public static final class Factory implements CursorFactory<TopicsEntity> {
        @Override
        public Cursor<TopicsEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new TopicsEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Shared getter instance from TopicsEntity_, used by getId above.
     */
    public static final TopicsEntity_.TopicsEntityIdGetter ID_GETTER = TopicsEntity_.__ID_GETTER;

    // Property IDs must match entity in TopicsEntity_
    public final static int __ID_date = TopicsEntity_.date.id;
    public final static int __ID_uid = TopicsEntity_.uid.id;
    public final static int __ID_publishDate = TopicsEntity_.publishDate.id;
    public final static int __ID_content = TopicsEntity_.content.id;
    public final static int __ID_userUid = TopicsEntity_.userUid.id;
    public final static int __ID_updatedAt = TopicsEntity_.updatedAt.id;
    public final static int __ID_username = TopicsEntity_.username.id;
    public final static int __ID_shareLink = TopicsEntity_.shareLink.id;
    public final static int __ID_publish = TopicsEntity_.publish.id;
    public final static int __ID_titleImage = TopicsEntity_.titleImage.id;
    public final static int __ID_timeStamp = TopicsEntity_.timeStamp.id;
    public final static int __ID_adultContent = TopicsEntity_.adultContent.id;
    public final static int __ID_creatorsOnly = TopicsEntity_.creatorsOnly.id;
    public final static int __ID_enableComment = TopicsEntity_.enableComment.id;
    public final static int __ID_narrator = TopicsEntity_.narrator.id;
    public final static int __ID_repostCount = TopicsEntity_.repostCount.id;
    public final static int __ID_description = TopicsEntity_.description.id;
    public final static int __ID_mark4Deletion = TopicsEntity_.mark4Deletion.id;
    public final static int __ID_online = TopicsEntity_.online.id;
    public final static int __ID_votesCount = TopicsEntity_.votesCount.id;
    public final static int __ID_commentsCount = TopicsEntity_.commentsCount.id;
    public final static int __ID_previewToken = TopicsEntity_.previewToken.id;
    public final static int __ID_previewLink = TopicsEntity_.previewLink.id;
    public final static int __ID_views = TopicsEntity_.views.id;
    public final static int __ID_category = TopicsEntity_.category.id;
    public final static int __ID_title = TopicsEntity_.title.id;
    public final static int __ID_subTitle = TopicsEntity_.subTitle.id;
    public final static int __ID_imagePreview = TopicsEntity_.imagePreview.id;
    public final static int __ID_largeImage = TopicsEntity_.largeImage.id;
    public final static int __ID_modifiedDate = TopicsEntity_.modifiedDate.id;
    public final static int __ID_subscriptionCount = TopicsEntity_.subscriptionCount.id;
    public final static int __ID_tags = TopicsEntity_.tags.id;
    public final static int __ID_suggested = TopicsEntity_.suggested.id;
    public final static int __ID_trending = TopicsEntity_.trending.id;
    public final static int __ID_contentUpdateAt = TopicsEntity_.contentUpdateAt.id;
    public final static int __ID_metadata = TopicsEntity_.metadata.id;
    public final static int __ID_minRead = TopicsEntity_.minRead.id;
    public final static int __ID_monetized = TopicsEntity_.monetized.id;
    public final static int __ID_monetizationMode = TopicsEntity_.monetizationMode.id;
    public final static int __ID_price = TopicsEntity_.price.id;
    public final static int __ID_pbcEnabled = TopicsEntity_.pbcEnabled.id;
    /**
     * Each constant is read once when this class initializes. For example, __ID_contentWordCount
     * takes 86 from TopicsEntity_.contentWordCount, so changing a property's ID there changes
     * which property put tags the value with.
     */
    public final static int __ID_contentWordCount = TopicsEntity_.contentWordCount.id;

}
