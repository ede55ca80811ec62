/*
 * Describes the stored layout of CommentEntity to ObjectBox by implementing EntityInfo. Static
 * constants hold the entity name, entity id, entity class, a cursor factory, an id getter and one
 * CacheProperty per stored field. Every instance getter simply returns one of those constants. All
 * properties are built against the single shared __INSTANCE and collected in the same order into
 * __ALL_PROPERTIES, and the id property doubles as __ID_PROPERTY. Because every member is static
 * and final, this metadata is fixed when the class loads and shared by every caller.
 */
package com.evrovan.erudirereader.model.comment.local;

import java.util.Date;

import unnamed.CacheProperty;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CommentEntity".
 */
public final class CommentEntity_ implements EntityInfo<CommentEntity> {

      /**
       * Returned by getDbName; it holds the same text as __ENTITY_NAME, but the two are separate
       * constants read by different getters, so changing one does not change the other.
       */
      public final static String __DB_NAME = "CommentEntity";

      public final static int __ENTITY_ID = 9;

      public final static String __ENTITY_NAME = "CommentEntity";


    public final static Class<CommentEntity> __ENTITY_CLASS = CommentEntity.class;

    /**
     * One factory instance is created at class load, and getCursorFactory hands out that same
     * object on every call rather than building a new one.
     */
    public final static CursorFactory<CommentEntity> __CURSOR_FACTORY = new CommentEntityCursor.Factory();
    /**
     * Shared id getter returned by getIdGetter; it reads each entity's id through
     * CommentEntity.getId.
     */
    public static final CommentEntityIdGetter __ID_GETTER = new CommentEntityIdGetter();
     
     /**
      * This must stay above the property fields: Java runs static initializers in textual order,
      * so every CacheProperty below receives an already-built __INSTANCE. Moving this line below
      * them would pass null into those constructors.
      */
     public final static CommentEntity_ __INSTANCE = new CommentEntity_();


