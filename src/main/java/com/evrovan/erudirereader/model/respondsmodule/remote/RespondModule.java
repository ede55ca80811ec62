/*
 * Firestore model holding an item id, a count and a content uid on top of the base document
 * fields. RespondModuleEntity copies these fields to and from local storage. The cache index key
 * is the document uid.
 */
package com.evrovan.erudirereader.model.respondsmodule.remote;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import unnamed.CacheModel;

public class RespondModule extends BaseFirestoreModel implements CacheModel {

    public String itemId;
    /**
     * The count is a primitive long, so an unset value reads as 0, never null.
     */
    public long count;

    public String contentUid;

    public String getContentUid() {
        return contentUid;
    }

    public long getCount() {
        return count;
    }

    @Override
    public String getEntityIndexUid() {
        return getUid();
    }

    public String getItemId() {
        return itemId;
    }

    public void setContentUid(String contentUid) {
        this.contentUid = contentUid;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
