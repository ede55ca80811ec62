/*
 * An ObjectBox cursor that writes BookChaptersEntity rows into the store. put first stores a
 * parent book that is still pending in the bookEntity relation. It then passes the entity's
 * strings, numbers, flags, relation id and dates to the native collect calls in fixed-size
 * batches. The final call returns the row id, which is written back to the entity before the
 * entity is attached to the box store. Factory is the hook the store uses to create one of these
 * cursors for a transaction.
 */
package com.evrovan.erudirereader.model.library.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * Writes entity property values to a Cursor/database.
 * ID property: {@link #ID_GETTER}
 **/
public final class BookChaptersEntityCursor extends Cursor<BookChaptersEntity> {

  /**
   * Reads an entity's id for getId; the ids come from the generated BookChaptersEntity_ meta
   * class.
   */
  public static final BookChaptersEntity_.BookChaptersEntityIdGetter ID_GETTER = BookChaptersEntity_.__ID_GETTER;


  /**
   * Property ids from the meta class, passed into collect calls; an id of 0 in a slot means that
   * slot carries no value.
   */
  public final static int __ID_content = BookChaptersEntity_.content.id;
  public final static int __ID_uid = BookChaptersEntity_.uid.id;
  public final static int __ID_contextUid = BookChaptersEntity_.contextUid.id;
  public final static int __ID_contentOwner = BookChaptersEntity_.contentOwner.id;
  public final static int __ID_order = BookChaptersEntity_.order.id;
  public final static int __ID_lock = BookChaptersEntity_.lock.id;
  public final static int __ID_repostCount = BookChaptersEntity_.repostCount.id;
  public final static int __ID_publish = BookChaptersEntity_.publish.id;
  public final static int __ID_userUid = BookChaptersEntity_.userUid.id;
  public final static int __ID_commentsCount = BookChaptersEntity_.commentsCount.id;
  public final static int __ID_voteCount = BookChaptersEntity_.voteCount.id;
  public final static int __ID_viewsCount = BookChaptersEntity_.viewsCount.id;
  public final static int __ID_narrator = BookChaptersEntity_.narrator.id;
  public final static int __ID_canPreview = BookChaptersEntity_.canPreview.id;
  public final static int __ID_shareLink = BookChaptersEntity_.shareLink.id;
  public final static int __ID_title = BookChaptersEntity_.title.id;
  public final static int __ID_subTitle = BookChaptersEntity_.subTitle.id;
  public final static int __ID_cacheDate = BookChaptersEntity_.cacheDate.id;
  public final static int __ID_updatedAt = BookChaptersEntity_.updatedAt.id;
  public final static int __ID_thumbnail = BookChaptersEntity_.thumbnail.id;
  public final static int __ID_contentPanelCount = BookChaptersEntity_.contentPanelCount.id;
  public final static int __ID_contentWordCount = BookChaptersEntity_.contentWordCount.id;
  public final static int __ID_downloaded = BookChaptersEntity_.downloaded.id;
  public final static int __ID_contentUpdateAt = BookChaptersEntity_.contentUpdateAt.id;
  public final static int __ID_unixTimestamp = BookChaptersEntity_.unixTimestamp.id;
  public final static int __ID_publishDate = BookChaptersEntity_.publishDate.id;
  public final static int __ID_metadata = BookChaptersEntity_.metadata.id;
  public final static int __ID_username = BookChaptersEntity_.username.id;
  public final static int __ID_creatorThought = BookChaptersEntity_.creatorThought.id;
  public final static int __ID_sectionPublishCount = BookChaptersEntity_.sectionPublishCount.id;
  public final static int __ID_sectionDraftCount = BookChaptersEntity_.sectionDraftCount.id;
  public final static int __ID_defaultSection = BookChaptersEntity_.defaultSection.id;
  public final static int __ID_monetized = BookChaptersEntity_.monetized.id;
  public final static int __ID_chapterType = BookChaptersEntity_.chapterType.id;
  public final static int __ID_sectionUid = BookChaptersEntity_.sectionUid.id;
  public final static int __ID_minRead = BookChaptersEntity_.minRead.id;
  public final static int __ID_enableComment = BookChaptersEntity_.enableComment.id;
  /**
   * The bookEntity relation is stored as this long property holding the target's id, not as a
   * field of the entity.
   */
  public final static int __ID_bookEntityId = BookChaptersEntity_.bookEntityId.id;


  public BookChaptersEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, BookChaptersEntity_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(BookChaptersEntity entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Attaches the entity to this cursor's box store.
   */
  private void attachEntity(BookChaptersEntity entity) {
    // Lets the entity's ToOne relation resolve its BooksEntity target through the store after the
    // put.
    entity.__boxStore = boxStoreForEntities;
  }

  @Override
  public final long put(BookChaptersEntity entity) {

    {
      // A pending relation target is put first, so that bookEntity.getTargetId() below returns a
      // valid target id.
      ToOne<BooksEntity> bookEntity = entity.bookEntity;
      // True when the relation holds a target object that must be stored before its id can be
      // read; the target cursor is closed in finally even if that put fails.
      if(bookEntity != null && bookEntity.internalRequiresPutTarget()) {
        Cursor<BooksEntity> targetCursor= getRelationTargetCursor(BooksEntity.class);
        try {
          bookEntity.internalPutTarget(targetCursor);
        } finally {
          targetCursor.close();
        }
      }
    }

    String content = entity.getContent();
    // A null string gets property id 0, so its slot is skipped and the property is left absent in
    // the row rather than written.
    int __id1 = content != null ? __ID_content : 0;
    String uid = entity.getUid();
    int __id2 = uid != null ? __ID_uid : 0;
    String contextUid = entity.getContextUid();
    int __id3 = contextUid != null ? __ID_contextUid : 0;
    String contentOwner = entity.getContentOwner();
    int __id4 = contentOwner != null ? __ID_contentOwner : 0;

    // The first batch is passed flag 1 and the final collect004000 call is passed flag 2 and
    // returns the id; the calls in between pass 0, and the order of the batches must be kept.
    collect400000(cursor, 0, 1, __id1, content, __id2, uid, __id3, contextUid, __id4, contentOwner);

    String userUid = entity.getUserUid();
    int __id5 = userUid != null ? __ID_userUid : 0;
    String narrator = entity.getNarrator();
    int __id6 = narrator != null ? __ID_narrator : 0;
    String shareLink = entity.getShareLink();
    int __id7 = shareLink != null ? __ID_shareLink : 0;
    String title = entity.getTitle();
    int __id8 = title != null ? __ID_title : 0;

    collect400000(cursor, 0, 0, __id5, userUid, __id6, narrator, __id7, shareLink, __id8, title);

    String subTitle = entity.getSubTitle();
    int __id9 = subTitle != null ? __ID_subTitle : 0;
    String thumbnail = entity.getThumbnail();
    int __id10 = thumbnail != null ? __ID_thumbnail : 0;
    String metadata = entity.getMetadata();
    int __id11 = metadata != null ? __ID_metadata : 0;
    String username = entity.getUsername();
    int __id12 = username != null ? __ID_username : 0;

    collect400000(cursor, 0, 0, __id9, subTitle, __id10, thumbnail, __id11, metadata, __id12, username);

    String creatorThought = entity.getCreatorThought();
    int __id13 = creatorThought != null ? __ID_creatorThought : 0;
    String sectionUid = entity.getSectionUid();
    int __id14 = sectionUid != null ? __ID_sectionUid : 0;
    String minRead = entity.getMinRead();
    int __id15 = minRead != null ? __ID_minRead : 0;

    // This batch takes three strings, an unused byte-array slot, then three longs and three ints;
    // the float and double slots are zeroed. Numbers are always written, so a contentWordCount of
    // -1 is stored as -1.
    collect313311(cursor, 0, 0, __id13, creatorThought, __id14, sectionUid, __id15, minRead, 0, null, __ID_order, entity.getOrder(), __ID_repostCount, entity.getRepostCount(), __ID_commentsCount, entity.getCommentsCount(), __ID_contentPanelCount, entity.getContentPanelCount(), __ID_contentWordCount, entity.contentWordCount, __ID_chapterType, entity.getChapterType(), 0, 0, 0, 0);
    // Booleans travel as ints, 1 for true and 0 for false, so false is stored explicitly rather
    // than left absent.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_voteCount, entity.getVoteCount(), __ID_viewsCount, entity.getViewsCount(), __ID_unixTimestamp, entity.getUnixTimestamp(), __ID_lock, entity.isLock() ? 1 : 0, __ID_publish, entity.isPublish() ? 1 : 0, __ID_canPreview, entity.isCanPreview() ? 1 : 0, 0, 0, 0, 0);
    // Same batch shape as above: publishDate goes in as the raw seconds value, including 0.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_publishDate, entity.getPublishDate(), __ID_sectionPublishCount, entity.getSectionPublishCount(), __ID_sectionDraftCount, entity.getSectionDraftCount(), __ID_downloaded, entity.isDownloaded() ? 1 : 0, __ID_defaultSection, entity.isDefaultSection() ? 1 : 0, __ID_monetized, entity.isMonetized() ? 1 : 0, 0, 0, 0, 0);

    Date cacheDate = entity.getCacheDate();
    int __id17 = cacheDate != null ? __ID_cacheDate : 0;
    Date updatedAt = entity.getUpdatedAt();
    int __id18 = updatedAt != null ? __ID_updatedAt : 0;

    // Dates are stored as epoch milliseconds from getTime, and a null date gets id 0 so it is
    // skipped. The relation target id is written even when it is 0, which leaves the chapter
    // unlinked.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_bookEntityId, entity.bookEntity.getTargetId(),
            __id17, __id17 != 0 ? cacheDate.getTime() : 0, __id18, __id18 != 0 ? updatedAt.getTime() : 0,
            __ID_enableComment, entity.isEnableComment() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);

    Date contentUpdateAt = entity.getContentUpdateAt();
    int __id16 = contentUpdateAt != null ? __ID_contentUpdateAt : 0;

    // The last batch carries contentUpdateAt and flag 2, and returns the id the store assigned or
    // kept.
    long __assignedId = collect004000(cursor, entity.getId(), 2, __id16, __id16 != 0 ? contentUpdateAt.getTime() : 0, 0, 0, 0, 0, 0, 0);
    entity.setId(__assignedId);


    attachEntity(entity);
    
    return __assignedId;
  }

  /**
   * Creates one cursor for a given transaction, native cursor handle and store.
   */
  public static final class Factory implements CursorFactory<BookChaptersEntity> {

    @Override
    public Cursor<BookChaptersEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new BookChaptersEntityCursor(tx, cursor, boxStore);
    }
  }
}
