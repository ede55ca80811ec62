/*
 * Stores one slide post as a local cache row and converts it to and from the remote SlideModel.
 * updateCache copies a model's fields onto this row, turning the slide item list into JSON and the
 * metadata map into a string, and stamps the date with the current time. convertToModel reverses
 * that for a stored row, and getCacheDate exposes the stamp as the row's cache age. canKeep
 * decides whether a row survives cleanup and, when it does not, deletes the row's downloaded video
 * files. Neither conversion touches viewed, active or id, so those keep whatever was set locally.
 */
package com.evrovan.erudirereader.model.slide.local;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.slide.utils.SlideUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.File;
import java.util.Date;
import java.util.List;

import unnamed.AppLog;
import unnamed.CacheEntity;
import unnamed.DateUtils;
import unnamed.EntityCountHelper;
import unnamed.SlideViewModel;

/**
 * Stored by ObjectBox; SlideEntity_ describes these fields and SlideEntityCursor writes them
 * through the getters below.
 */
@Entity
public class SlideEntity implements CacheEntity<SlideModel, SlideEntity> {

    public String userUid;

    public String category;

    public String title;

    public long unixTimestamp;

    /**
     * Primary key assigned by ObjectBox: a value of 0 makes put insert a new row, and
     * SlideEntityCursor.put writes the assigned id back here.
     */
    @Id
    public long id;

    /**
     * Time of the last updateCache call; getCacheDate returns it as the age of this cache row.
     */
    public Date date;

    public String uid;

    public long viewCount;

    public boolean adultContent;

    /**
     * Checked through SlideUtils.isExpired in canKeep, where expiry only matters for deployed
     * rows.
     */
    public long expiredTimestamp;

    /**
     * Slide item list held as JSON text, written by SlideUtils.toJson and parsed back by
     * SlideUtils.fromJson.
     */
    public String slideItem;

    public int state;

    public int dueState;

    public boolean commit;

    /**
     * Local flag that neither updateCache nor convertToModel touches, so a refresh from a model
     * keeps its value.
     */
    public boolean viewed;

    public boolean deployed;

    /**
     * Metadata map flattened to a string by EntityCountHelper.convertMapToString and rebuilt by
     * convertToMap.
     */
    public String metadata;

    /**
     * Also local only: no conversion copies it, so it survives updateCache.
     */
    public boolean active;

    /**
     * Reports the updateCache stamp, so the cache age restarts each time the row is refreshed from
     * a model.
     */
    @Override
    public Date getCacheDate() {
        return getDate();
    }

    public String getCategory() {
        return category;
    }

    public Date getDate() {
        return date;
    }

    public int getDueState() {
        return dueState;
    }

    public long getExpiredTimestamp() {
        return expiredTimestamp;
    }

    public long getId() {
        return id;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getSlideItem() {
        return slideItem;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public long getUnixTimestamp() {
        return unixTimestamp;
    }

    public String getUserUid() {
        return userUid;
    }

    public long getViewCount() {
        return viewCount;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAdultContent() {
        return adultContent;
    }

    public boolean isCommit() {
        return commit;
    }

    public boolean isDeployed() {
        return deployed;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAdultContent(boolean adultContent) {
        this.adultContent = adultContent;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCommit(boolean commit) {
        this.commit = commit;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDeployed(boolean deployed) {
        this.deployed = deployed;
    }

    public void setDueState(int dueState) {
        this.dueState = dueState;
    }

    public void setExpiredTimestamp(long expiredTimestamp) {
        this.expiredTimestamp = expiredTimestamp;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setSlideItem(String slideItem) {
        this.slideItem = slideItem;
    }

    public void setState(int state) {
        this.state = state;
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

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    /**
     * Keeps the row only when zero is true and either this row is not deployed or the given row's
     * expiry has not passed. For example, zero=true and deployed=true with an expired timestamp
     * gives false. Deployment is read from this object, while expiry, slide items and file names
     * come from slideEntity, so both sources agree only when slideEntity is this row.
     */
    @Override
    public boolean canKeep(SlideEntity slideEntity, Erudire application, boolean zero) {
        // With zero false the row is always dropped, whatever its deployment or expiry.
        boolean keep = zero && (!isDeployed() || !SlideUtils.isExpired(slideEntity.getExpiredTimestamp()));
        if (!keep) {
            // The entry is dropped, so its cached video files are removed as well
            List<SlideItem> slideItems = SlideUtils.fromJson(slideEntity.getSlideItem());
            // Only video items have files removed here; an empty item list deletes nothing.
            for (SlideItem slide : slideItems) {
                if (slide.isVideo()) {
                    String fileName = slide.getFileName(slideEntity);
                    // The file name is built from both the item and its owning row, then resolved
                    // against the application through SlideViewModel.mediaFiles.
                    File videoFile = SlideViewModel.mediaFiles.resolveFile(application, fileName);
                    if (videoFile.exists()) {
                        // A failed delete is ignored without logging, and the row is still
                        // reported as not kept.
                        if (videoFile.delete()) {
                            AppLog.log();
                        }
                    }

                }
            }
        }
        return keep;
    }

    /**
     * Builds a new model from the given row rather than from this one. id, date, viewed and active
     * are not copied, and the JSON and metadata strings are parsed back into a list and a map.
     */
    @Override
    public SlideModel convertToModel(SlideEntity slideEntity) {
        SlideModel slideModel = new SlideModel();
        slideModel.setUid(slideEntity.getUid());
        slideModel.setUserUid(slideEntity.getUserUid());
        slideModel.setViewsCount(slideEntity.getViewCount());
        slideModel.setTitle(slideEntity.getTitle());
        slideModel.setExpiredTimestamp(slideEntity.getExpiredTimestamp());
        slideModel.setDueState(slideEntity.getDueState());
        slideModel.setState(slideEntity.getState());
        slideModel.setCommit(slideEntity.isCommit());
        slideModel.setDeployed(slideEntity.isDeployed());
        slideModel.setAdultContent(slideEntity.isAdultContent());

        slideModel.setMetadata(EntityCountHelper.convertToMap(slideEntity.getMetadata()));

        slideModel.setSlideItems(SlideUtils.fromJson(slideEntity.getSlideItem()));

        slideModel.setCategory(slideEntity.getCategory());
        slideModel.setUnixTimestamp(slideEntity.getUnixTimestamp());

        return slideModel;
    }

    /**
     * Overwrites this row in place with the model's values and returns this. An existing row
     * therefore keeps its id, viewed and active values across a refresh.
     */
    @Override
    public SlideEntity updateCache(SlideModel slideModel) {
        setUid(slideModel.getUid());
        setUserUid(slideModel.getUserUid());
        setState(slideModel.getState());
        setCategory(slideModel.getCategory());
        setTitle(slideModel.getTitle());
        setExpiredTimestamp(slideModel.getExpiredTimestamp());
        setDueState(slideModel.getDueState());
        setViewCount(slideModel.getViewsCount());
        setDeployed(slideModel.isDeployed());
        setCommit(slideModel.isCommit());
        setAdultContent(slideModel.isAdultContent());
        setMetadata(EntityCountHelper.convertMapToString(slideModel.getMetadata()));
        setSlideItem(SlideUtils.toJson(slideModel.getSlideItems()));
        setUnixTimestamp(slideModel.getUnixTimestamp());

        // Stamped after all copied fields, so getCacheDate reflects this refresh.
        setDate(DateUtils.currentDate());
        return this;
    }
}
