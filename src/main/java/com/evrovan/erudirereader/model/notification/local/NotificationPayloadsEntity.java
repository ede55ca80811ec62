/*
 * Stores one notification as a flat database row and converts between that row and the
 * NotificationPayload model. updateCache copies a payload's fields onto this instance, turns its
 * metadata map into a string and stamps date with the current date. convertToModel builds a fresh
 * payload from whichever entity it is given and turns the string back into a map. getCacheDate
 * exposes the date stamp so cache code can judge how old the row is, and
 * NotificationPayloadsEntityCursor reads the accessors when it writes the row.
 */
package com.evrovan.erudirereader.model.notification.local;

import com.evrovan.erudirereader.model.notification.remote.NotificationPayload;

import io.objectbox.annotation.Entity;

import java.util.Date;

import unnamed.CacheEntity;
import unnamed.DateUtils;
import unnamed.EntityCountHelper;

@Entity
public class NotificationPayloadsEntity implements CacheEntity<NotificationPayload, NotificationPayloadsEntity> {

	/**
	 * Database id. update never touches it, so an entity refreshed in place still points at the
	 * same row. NotificationPayloadsEntityCursor writes the id returned by each put back into this
	 * field.
	 */
	public long id;
	public String uid;
	public int dataType;
	public String message;
	public String userUid;
	public String payloadUid;
	public String contextUid;
	public boolean read;
	public String username;
	public String collection;
	/**
	 * The metadata map held as one string, because the row stores it as text.
	 * EntityCountHelper.convertMapToString produces it and convertToMap reads it back.
	 */
	public String metaData;
	/**
	 * The payload's unix timestamp as a raw long. convertToPayload returns it unchanged and also
	 * as a Date built by DateUtils.dateFromSeconds.
	 */
	public long timestamp;
	public String contentSource;
	/**
	 * When this row was last filled from a payload, set by update. It serves as the cache date and
	 * is not copied into the model.
	 */
	public Date date;
	public String shareLink;
	public boolean mentioning;


	/**
	 * Reads only from the argument and never from this instance, and builds a new payload on each
	 * call. The database id and the cache date are not carried over into the payload.
	 */
	private NotificationPayload convertToPayload(NotificationPayloadsEntity entity) {
		NotificationPayload payload = new NotificationPayload();
		payload.setCollection(entity.getCollection());
		payload.setDataType(entity.getDataType());
		payload.setShareLink(entity.getShareLink());
		payload.setPayloadUid(entity.getPayloadUid());
		payload.setContextUid(entity.getContextUid());
		payload.setRead(entity.isRead());
		payload.setMessage(entity.getMessage());
		payload.setMentioning(entity.isMentioning());
		payload.setUnixTimestamp(entity.getTimestamp());
		payload.setTimestamp(DateUtils.dateFromSeconds(entity.getTimestamp()));
		payload.setContentSource(entity.getContentSource());
		payload.setMetadata(EntityCountHelper.convertToMap(entity.getMetaData()));
		payload.setUsername(entity.getUsername());
		payload.setUserUid(entity.getUserUid());
		payload.setUid(entity.getUid());
		return payload;
	}


	/**
	 * Overwrites every payload-backed field on this instance and returns this, so the same object
	 * can be put straight back. The date is reset to now on every call, which restarts the cache
	 * age even when no field changed.
	 */
	private NotificationPayloadsEntity update(NotificationPayload payload) {
		setCollection(payload.getCollection());
		setShareLink(payload.getShareLink());
		setDataType(payload.getDataType());
		setContextUid(payload.getContextUid());
		setPayloadUid(payload.getPayloadUid());
		setTimestamp(payload.getUnixTimestamp());
		setMetaData(EntityCountHelper.convertMapToString(payload.getMetadata()));
		setRead(payload.isRead());
		setMentioning(payload.isMentioning());
		setMessage(payload.getMessage());
		setContentSource(payload.getContentSource());
		setUsername(payload.getUsername());
		setUserUid(payload.getUserUid());
		setUid(payload.getUid());
		setDate(DateUtils.currentDate());
		return this;
	}


	/**
	 * Returns the date set by the last update, or whatever date was loaded with the row; it is
	 * null if neither has happened.
	 */
	@Override
	public Date getCacheDate() {
		return getDate();
	}


	@Override
	public NotificationPayload convertToModel(NotificationPayloadsEntity entity) {
		return convertToPayload(entity);
	}


	@Override
	public NotificationPayloadsEntity updateCache(NotificationPayload payload) {
		return update(payload);
	}


	public String getCollection() {
		return collection;
	}


	public void setCollection(String collection) {
		this.collection = collection;
	}


	public String getUid() {
		return uid;
	}


	public void setUid(String uid) {
		this.uid = uid;
	}


	public long getTimestamp() {
		return timestamp;
	}


	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}


	public String getMetaData() {
		return metaData;
	}


	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}


	public String getShareLink() {
		return shareLink;
	}


	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}


	public int getDataType() {
		return dataType;
	}


	public void setDataType(int dataType) {
		this.dataType = dataType;
	}


	public String getContentSource() {
		return contentSource;
	}


	public void setContentSource(String contentSource) {
		this.contentSource = contentSource;
	}


	public String getUserUid() {
		return userUid;
	}


	public void setUserUid(String userUid) {
		this.userUid = userUid;
	}


	public String getPayloadUid() {
		return payloadUid;
	}


	public void setPayloadUid(String payloadUid) {
		this.payloadUid = payloadUid;
	}


	public String getContextUid() {
		return contextUid;
	}


	public void setContextUid(String contextUid) {
		this.contextUid = contextUid;
	}


	public String getUsername() {
		return username;
	}


	public void setUsername(String username) {
		this.username = username;
	}


	public Date getDate() {
		return date;
	}


	public void setDate(Date date) {
		this.date = date;
	}


	public boolean isRead() {
		return read;
	}


	public void setRead(boolean read) {
		this.read = read;
	}


	public boolean isMentioning() {
		return mentioning;
	}


	public void setMentioning(boolean mentioning) {
		this.mentioning = mentioning;
	}


	public long getId() {
		return id;
	}


	/**
	 * NotificationPayloadsEntityCursor.put calls this with the id returned from the database.
	 */
	public void setId(long id) {
		this.id = id;
	}


	public String getMessage() {
		return message;
	}


	public void setMessage(String message) {
		this.message = message;
	}

}
