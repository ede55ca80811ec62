/*
 * Writes a BooksEntity into the ObjectBox native store and builds cursors for it. put reads each
 * stored property from the entity and sends the values to the native cursor in nine batched
 * collect calls, tagged with property ids copied from BooksEntity_. It then writes the id returned
 * by the last batch back into the entity. After that it attaches the store to the entity and
 * applies pending changes of the chaptersEntities relation, so the caller gets a saved book with a
 * usable id. The nested Factory is what BooksEntity_ hands to ObjectBox to build one of these
 * cursors for a given transaction and native handle.
 */
package com.evrovan.erudirereader.model.library.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * Each instance wraps the transaction and native cursor handle passed to its constructor; put is
 * the only write path defined here.
 */
public final class BooksEntityCursor extends Cursor<BooksEntity> {
    /**
     * Shared id reader, so this cursor and BooksEntity_ read ids the same way.
     */
    public final static BooksEntity_.BooksEntityIdGetter ID_GETTER = BooksEntity_.__ID_GETTER;


    /**
     * Property ids are looked up once from BooksEntity_, and put passes them to the native side to
     * say which column each value fills. A slot passed with id 0 instead is skipped, which is how
     * null values are left out.
     */
    public final static int __ID_uid = BooksEntity_.uid.id;
    public final static int __ID_date = BooksEntity_.date.id;
    public final static int __ID_userUid = BooksEntity_.userUid.id;
    public final static int __ID_username = BooksEntity_.username.id;
    public final static int __ID_title = BooksEntity_.title.id;
    public final static int __ID_coverImage = BooksEntity_.coverImage.id;
    public final static int __ID_repostCount = BooksEntity_.repostCount.id;
    public final static int __ID_creatorsNames = BooksEntity_.creatorsNames.id;
    public final static int __ID_updatedAt = BooksEntity_.updatedAt.id;
    public final static int __ID_featuredCoverImage = BooksEntity_.featuredCoverImage.id;
    public final static int __ID_previewToken = BooksEntity_.previewToken.id;
    public final static int __ID_previewLink = BooksEntity_.previewLink.id;
    public final static int __ID_summary = BooksEntity_.summary.id;
    public final static int __ID_genre = BooksEntity_.genre.id;
    public final static int __ID_unixTimestamp = BooksEntity_.unixTimestamp.id;
    public final static int __ID_applyToSubContents = BooksEntity_.applyToSubContents.id;
    public final static int __ID_timestamp = BooksEntity_.timestamp.id;
    public final static int __ID_shareImage = BooksEntity_.shareImage.id;
    public final static int __ID_audience = BooksEntity_.audience.id;
    public final static int __ID_chapters = BooksEntity_.chapters.id;
    public final static int __ID_downloaded = BooksEntity_.downloaded.id;
    public final static int __ID_draftChapter = BooksEntity_.draftChapter.id;
    public final static int __ID_status = BooksEntity_.status.id;
    public final static int __ID_type = BooksEntity_.type.id;
    public final static int __ID_color = BooksEntity_.color.id;
    public final static int __ID_tags = BooksEntity_.tags.id;
    public final static int __ID_shareLink = BooksEntity_.shareLink.id;
    public final static int __ID_publish = BooksEntity_.publish.id;
    public final static int __ID_metaDataKeysSet = BooksEntity_.metaDataKeysSet.id;
    public final static int __ID_metaDataValues = BooksEntity_.metaDataValues.id;
    public final static int __ID_featured = BooksEntity_.featured.id;
    public final static int __ID_suggestion = BooksEntity_.suggestion.id;
    public final static int __ID_rate = BooksEntity_.rate.id;
    public final static int __ID_trending = BooksEntity_.trending.id;
    public final static int __ID_pbcEnabled = BooksEntity_.pbcEnabled.id;
    public final static int __ID_audio = BooksEntity_.audio.id;
    public final static int __ID_mark4Deletion = BooksEntity_.mark4Deletion.id;
    public final static int __ID_commentsCount = BooksEntity_.commentsCount.id;
    public final static int __ID_viewCount = BooksEntity_.viewCount.id;
    public final static int __ID_votesCount = BooksEntity_.votesCount.id;
    public final static int __ID_subscriptionCount = BooksEntity_.subscriptionCount.id;
    public final static int __ID_rating = BooksEntity_.rating.id;
    public final static int __ID_publishDate = BooksEntity_.publishDate.id;
    public final static int __ID_giftCount = BooksEntity_.giftCount.id;
    public final static int __ID_adultContent = BooksEntity_.adultContent.id;
    public final static int __ID_authors = BooksEntity_.authors.id;
    public final static int __ID_creatorsThought = BooksEntity_.creatorsThought.id;
    public final static int __ID_monetized = BooksEntity_.monetized.id;
    public final static int __ID_monetizationMode = BooksEntity_.monetizationMode.id;
    public final static int __ID_price = BooksEntity_.price.id;


