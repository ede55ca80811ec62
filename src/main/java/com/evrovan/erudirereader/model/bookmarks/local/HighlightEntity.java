/*
 * Holds one highlight as a flat local cache record and converts between it and the Highlight
 * model. updateCache copies a model's fields into this record, turns metadata, reference links and
 * responds into strings, and stamps date with the current time. convertToModel reads a record back
 * into a new Highlight and parses those strings again. HighlightEntityCursor reads the fields
 * through the getters when storing, and writes the key it gets back through setId. getCacheDate
 * gives the CacheEntity contract the refresh stamp.
 */
package com.evrovan.erudirereader.model.bookmarks.local;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

import unnamed.CacheEntity;
import unnamed.CacheModel;
import unnamed.DateUtils;
import unnamed.EntityCountHelper;

@Entity
public class HighlightEntity implements CacheEntity<Highlight, HighlightEntity> {
    /**
     * Key field: 0 marks a record not yet stored, and HighlightEntityCursor.put replaces it with
     * the key the store returns.
     */
    @Id
    public long id;
    public String uid;
    public String userUid;
    public int start;
    public int end;
    public String itemId;
    public String preview;
    public String shareLink;
    /**
     * Serialized text of the model's metadata. updateCache writes it through
     * EntityCountHelper.convertMapToString and convertToModel parses it with convertToMap, so the
     * two converters must agree on the format.
     */
    public String metadata;
    public String title;
    public String subtitle;
    public String contextUserUid;
    public boolean firstHighlight;
    /**
     * unixTimestamp and timestamp are copied unchanged to and from the model, unlike date below,
     * which belongs only to this record.
     */
    public long unixTimestamp;
    public Date timestamp;
    public String contentSource;
    public String contentUid;
    public String contextUid;
    /**
     * Set only by updateCache, to the current time. getCacheDate returns it, and convertToModel
     * does not copy it, so the model never carries it.
     */
    public Date date;
    public String note;
    /**
     * A string form of a model collection: EntityCountHelper.convertToString writes it and
     * convertList reads it back. responds works the same way through the RespondData pair.
     */
    public String referenceLink;
    public String responds;

    /**
     * Passes straight to the CacheEntity default, so the retention rules live there and this
     * override adds no checks of its own.
     */
    @Override
    public boolean canKeep(HighlightEntity dbEntity, Erudire application, boolean forceUpdate) {
        return CacheEntity.super.canKeep(dbEntity, application, forceUpdate);
    }

    /**
     * Cache age comes from date, which updateCache stamps, not from the highlight's own timestamp.
     * It stays null on a record that never went through updateCache.
     */
    @Override
    public Date getCacheDate() {
        return this.getDate();
    }

    public String getContentSource() {
        return this.contentSource;
    }

    public String getContentUid() {
        return this.contentUid;
    }

    public String getContextUid() {
        return this.contextUid;
    }

    public String getContextUserUid() {
        return this.contextUserUid;
    }

    public Date getDate() {
        return this.date;
    }

    public int getEnd() {
        return this.end;
    }