      /**
       * The first integer of each property equals its index in __ALL_PROPERTIES, running from 0
       * for id to 30 for anonymousUid, and the last string repeats the field name. Only id passes
       * the extra true flag and the extra name argument, and id is the property aliased as
       * __ID_PROPERTY.
       */
      public final static CacheProperty<CommentEntity> id = new CacheProperty<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
      public final static CacheProperty<CommentEntity> date = new CacheProperty<>(__INSTANCE, 1, 3, Date.class, "date");
      public final static CacheProperty<CommentEntity> timeStamp = new CacheProperty<>(__INSTANCE, 2, 4, long.class, "timeStamp");
      public final static CacheProperty<CommentEntity> commentUid = new CacheProperty<>(__INSTANCE, 3, 5, String.class, "commentUid");
      public final static CacheProperty<CommentEntity> plainComment = new CacheProperty<>(__INSTANCE, 4, 31, String.class, "plainComment");
      public final static CacheProperty<CommentEntity> userUid = new CacheProperty<>(__INSTANCE, 5, 6, String.class, "userUid");
      public final static CacheProperty<CommentEntity> firstComment = new CacheProperty<>(__INSTANCE, 6, 7, boolean.class, "firstComment");
      public final static CacheProperty<CommentEntity> firstSubComment = new CacheProperty<>(__INSTANCE, 7, 30, boolean.class, "firstSubComment");
      public final static CacheProperty<CommentEntity> contentSource = new CacheProperty<>(__INSTANCE, 8, 8, String.class, "contentSource");
      public final static CacheProperty<CommentEntity> votesCount = new CacheProperty<>(__INSTANCE, 9, 9, long.class, "votesCount");
      public final static CacheProperty<CommentEntity> title = new CacheProperty<>(__INSTANCE, 10, 27, String.class, "title");
      public final static CacheProperty<CommentEntity> commentsCount = new CacheProperty<>(__INSTANCE, 11, 10, long.class, "commentsCount");
      public final static CacheProperty<CommentEntity> contextUid = new CacheProperty<>(__INSTANCE, 12, 11, String.class, "contextUid");
      public final static CacheProperty<CommentEntity> referenceLink = new CacheProperty<>(__INSTANCE, 13, 12, String.class, "referenceLink");
      public final static CacheProperty<CommentEntity> comment = new CacheProperty<>(__INSTANCE, 14, 13, String.class, "comment");
      public final static CacheProperty<CommentEntity> username = new CacheProperty<>(__INSTANCE, 15, 14, String.class, "username");
      public final static CacheProperty<CommentEntity> correct = new CacheProperty<>(__INSTANCE, 16, 15, boolean.class, "correct");
      public final static CacheProperty<CommentEntity> replyToUid = new CacheProperty<>(__INSTANCE, 17, 16, String.class, "replyToUid");
      public final static CacheProperty<CommentEntity> subReplyToUid = new CacheProperty<>(__INSTANCE, 18, 17, String.class, "subReplyToUid");
      public final static CacheProperty<CommentEntity> subReplyUsername = new CacheProperty<>(__INSTANCE, 19, 18, String.class, "subReplyUsername");
      public final static CacheProperty<CommentEntity> subComment = new CacheProperty<>(__INSTANCE, 20, 19, boolean.class, "subComment");
      public final static CacheProperty<CommentEntity> edited = new CacheProperty<>(__INSTANCE, 21, 20, boolean.class, "edited");
      public final static CacheProperty<CommentEntity> editDate = new CacheProperty<>(__INSTANCE, 22, 21, long.class, "editDate");
      public final static CacheProperty<CommentEntity> metaData = new CacheProperty<>(__INSTANCE, 23, 22, String.class, "metaData");
      public final static CacheProperty<CommentEntity> respondList = new CacheProperty<>(__INSTANCE, 24, 28, String.class, "respondList");
      public final static CacheProperty<CommentEntity> respondIds = new CacheProperty<>(__INSTANCE, 25, 32, String.class, "respondIds");
      public final static CacheProperty<CommentEntity> referenceUsers = new CacheProperty<>(__INSTANCE, 26, 23, String.class, "referenceUsers");
      public final static CacheProperty<CommentEntity> contextOwner = new CacheProperty<>(__INSTANCE, 27, 24, boolean.class, "contextOwner");
      public final static CacheProperty<CommentEntity> replyToUserUid = new CacheProperty<>(__INSTANCE, 28, 25, String.class, "replyToUserUid");
      public final static CacheProperty<CommentEntity> subReplyToUserUid = new CacheProperty<>(__INSTANCE, 29, 26, String.class, "subReplyToUserUid");
      public final static CacheProperty<CommentEntity> anonymousUid = new CacheProperty<>(__INSTANCE, 30, 29, String.class, "anonymousUid");

      /**
       * Entries follow the first integer of each property, so index i holds the property built
       * with that integer; keep the two in step when adding or removing a field. The unchecked
       * suppression is needed because Java cannot create a generic array directly, so a raw
       * CacheProperty array is assigned to the typed field.
       */
      @SuppressWarnings("unchecked")
      public final static CacheProperty<CommentEntity>[] __ALL_PROPERTIES = new CacheProperty[]{
                id,
                date,
                timeStamp,
                commentUid,
                plainComment,
                userUid,
                firstComment,
                firstSubComment,
                contentSource,
                votesCount,
                title,
                commentsCount,
                contextUid,
                referenceLink,
                comment,
                username,
                correct,
                replyToUid,
                subReplyToUid,
                subReplyUsername,
                subComment,
                edited,
                editDate,
                metaData,
                respondList,
                respondIds,
                referenceUsers,
                contextOwner,
                replyToUserUid,
                subReplyToUserUid,
                anonymousUid
      };

      /**
       * Alias of id, so getIdProperty and index 0 of __ALL_PROPERTIES return the same object.
       */
      public final static CacheProperty<CommentEntity> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    @SuppressWarnings("unchecked")
    public CacheProperty<CommentEntity>[] getAllProperties() {
        // Returns the shared static array itself, so any write into the result changes the
        // property list seen by every later caller.
        return __ALL_PROPERTIES;
    }

    public CacheProperty<CommentEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<CommentEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<CommentEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<CommentEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public static final class CommentEntityIdGetter implements IdGetter<CommentEntity> {

        /**
         * The argument is dereferenced without a check, so it must be non-null; the returned long
         * is whatever CommentEntity.getId reports.
         */
        @Override
        public long getId(CommentEntity object) {
        return object.getId();
        }

    }

}
