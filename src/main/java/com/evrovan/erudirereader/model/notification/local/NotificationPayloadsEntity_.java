/*
 * Describes NotificationPayloadsEntity to ObjectBox: its names, entity id, one CacheProperty per
 * stored field, the id property, and the id getter and cursor factory. The box uses the getter and
 * factory to read ids and to open NotificationPayloadsEntityCursor. That cursor takes its property
 * ids and its id getter from the static fields here, so changing a property here changes where put
 * writes its value. All state is static and shared, and the getters only return those fields.
 */
package com.evrovan.erudirereader.model.notification.local;

import java.util.Date;

import unnamed.CacheProperty;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;


public final class NotificationPayloadsEntity_ implements EntityInfo<NotificationPayloadsEntity> {

	public static final String __DB_NAME = "NotificationPayloadsEntity";

	public static final int __ENTITY_ID = 22;

	public static final String __ENTITY_NAME = "NotificationPayloadsEntity";

	public static final Class<NotificationPayloadsEntity> __ENTITY_CLASS = NotificationPayloadsEntity.class;

	public static final CursorFactory<NotificationPayloadsEntity> __CURSOR_FACTORY = new NotificationPayloadsEntityCursor.Factory();
 
	public static final NotificationPayloadsEntityIdGetter __ID_GETTER = new NotificationPayloadsEntityIdGetter();


	/**
	 * Must be initialised before the properties below, because each property is constructed with
	 * __INSTANCE and Java runs static initialisers in textual order. If this line moved lower, the
	 * properties would receive null.
	 */
	public final static NotificationPayloadsEntity_ __INSTANCE = new NotificationPayloadsEntity_();
 

	/**
	 * The only property built with the extra trailing arguments; __ID_PROPERTY and getIdProperty
	 * return it.
	 */
	public final static CacheProperty<NotificationPayloadsEntity> id = new CacheProperty<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
 
	public final static CacheProperty<NotificationPayloadsEntity> uid = new CacheProperty<>(__INSTANCE, 1, 2, String.class, "uid");
 
	public final static CacheProperty<NotificationPayloadsEntity> dataType = new CacheProperty<>(__INSTANCE, 2, 3, int.class, "dataType");
 
	public final static CacheProperty<NotificationPayloadsEntity> message = new CacheProperty<>(__INSTANCE, 3, 4, String.class, "message");
 
	public final static CacheProperty<NotificationPayloadsEntity> userUid = new CacheProperty<>(__INSTANCE, 4, 5, String.class, "userUid");
 
	public final static CacheProperty<NotificationPayloadsEntity> payloadUid = new CacheProperty<>(__INSTANCE, 5, 6, String.class, "payloadUid");
 
	public final static CacheProperty<NotificationPayloadsEntity> contextUid = new CacheProperty<>(__INSTANCE, 6, 7, String.class, "contextUid");
 
	public final static CacheProperty<NotificationPayloadsEntity> read = new CacheProperty<>(__INSTANCE, 7, 8, boolean.class, "read");
 
	public final static CacheProperty<NotificationPayloadsEntity> username = new CacheProperty<>(__INSTANCE, 8, 9, String.class, "username");
 
	public final static CacheProperty<NotificationPayloadsEntity> collection = new CacheProperty<>(__INSTANCE, 9, 10, String.class, "collection");
 
	public final static CacheProperty<NotificationPayloadsEntity> metaData = new CacheProperty<>(__INSTANCE, 10, 11, String.class, "metaData");
 
	public final static CacheProperty<NotificationPayloadsEntity> timestamp = new CacheProperty<>(__INSTANCE, 11, 13, long.class, "timestamp");
 
	public final static CacheProperty<NotificationPayloadsEntity> contentSource = new CacheProperty<>(__INSTANCE, 12, 14, String.class, "contentSource");
 
	/**
	 * The cursor writes this Date-typed property as epoch milliseconds.
	 */
	public final static CacheProperty<NotificationPayloadsEntity> date = new CacheProperty<>(__INSTANCE, 13, 15, Date.class, "date");
 
	public final static CacheProperty<NotificationPayloadsEntity> shareLink = new CacheProperty<>(__INSTANCE, 14, 17, String.class, "shareLink");
 
	public final static CacheProperty<NotificationPayloadsEntity> mentioning = new CacheProperty<>(__INSTANCE, 15, 16, boolean.class, "mentioning");

	/**
	 * Lists every property, the id included, in declaration order. getAllProperties returns this
	 * same array object rather than a copy.
	 */
	@SuppressWarnings("unchecked")
	public final static CacheProperty<NotificationPayloadsEntity>[] __ALL_PROPERTIES = new CacheProperty[]{
		id,
		uid,
		dataType,
		message,
		userUid,
		payloadUid,
		contextUid,
		read,
		username,
		collection,
		metaData,
		timestamp,
		contentSource,
		date,
		shareLink,
		mentioning
	};
	
	/**
	 * Points to the same object as id, so getIdProperty and __ALL_PROPERTIES share one instance.
	 */
	public final static CacheProperty<NotificationPayloadsEntity> __ID_PROPERTY = id;
	

	@Override
	public String getDbName() {
		return __DB_NAME;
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
	public Class<NotificationPayloadsEntity> getEntityClass() {
		return __ENTITY_CLASS;
	}

	@Override
	public CacheProperty<NotificationPayloadsEntity>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}

	public CacheProperty<NotificationPayloadsEntity>  getIdProperty() {
		return __ID_PROPERTY;
	}

	@Override
	public IdGetter<NotificationPayloadsEntity> getIdGetter() {
		return __ID_GETTER;
	}

	@Override
	public CursorFactory<NotificationPayloadsEntity> getCursorFactory() {
		return __CURSOR_FACTORY;
	}

   /**
    * Reads the id through the entity's getter. This returns 0 for a new entity whose id has not
    * been set, because the field defaults to 0.
    */
   public static final class NotificationPayloadsEntityIdGetter implements IdGetter<NotificationPayloadsEntity> {
       @Override
       public long getId(NotificationPayloadsEntity object) {
           return object.getId();
       }
   }

}
