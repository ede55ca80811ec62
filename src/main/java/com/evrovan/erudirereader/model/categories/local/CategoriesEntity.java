/*
 * ObjectBox cache row holding one Categories model. updateCache flattens the model's map into the
 * data string with EntityCountHelper and stamps the current date. convertToModel turns a row back
 * into a Categories, rebuilding the map from that string. getCacheDate exposes the stamp to the
 * cache logic, and canKeep decides which rows survive.
 */
package com.evrovan.erudirereader.model.categories.local;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.categories.remote.Categories;

import io.objectbox.annotation.Entity;

import java.util.Date;

import unnamed.CacheEntity;
import unnamed.DateUtils;
import unnamed.EntityCountHelper;

@Entity
public class CategoriesEntity implements CacheEntity<Categories, CategoriesEntity>
{
    /**
     * ObjectBox id; 0 marks an unsaved row, and put writes the assigned id back here.
     */
    public long id;
    public String uid;
    public String data;
    public Date date;

    public CategoriesEntity() {
    }

    @Override
    public boolean canKeep(CategoriesEntity cacheEntity, Erudire application, boolean isOnLine) {
        // Only the row whose uid is exactly "main" is kept, whatever the application or online
        // state.
        return cacheEntity.getUid().equals("main");
    }

    @Override
    public Categories convertToModel(CategoriesEntity cacheEntity) {
        Categories categories = new Categories();
        categories.setUid(cacheEntity.getUid());
        categories.setData(EntityCountHelper.convertToMap(cacheEntity.getData()));

        return categories;
    }

    @Override
    public Date getCacheDate()
    {
        return getDate();
    }

    public String getData() {
        return data;
    }

    public Date getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public CategoriesEntity updateCache(Categories item)
    {
        this.setUid(item.getUid());
        this.setData(EntityCountHelper.convertMapToString(item.getData()));
        this.setDate(DateUtils.currentDate());

        return this;
    }
}
