package com.evrovan.erudirereader.paths.library.utils.rating;

import com.evrovan.erudirereader.model.library.remote.RatingModel;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

import unnamed.CacheEntity;
import unnamed.DateUtils;

/**
 * ObjectBox entity caching one user's rating of one item; update and convert map it to and from
 * RatingModel, whose currentRating is stored as rating.
 */
@Entity
public class RatingEntity implements CacheEntity<RatingModel, RatingEntity> {
    @Id
    public long id;
    public String uid;
    public String contentSource;
    public int rating;
    public int previousRating;
    public String contextUid;
    public String userUid;
    public Date date;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public String getContentSource() {
        return contentSource;
    }

    public int getRating() {
        return rating;
    }

    public int getPreviousRating() {
        return previousRating;
    }

    public String getContextUid() {
        return contextUid;
    }

    public String getUserUid() {
        return userUid;
    }

    public Date getDate() {
        return date;
    }

    /** Cache age is the time of the last update. */
    @Override
    public Date getCacheDate() {
        return getDate();
    }

    @Override
    public RatingModel convertToModel(RatingEntity entity) {
        RatingModel model = new RatingModel();
        model.setUid(entity.getUid());
        model.setContentSource(entity.getContentSource());
        model.setCurrentRating(entity.getRating());
        model.setPreviousRating(entity.getPreviousRating());
        model.setContextUid(entity.getContextUid());
        model.setUserUid(entity.getUserUid());
        return model;
    }

    /** Overwrites all mapped fields and returns this; date becomes the current time. */
    @Override
    public RatingEntity updateCache(RatingModel model) {
        uid = model.getUid();
        contentSource = model.getContentSource();
        rating = model.getCurrentRating();
        previousRating = model.getPreviousRating();
        contextUid = model.getContextUid();
        userUid = model.getUserUid();
        date = DateUtils.currentDate();
        return this;
    }
}
