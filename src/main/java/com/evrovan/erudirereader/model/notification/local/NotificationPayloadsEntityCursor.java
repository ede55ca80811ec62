/*
 * Writes NotificationPayloadsEntity rows through an ObjectBox cursor. Each put hands the entity's
 * properties to the cursor in three batches: a first batch, a middle batch and a completing batch.
 * Property ids and the id getter come from NotificationPayloadsEntity_. That class exposes the
 * nested Factory as __CURSOR_FACTORY so the box can open cursors of this type.
 */
package com.evrovan.erudirereader.model.notification.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor that writes NotificationPayloadsEntity objects to the database.
 */
public final class NotificationPayloadsEntityCursor extends Cursor<NotificationPayloadsEntity> {
	
	/**
	 * Reads the id through the entity's getter and backs getId below.
	 */
	public final static NotificationPayloadsEntity_.NotificationPayloadsEntityIdGetter ID_GETTER = NotificationPayloadsEntity_.__ID_GETTER;
	

	/**
	 * Property ids copied once from NotificationPayloadsEntity_, so each put tags its values
	 * without looking them up again.
	 */
	public final static int __ID_uid = NotificationPayloadsEntity_.uid.id;
	public final static int __ID_dataType = NotificationPayloadsEntity_.dataType.id;
	public final static int __ID_message = NotificationPayloadsEntity_.message.id;
	public final static int __ID_userUid = NotificationPayloadsEntity_.userUid.id;
	public final static int __ID_payloadUid = NotificationPayloadsEntity_.payloadUid.id;
	public final static int __ID_contextUid = NotificationPayloadsEntity_.contextUid.id;
	public final static int __ID_read = NotificationPayloadsEntity_.read.id;
	public final static int __ID_username = NotificationPayloadsEntity_.username.id;
	public final static int __ID_collection = NotificationPayloadsEntity_.collection.id;
	public final static int __ID_metaData = NotificationPayloadsEntity_.metaData.id;
	public final static int __ID_timestamp = NotificationPayloadsEntity_.timestamp.id;
	public final static int __ID_contentSource = NotificationPayloadsEntity_.contentSource.id;
	public final static int __ID_date = NotificationPayloadsEntity_.date.id;
	public final static int __ID_shareLink = NotificationPayloadsEntity_.shareLink.id;
	public final static int __ID_mentioning = NotificationPayloadsEntity_.mentioning.id;
	

	public NotificationPayloadsEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, NotificationPayloadsEntity_.__INSTANCE, boxStore);
	}


	@Override
	public final long getId(NotificationPayloadsEntity entity) {
		return ID_GETTER.getId(entity);
	}


	/**
	 * Writes all properties of the entity; null values are skipped by passing property id 0.
	 * The id returned by the database is stored back on the entity.
	 */
	@Override
	public final long put(NotificationPayloadsEntity entity) {
		
		String uid = entity.getUid();
		int __id2 = uid != null ? __ID_uid : 0;
		
		String message = entity.getMessage();
		int __id3 = message != null ? __ID_message : 0;
		
		String userUid = entity.getUserUid();
		int __id5 = userUid != null ? __ID_userUid : 0;
		
		String payloadUid = entity.getPayloadUid();
		int __id6 = payloadUid != null ? __ID_payloadUid : 0;
		
		// The first batch must carry PUT_FLAG_FIRST to start the put, with key 0. Later batches
		// add to the same put until the completing call.
		collect400000(cursor, 0, PUT_FLAG_FIRST,
				__id2, uid, __id3, message, __id5, userUid, __id6, payloadUid);
		
		String contextUid = entity.getContextUid();
		int __id7 = contextUid != null ? __ID_contextUid : 0;
		
		String username = entity.getUsername();
		int __id9 = username != null ? __ID_username : 0;
		
		String collection = entity.getCollection();
		int __id10 = collection != null ? __ID_collection : 0;
		
		String metaData = entity.getMetaData();
		int __id11 = metaData != null ? __ID_metaData : 0;
		
		// Middle batch: flag 0 adds four more strings to the put already in progress.
		collect400000(cursor, 0, 0,
				__id7, contextUid, __id9, username, __id10, collection, __id11, metaData);
		
		String contentSource = entity.getContentSource();
		int __id14 = contentSource != null ? __ID_contentSource : 0;
		
		String shareLink = entity.getShareLink();
		int __id17 = shareLink != null ? __ID_shareLink : 0;
		
		Date date = entity.getDate();
		int __id15 = date != null ? __ID_date : 0;
		
		// The completing call passes the entity's id with PUT_FLAG_COMPLETE and returns the stored
		// id; an id of 0 makes the database assign a new one. Unused slots carry id 0. The int and
		// boolean fields always get their real ids because they cannot be null, and booleans
		// travel as 1 or 0. The date is sent as epoch milliseconds from getTime, or as 0 with id 0
		// when it is null.
		long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
				__id14, contentSource, __id17, shareLink, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __id15, __id15 != 0 ? date.getTime() : 0, __ID_dataType, entity.getDataType(),
				__ID_read, entity.isRead() ? 1 : 0, __ID_mentioning, entity.isMentioning() ? 1 : 0, 0, 0, 0, 0, 0, 0);
		entity.setId(id);
		return id;
	}


	/**
	 * Lets the box create this cursor for a transaction. NotificationPayloadsEntity_ holds one
	 * shared instance of it.
	 */
	public static final class Factory implements CursorFactory<NotificationPayloadsEntity> {
		@Override
		public Cursor<NotificationPayloadsEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new NotificationPayloadsEntityCursor(tx, cursor, boxStore);
		}
	}
}
