/*
 * ObjectBox entity that caches the preview data of a web link: title, description, image, host,
 * duration, type and a metadata map stored as a single string. updateCache copies a
 * WebCrawler.UrlData into the entity and stamps the current date. convertToModel rebuilds a
 * UrlData from the stored fields. canKeep applies the shared retention rule, and
 * WebUrlEntityCursor writes the rows.
 */
package com.evrovan.erudirereader.objectboxentities;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.editor.WebCrawler;

import io.objectbox.annotation.Entity;

import java.util.Date;

import unnamed.EntityCountHelper;
import unnamed.DateUtils;
import unnamed.CacheRetention;
import unnamed.CacheEntity;

@Entity
public class WebUrlEntity implements CacheEntity<WebCrawler.UrlData, WebUrlEntity> {

    /**
     * ObjectBox id; 0 until the first put assigns one.
     */
    public long id;

    /**
     * Holds the link URL, as set by updateCache from model.getUrl().
     */
    public String uid;

    public String title;

    public String description;

    public String image;

    /**
     * Neither updateCache nor convertToModel reads or writes this field.
     */
    public String needsRefresh;

    /**
     * EntityCountHelper converts the map to this string in updateCache and back in convertToModel.
     */
    public String metadata; //data stored as string that can be converted to map whenever needed.

    public String host; //host of url

    public long duration; //duration of url

    public int type; //type of url

    /**
     * Set to the current date on each updateCache and returned as the cache date.
     */
    public Date date;


    @Override
    public Date getCacheDate() {
        return getDate();
    }

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public long getDuration() {
        return duration;
    }

    public String getHost() {
        return host;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getNeedsRefresh() {
        return needsRefresh;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setDate( Date date ) {
        this.date = date;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    public void setDuration( long duration ) {
        this.duration = duration;
    }

    public void setHost( String host ) {
        this.host = host;
    }

    public void setId( long id ) {
        this.id = id;
    }

    public void setImage( String image ) {
        this.image = image;
    }

    public void setMetadata( String metadata ) {
        this.metadata = metadata;
    }

    public void setNeedsRefresh( String needsRefresh ) {
        this.needsRefresh = needsRefresh;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    public void setType( int type ) {
        this.type = type;
    }

    public void setUid( String uid ) {
        this.uid = uid;
    }

    @Override
    public WebCrawler.UrlData convertToModel( WebUrlEntity entity ){
        // Constructor argument order is title, description, image, host, uid, duration, type,
        // metadata map; the stored uid fills the URL slot.
        return new WebCrawler.UrlData( entity.title, entity.description, entity.image, entity.host, entity.uid, entity.duration, entity.type, EntityCountHelper.convertToMapofString( entity.metadata ));
    }

    @Override
    public WebUrlEntity updateCache( WebCrawler.UrlData model  ) {

        // The URL becomes the uid, so one cached row stands for one link.
        setUid( model.getUrl() );
        setDescription( model.getDescription() );
        setImage( model.getImage() );
        setHost( model.getHost() );
        setTitle( model.getTitle() );
        setDuration( model.getDuration() );
        setType( model.getType() );
        // The map is flattened to a string here because the entity stores metadata only as a
        // string.
        setMetadata( EntityCountHelper.convertMapOfStringToString( model.getMetadata() ) );
        // Restamping the date on each update resets the age returned by getCacheDate.
        setDate( DateUtils.currentDate() );

        // Returns this instance so the caller can put the updated entity directly.
        return this;
    }

    @Override
    public boolean canKeep( WebUrlEntity entityData, Erudire callback, boolean accessPublicly ) {
        // Retention decisions come from the shared CacheRetention default.
        return CacheRetention.$default$canKeep( this, entityData, callback, accessPublicly );
    }
}