    public long getId() {
        return this.id;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getMetadata() {
        return this.metadata;
    }

    public String getNote() {
        return this.note;
    }

    public String getPreview() {
        return this.preview;
    }

    public String getReferenceLink() {
        return this.referenceLink;
    }

    public String getResponds() {
        return this.responds;
    }

    public String getShareLink() {
        return this.shareLink;
    }

    public int getStart() {
        return this.start;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public Date getTimestamp() {
        return this.timestamp;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUid() {
        return this.uid;
    }

    public long getUnixTimestamp() {
        return this.unixTimestamp;
    }

    public String getUserUid() {
        return this.userUid;
    }

    public boolean isFirstHighlight() {
        return this.firstHighlight;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setContentUid(String contentUid) {
        this.contentUid = contentUid;
    }

    public void setContextUid(String contextUid) {
        this.contextUid = contextUid;
    }

    public void setContextUserUid(String contextUserUid) {
        this.contextUserUid = contextUserUid;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setFirstHighlight(boolean firstHighlight) {
        this.firstHighlight = firstHighlight;
    }

    /**
     * HighlightEntityCursor.put calls this with the key the store returns, so a fresh record
     * learns its key right after saving.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setReferenceLink(String referenceLink) {
        this.referenceLink = referenceLink;
    }

    public void setResponds(String responds) {
        this.responds = responds;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnixTimestamp(long unixTimestamp) {
        this.unixTimestamp = unixTimestamp;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    /**
     * Builds a new Highlight from the record passed in, not from this one, so any instance can
     * convert any stored record. Each stored string is parsed back: metadata through
     * EntityCountHelper.convertToMap, referenceLink through convertList and responds through
     * RespondData.getRespondsStringToStringList. id and date are not carried over, so the model
     * has neither the local key nor the refresh time.
     */
    public Highlight convertToModel(HighlightEntity dbEntity) {
        Highlight highlight = new Highlight();
        highlight.setUid(dbEntity.getUid());
        highlight.setContentUid(dbEntity.getContentUid());
        highlight.setContentSource(dbEntity.getContentSource());
        highlight.setShareLink(dbEntity.getShareLink());
        highlight.setTimestamp(dbEntity.getTimestamp());
        highlight.setContextUserUid(dbEntity.getContextUserUid());
        highlight.setUserUid(dbEntity.getUserUid());
        highlight.setItemId(dbEntity.getItemId());
        highlight.setFirstHighlight(dbEntity.isFirstHighlight());
        highlight.setTitle(dbEntity.getTitle());
        highlight.setSubtitle(dbEntity.getSubtitle());
        highlight.setPreview(dbEntity.getPreview());
        highlight.setUnixTimestamp(dbEntity.getUnixTimestamp());
        highlight.setContextUid(dbEntity.getContextUid());
        highlight.setStart(dbEntity.getStart());
        highlight.setEnd(dbEntity.getEnd());
        highlight.setMetadata(EntityCountHelper.convertToMap(dbEntity.getMetadata()));
        highlight.setReferenceLink(EntityCountHelper.convertList(dbEntity.getReferenceLink()));
        highlight.setNote(dbEntity.getNote());
        highlight.setResponds(RespondData.getRespondsStringToStringList(dbEntity.getResponds()));
        return highlight;
    }

    /**
     * Overwrites this record with every field of the model and returns this. id is left untouched,
     * so a record fetched from the store can be refreshed and put back under the same key instead
     * of being added again. Each call resets date to DateUtils.currentDate(), which restarts the
     * cache age that getCacheDate reports.
     */
    public HighlightEntity updateCache(Highlight model) {
        this.setUid(model.getUid());
        this.setContentUid(model.getContentUid());
        this.setContextUid(model.getContextUid());
        this.setTitle(model.getTitle());
        this.setContextUserUid(model.getContextUserUid());
        this.setSubtitle(model.getSubtitle());
        this.setContentSource(model.getContentSource());
        this.setShareLink(model.getShareLink());
        this.setUserUid(model.getUserUid());
        this.setItemId(model.getItemId());
        this.setTimestamp(model.getTimestamp());
        this.setPreview(model.getPreview());
        this.setFirstHighlight(model.isFirstHighlight());
        this.setUnixTimestamp(model.getUnixTimestamp());
        this.setStart(model.getStart());
        this.setEnd(model.getEnd());
        // These three converters must mirror the ones in convertToModel, or a write followed by a
        // read gives back different values.
        this.setMetadata(EntityCountHelper.convertMapToString(model.getMetadata()));
        this.setReferenceLink(EntityCountHelper.convertToString(model.getReferenceLink()));
        this.setResponds(RespondData.getRespondToString(model.getResponds()));
        this.setNote(model.getNote());
        this.setDate(DateUtils.currentDate());
        return this;
    }
}
