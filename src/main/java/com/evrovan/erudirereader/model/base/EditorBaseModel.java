/*
 * Base for content written in the editor. It adds body text, panel and word counts, description,
 * narrator, monetization, price and publication state to the Firestore base model. Most members
 * are plain fields. The logic lies in choosing dates (the publish date once published, otherwise
 * the unix timestamp; the content update date, otherwise updateAt), building a responses path from
 * collection and uid, and reading image sizes from a loosely typed map.
 */
package com.evrovan.erudirereader.model.base;

import com.evrovan.erudirereader.model.audio.Narrator;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.Date;
import java.util.Map;

import unnamed.DateUtils;
import com.google.firebase.firestore.Exclude;

public class EditorBaseModel extends BaseFirestoreModel {
    public String content;
    public int contentPanelCount;
    public Date contentUpdateAt;
    /**
     * Starts at -1 rather than 0 until a count is set.
     */
    public int contentWordCount = -1;
    public String description;
    public String minRead;
    public boolean monetized = false;
    /**
     * Starts at -1, the same as the initial value of BaseFirestoreModel.FREE, and monetized starts
     * false.
     */
    public int monetizationMode = -1;
    public Narrator narrator;
    public double price;
    public boolean publish;
    public Date publishDate;
    public String thumbnail;
    public String titleImage;

    @Exclude
    public static int getTitleImageSize(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value == null) {
            return 0;
        }
        if (value instanceof Long) {
            return ((Long) value).intValue();
        }
        if (value instanceof String) {
            return Integer.parseInt((String) value);
        }
        return ((Integer) value).intValue();
    }

    @Exclude
    public long getBestDate() {
        // A published model reports its publish date converted to unix seconds; an unpublished one
        // reports its unix timestamp.
        if (isPublish()) {
            return DateUtils.toUnixSeconds(getPublishDate());
        }
        return getUnixTimestamp();
    }

    public String getContent() {
        return this.content;
    }

    public int getContentPanelCount() {
        return this.contentPanelCount;
    }

    public Date getContentUpdateAt() {
        Date date = this.contentUpdateAt;
        // Falls back to the base updateAt when no content update date was stored, so the result
        // can still be null.
        if (date == null) {
            return getUpdateAt();
        }
        return date;
    }

    public int getContentWordCount() {
        return this.contentWordCount;
    }

    public String getDescription() {
        // The getter returns the capitalized form while the setter stores the text unchanged, so
        // the field and the getter can differ.
        return HelperMethodUtil.capitalize(this.description);
    }

    public String getMinRead() {
        return this.minRead;
    }

    public int getMonetizationMode() {
        return this.monetizationMode;
    }

    public Narrator getNarrator() {
        return this.narrator;
    }

    public double getPrice() {
        return this.price;
    }

    public Date getPublishDate() {
        return this.publishDate;
    }

    public String getRespondPath() {
        // Example: collection "Stories" and uid "abc" give "Stories/abc/Responds". A null
        // collection becomes the text "null" through string concatenation.
        return getCollection() + "/" + getUid() + "/Responds";
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getTitleImage() {
        return this.titleImage;
    }

    public boolean isMonetized() {
        return this.monetized;
    }

    public boolean isPublish() {
        return this.publish;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentPanelCount(int contentPanelCount) {
        this.contentPanelCount = contentPanelCount;
    }

    public void setContentUpdateAt(Date contentUpdateAt) {
        this.contentUpdateAt = contentUpdateAt;
    }

    public void setContentWordCount(int contentWordCount) {
        this.contentWordCount = contentWordCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMinRead(String minRead) {
        this.minRead = minRead;
    }

    public void setMonetizationMode(int monetizationMode) {
        this.monetizationMode = monetizationMode;
        // Notifies on every call, whether or not the mode changed.
        notifyPropertyChanged(4);
    }

    public void setMonetized(boolean monetized) {
        this.monetized = monetized;
    }

    public void setNarrator(Narrator narrator) {
        this.narrator = narrator;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }
}
