/*
 * Models a user's pin of another Firestore content item, stored in the "Pinned" collection. The
 * content constructor copies the item's title, collection name and uid, and records the current
 * user as owner. It also derives the pin's uid from the user id and the item uid, and copies a
 * cover or topic image into the metadata when one exists. Callers can rebuild the same uid from
 * just a content id through the static generateUid overloads.
 */
package com.evrovan.erudirereader.model.pin.remote;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;

import java.util.Map;

import unnamed.CacheModel;
import com.google.firebase.firestore.Exclude;

public class Pinned extends BaseFirestoreModel implements CacheModel {
    /**
     * Holds the collection name of the pinned item, taken from contentModel.getCollection(), not a
     * URL or path.
     */
    public String contentSource;

    public Pinned(){
        super("Pinned");
    }

    /**
     * The parent map is handed to MetadataBuilder, and the built map becomes this pin's metadata.
     */
    public Pinned(BaseFirestoreModel contentModel, Map<String, Object> parent){
        super("Pinned");
        setTitle(contentModel.getTitle());
        setContentSource(contentModel.getCollection());
        setUserUid(Erudire.getCurrentUserId());
        setContextUid(contentModel.getUid());
        // The pin uid is "<userId>_<contentUid>", so user "u1" pinning item "b7" always gets
        // "u1_b7". Pinning the same item twice therefore targets the same uid.
        setUid(generateUid(contentModel));
        setMetadata(new MetadataBuilder<Object>(parent).build());
        // This must follow setMetadata, because it writes into the map that call installed. Items
        // that are neither books nor topics get no "image" key at all.
        if(contentModel instanceof BooksModel)
            getMetadata().put("image", ((BooksModel) contentModel).getCoverImage());
        else if(contentModel instanceof TopicsModel)
            getMetadata().put("image", ((TopicsModel) contentModel).getItemImage());
    }

    public String getContentSource() {
        return contentSource;
    }

    @Exclude
    @Override
    public String getEntityIndexUid() {
        return getUid();
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public static String generateUid(BaseFirestoreModel contentModel){
        return generateUid(contentModel.getUid());
    }

    /**
     * String.concat throws on a null argument, so contentId must not be null.
     */
    public static String generateUid(String contentId){
        return Erudire.getCurrentUserId().concat("_").concat(contentId);
    }
}