    /**
     * Passes BooksEntity_.__INSTANCE so the base Cursor has this entity's metadata; the base class
     * keeps the store that attachEntity later hands to each saved entity.
     */
    public BooksEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BooksEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BooksEntity entity) {
        // Delegates to BooksEntityIdGetter, which returns entity.getId(); 0 means the book has not
        // been stored yet.
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BooksEntity entity) {
        // Strings go in groups of four through collect400000. Each null string gets property id 0,
        // so its slot is skipped and the column stays null instead of being written as an empty
        // value.
        String uid = entity.getUid();
        int __id = uid != null ? __ID_uid : 0;
        String userUid = entity.getUserUid();
        int __id2 = userUid != null ? __ID_userUid : 0;
        String username = entity.getUsername();
        int __id3 = username != null ? __ID_username : 0;
        String title = entity.getTitle();
        int __id4 = title != null ? __ID_title : 0;

        // Flag 1 marks this as the first batch of a new put, so the native side starts a fresh
        // record. The key is 0 because the id is only supplied with the final batch.
        collect400000(cursor, 0, 1,
                __id, uid, __id2, userUid, __id3, username, __id4, title);

        String coverImage = entity.getCoverImage();
        int __id5 = coverImage != null ? __ID_coverImage : 0;
        String creatorsNames = entity.getCreatorsNames();
        int __id6 = creatorsNames != null ? __ID_creatorsNames : 0;
        String featuredCoverImage = entity.getFeaturedCoverImage();
        int __id7 = featuredCoverImage != null ? __ID_featuredCoverImage : 0;
        String previewToken = entity.getPreviewToken();
        int __id8 = previewToken != null ? __ID_previewToken : 0;

        // Middle batches pass flag 0 and only add values to the record started above, so they must
        // stay between the first call and the final one.
        collect400000(cursor, 0, 0,
                __id5, coverImage, __id6, creatorsNames, __id7, featuredCoverImage, __id8, previewToken);

        String previewLink = entity.getPreviewLink();
        int __id9 = previewLink != null ? __ID_previewLink : 0;
        String summary = entity.getSummary();
        int __id10 = summary != null ? __ID_summary : 0;
        String genre = entity.getGenre();
        int __id11 = genre != null ? __ID_genre : 0;
        String shareImage = entity.getShareImage();
        int __id12 = shareImage != null ? __ID_shareImage : 0;

        collect400000(cursor, 0, 0,
                __id9, previewLink, __id10, summary, __id11, genre, __id12, shareImage);

        String tags = entity.getTags();
        int __id13 = tags != null ? __ID_tags : 0;
        String shareLink = entity.getShareLink();
        int __id14 = shareLink != null ? __ID_shareLink : 0;
        String metaDataKeysSet = entity.getMetaDataKeysSet();
        int __id15 = metaDataKeysSet != null ? __ID_metaDataKeysSet : 0;
        String metaDataValues = entity.getMetaDataValues();
        int __id16 = metaDataValues != null ? __ID_metaDataValues : 0;

        collect400000(cursor, 0, 0,
                __id13, tags, __id14, shareLink, __id15, metaDataKeysSet, __id16, metaDataValues);

        // collect313311 takes, per call, three strings, one byte array, three longs, three ints,
        // one float and one double. This call uses them for the last three strings, leaves the
        // byte array and float slots empty, and fills repostCount, unixTimestamp and chapters as
        // longs, audience, status and type as ints, and price as the double.
        String rating1 = entity.getRating();
        int __id17 = rating1 != null ? __ID_rating : 0;
        String authors = entity.getAuthors();
        int __id18 = authors != null ? __ID_authors : 0;
        String creatorsThought = entity.getCreatorsThought();
        int __id19 = creatorsThought != null ? __ID_creatorsThought : 0;

        collect313311(cursor, 0, 0,
                __id17, rating1,
                __id18, authors,
                __id19, creatorsThought,
                0, null,
                __ID_repostCount, entity.getRepostCount(),
                __ID_unixTimestamp, entity.getUnixTimestamp(),
                __ID_chapters, entity.getChapters(),
                __ID_audience, entity.getAudience(),
                __ID_status, entity.getStatus(),
                __ID_type, entity.getType(), 0, 0, __ID_price, entity.price);
        // The remaining batches fill only long and int slots. Booleans are stored as ints: for
        // example, applyToSubContents true becomes 1 and false becomes 0.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_draftChapter, entity.getDraftChapter(),
                __ID_rate, entity.getRate(),
                __ID_commentsCount, entity.getCommentsCount(),
                __ID_color, entity.getColor(),
                __ID_monetizationMode, entity.monetizationMode,
                __ID_applyToSubContents, entity.isApplyToSubContents() ? 1 : 0, 0,0,0,0);
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_viewCount, entity.getViewCount(),
                __ID_votesCount, entity.getVotesCount(),
                __ID_subscriptionCount, entity.getSubscriptionCount(),
                __ID_downloaded, entity.isDownloaded() ? 1 : 0,
                __ID_publish, entity.isPublish() ? 1 : 0,
                __ID_featured, entity.isFeatured() ? 1 : 0, 0,0,0,0);
        // Dates are stored as epoch milliseconds via getTime. A null date gets id 0 and value 0,
        // so it is skipped rather than stored as time 0, and the same check guards getTime so it
        // is never called on null.
        Date date = entity.getDate();
        int __id20 = date != null ? __ID_date : 0;
        Date updatedAt = entity.updatedAt;
        int __id21 = updatedAt != null ? __ID_updatedAt : 0;
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_giftCount, entity.getGiftCount(),
                __id20, __id20 != 0 ? date.getTime() : 0,
                __id21, __id21 != 0 ? updatedAt.getTime() : 0,
                __ID_suggestion, entity.isSuggestion() ? 1 : 0,
                __ID_trending, entity.isTrending() ? 1 : 0,
                __ID_pbcEnabled, entity.isPbcEnabled() ? 1 : 0, 0,0,0,0);
        Date timestamp = entity.getTimestamp();
        int __id22 = timestamp != null ? __ID_timestamp : 0;
        Date publishDate = entity.getPublishDate();
        int __id23 = publishDate != null ? __ID_publishDate : 0;
        // The final batch passes flag 2 to complete the record, with the entity's current id as
        // the key. An id of 0 inserts a new book and returns the id the store assigned; a nonzero
        // id overwrites that book and returns it. audio rides in the third long slot because all
        // three int slots are already taken.
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __id22, __id22 != 0 ? timestamp.getTime() : 0,
                __id23, __id23 != 0 ? publishDate.getTime() : 0,
                __ID_audio,entity.isAudio() ? 1 : 0,
                __ID_mark4Deletion, entity.isMark4Deletion() ? 1 : 0,
                __ID_adultContent, entity.isAdultContent() ? 1 : 0,
                __ID_monetized, entity.monetized ? 1 : 0,
                0,0,0,0);

        // The id must be written back before the relation step. Chapters point back to the book
        // through bookEntityId (see BooksEntity_.chaptersEntities), so they need the id assigned
        // just now.
        entity.setId(__assignedId);
        attachEntity(entity);

        // Apply pending changes of the chapters to-many relation to the database.
        checkApplyToManyToDb(entity.chaptersEntities, BookChaptersEntity.class);
        return __assignedId;
    }

    /**
     * Gives the entity the store, so its chaptersEntities relation can load and save through it
     * after this put.
     */
    private void attachEntity(BooksEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Held as BooksEntity_.__CURSOR_FACTORY; it builds a new cursor for each transaction and
     * native handle it is given.
     */
    public static final class Factory implements CursorFactory<BooksEntity> {
        @Override
        public Cursor<BooksEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BooksEntityCursor(tx, cursor, boxStore);
        }
    }
}
