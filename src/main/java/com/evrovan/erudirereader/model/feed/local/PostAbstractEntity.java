/*
 * Caches post images as ObjectBox rows keyed by uid. add upserts a batch of remote models with one
 * query per model and a single put. getEntityWithUri finds a row by its image value. convert turns
 * a row back into a PostAbstractModel. Each static method fetches its box from AppContainer's
 * store on every call.
 */
package com.evrovan.erudirereader.model.feed.local;

import com.evrovan.erudirereader.model.feed.remote.PostAbstractModel;

import io.objectbox.Box;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppContainer;
import unnamed.DateUtils;

@Entity
public class PostAbstractEntity {
    public @Id long id;
    public String uid;
    public String image;
    public Date timestamp;

    /**
     * Collects every entity first and writes them all with one box.put. If models holds the same
     * unstored uid twice, both lookups miss and each occurrence becomes its own new row.
     */
    public static void add(List<PostAbstractModel> models) {

        Box<PostAbstractEntity> box = AppContainer.getObjectBoxStore().boxFor(PostAbstractEntity.class);
        List<PostAbstractEntity> entities = new ArrayList<>();
        for(PostAbstractModel model : models) {

            PostAbstractEntity entity = box.query().equal(PostAbstractEntity_.uid,model.getUid()).build().findFirst();

            // An existing row only gets its image refreshed; its stored timestamp is kept.
            if (entity != null) {
                entity.setImage(model.getImage());
            } else {
                entity = new PostAbstractEntity();
                entity.setUid(model.getUid());
                entity.setImage(model.getImage());
                entity.setTimestamp(model.getTimestamp());
            }

            entities.add(entity);
        }

        box.put(entities);
    }

    /**
     * Looks a row up by image value; findUnique expects at most one match.
     */
    public static PostAbstractEntity getEntityWithUri(String uri) {
        Box<PostAbstractEntity> box = AppContainer.getObjectBoxStore().boxFor(PostAbstractEntity.class);

        // Returns null when no row matches.
        return box.query().equal(PostAbstractEntity_.image, uri).build().findUnique();
    }

    /**
     * unixTimestamp is derived from the stored Date, so both time fields on the model describe the
     * same instant.
     */
    public PostAbstractModel convert() {
        PostAbstractModel model = new PostAbstractModel();
        model.setImage(this.getImage());
        model.setUid(this.getUid());
        model.setTimestamp(this.getTimestamp());
        model.setUnixTimestamp(DateUtils.toUnixSeconds(this.getTimestamp()));

        return  model;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

}
