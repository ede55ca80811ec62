/*
 * Describes the HighlightEntity type to ObjectBox: its name, entity id 59, every stored property
 * with its Java type, which property is the key, how to read the key and how to create cursors.
 * The static block builds all of this once, and HighlightEntityCursor's own static block then
 * reads the property ids from here. The getters hand these shared objects to the store.
 */
package com.evrovan.erudirereader.model.bookmarks.local;

import java.util.Date;

import unnamed.CacheProperty;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;

public final class HighlightEntity_
implements EntityInfo<HighlightEntity> {
    public static final CacheProperty<HighlightEntity> contentSource;
    public static final CacheProperty<HighlightEntity> contentUid;
    public static final CacheProperty<HighlightEntity> contextUid;
    public static final CacheProperty<HighlightEntity> contextUserUid;
    public static final CacheProperty<HighlightEntity> date;
    /**
     * __DB_NAME, __ENTITY_NAME and the literals returned by getDbName and getEntityName spell the
     * same name, so a rename has to change all four.
     */
    public static final String __DB_NAME = "HighlightEntity";
    public static final CacheProperty<HighlightEntity> end;
    public static final CacheProperty<HighlightEntity> firstHighlight;
    public static final CacheProperty<HighlightEntity> id;
    public static final CacheProperty<HighlightEntity> itemId;
    public static final CacheProperty<HighlightEntity> metadata;
    public static final CacheProperty<HighlightEntity> note;
    public static final CacheProperty<HighlightEntity> preview;
    public static final CacheProperty<HighlightEntity> referenceLink;
    public static final CacheProperty<HighlightEntity> responds;
    public static final CacheProperty<HighlightEntity> shareLink;
    public static final CacheProperty<HighlightEntity> start;
    public static final CacheProperty<HighlightEntity> subtitle;
    public static final CacheProperty<HighlightEntity> timestamp;
    public static final CacheProperty<HighlightEntity> title;
    public static final CacheProperty<HighlightEntity> uid;
    /**
     * Each property's first constructor number equals its index here. For example, itemId has 5
     * and sits sixth.
     */
    public static final CacheProperty<HighlightEntity>[] __ALL_PROPERTIES;
    public static final CacheProperty<HighlightEntity> __ID_PROPERTY;
    /**
     * getEntityId returns the literal 59 rather than this constant, so both must change together.
     */
    public static final int __ENTITY_ID = 59;
    public static final String __ENTITY_NAME = "HighlightEntity";
    public static final CursorFactory<HighlightEntity> __CURSOR_FACTORY;
    public static final HighlightEntityIdGetter __ID_GETTER;
    public static final HighlightEntity_ __INSTANCE;
    public static final Class<HighlightEntity> __ENTITY_CLASS;
    public static final CacheProperty<HighlightEntity> unixTimestamp;
    public static final CacheProperty<HighlightEntity> userUid;

    static {
        // __INSTANCE must stay above the property constructors, since each CacheProperty takes it
        // as its owner.
        __ENTITY_CLASS = HighlightEntity.class;
        __CURSOR_FACTORY = new HighlightEntityCursor.Factory();
        __ID_GETTER = new HighlightEntityIdGetter();
        __INSTANCE = new HighlightEntity_();
        // Arguments are owner, position, a second number, Java type and name. The position follows
        // __ALL_PROPERTIES, while the second number has its own distinct numbering (uid 1, userUid
        // 4, itemId 12).
        uid = new CacheProperty<HighlightEntity>(__INSTANCE, 0, 1, String.class, "uid");
        // Only id passes the extra true and column name, and it is the property stored in
        // __ID_PROPERTY. Its primitive long matches the key that put returns.
        id = new CacheProperty<HighlightEntity>(__INSTANCE, 1, 2, Long.TYPE, "id", true, "id");
        userUid = new CacheProperty<HighlightEntity>(__INSTANCE, 2, 4, String.class, "userUid");
        start = new CacheProperty<HighlightEntity>(__INSTANCE, 3, 5, Integer.TYPE, "start");
        end = new CacheProperty<HighlightEntity>(__INSTANCE, 4, 6, Integer.TYPE, "end");
        itemId = new CacheProperty<HighlightEntity>(__INSTANCE, 5, 12, String.class, "itemId");
        preview = new CacheProperty<HighlightEntity>(__INSTANCE, 6, 9, String.class, "preview");
        shareLink = new CacheProperty<HighlightEntity>(__INSTANCE, 7, 16, String.class, "shareLink");
        metadata = new CacheProperty<HighlightEntity>(__INSTANCE, 8, 10, String.class, "metadata");
        title = new CacheProperty<HighlightEntity>(__INSTANCE, 9, 17, String.class, "title");
        subtitle = new CacheProperty<HighlightEntity>(__INSTANCE, 10, 18, String.class, "subtitle");
        contextUserUid = new CacheProperty<HighlightEntity>(__INSTANCE, 11, 19, String.class, "contextUserUid");
        firstHighlight = new CacheProperty<HighlightEntity>(__INSTANCE, 12, 25, Boolean.TYPE, "firstHighlight");
        unixTimestamp = new CacheProperty<HighlightEntity>(__INSTANCE, 13, 11, Long.TYPE, "unixTimestamp");
        // Both Date properties are declared as java.util.Date, while HighlightEntityCursor writes
        // them as millisecond longs.
        timestamp = new CacheProperty<HighlightEntity>(__INSTANCE, 14, 26, java.util.Date.class, "timestamp");
        contentSource = new CacheProperty<HighlightEntity>(__INSTANCE, 15, 13, String.class, "contentSource");
        contentUid = new CacheProperty<HighlightEntity>(__INSTANCE, 16, 14, String.class, "contentUid");
        contextUid = new CacheProperty<HighlightEntity>(__INSTANCE, 17, 15, String.class, "contextUid");
        date = new CacheProperty<HighlightEntity>(__INSTANCE, 18, 20, java.util.Date.class, "date");
        note = new CacheProperty<HighlightEntity>(__INSTANCE, 19, 21, String.class, "note");
        referenceLink = new CacheProperty<HighlightEntity>(__INSTANCE, 20, 22, String.class, "referenceLink");
        responds = new CacheProperty<HighlightEntity>(__INSTANCE, 21, 23, String.class, "responds");
        __ALL_PROPERTIES = new CacheProperty[]{uid, id, userUid, start, end, itemId, preview, shareLink, metadata, title, subtitle, contextUserUid, firstHighlight, unixTimestamp, timestamp, contentSource, contentUid, contextUid, date, note, referenceLink, responds};
        __ID_PROPERTY = id;
    }

    /**
     * The array returned is the static field itself, not a copy.
     */
    @Override
    public CacheProperty<HighlightEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Always the same Factory instance, which makes a new HighlightEntityCursor on each call.
     */
    @Override
    public CursorFactory<HighlightEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public CacheProperty<HighlightEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "HighlightEntity";
    }

    @Override
    public int getEntityId() {
        return 59;
    }

    @Override
    public Class<HighlightEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "HighlightEntity";
    }

    @Override
    public IdGetter<HighlightEntity> getIdGetter() {
        return __ID_GETTER;
    }


    /**
     * Reads the key through HighlightEntity.getId. It gives 0 for an entity never stored, because
     * put is what assigns the key.
     */
    public static final class HighlightEntityIdGetter
    implements IdGetter<HighlightEntity> {
        @Override
        public long getId(HighlightEntity highlightEntity) {
            return highlightEntity.getId();
        }
    }

}
