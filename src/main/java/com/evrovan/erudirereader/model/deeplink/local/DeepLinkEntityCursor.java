/*
 * Writes a DeepLinkEntity into the ObjectBox store within one transaction, and its Factory is the
 * one DeepLinkEntity_ hands out. The __ID_ constants take their property ids from DeepLinkEntity_,
 * so the two classes must stay in step. put sends the values in three collect calls: the first
 * flagged PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE. The last call returns the row id, which
 * is written back into the entity.
 */
package com.evrovan.erudirereader.model.deeplink.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "DeepLinkEntity".
 */
public final class DeepLinkEntityCursor extends Cursor<DeepLinkEntity> {
    /**
     * Reads the id field directly; getId delegates to it.
     */
    public final static DeepLinkEntity_.DeepLinkEntityIdGetter ID_GETTER = DeepLinkEntity_.__ID_GETTER;

    public final static int __ID_link = DeepLinkEntity_.link.id;
    public final static int __ID_title = DeepLinkEntity_.title.id;
    public final static int __ID_subtitle = DeepLinkEntity_.subtitle.id;
    public final static int __ID_avatar = DeepLinkEntity_.avatar.id;
    public final static int __ID_tag = DeepLinkEntity_.tag.id;
    public final static int __ID_decodedLink = DeepLinkEntity_.decodedLink.id;
    public final static int __ID_previewName = DeepLinkEntity_.previewName.id;
    public final static int __ID_date = DeepLinkEntity_.date.id;

    public final static int __ID_makeRoundAvatar = DeepLinkEntity_.makeRoundAvatar.id;
    public final static int __ID_userContent = DeepLinkEntity_.userContent.id;

    public final static int __ID_countOneResImage = DeepLinkEntity_.countOneResImage.id;
    public final static int __ID_countTwoResImage = DeepLinkEntity_.countTwoResImage.id;

    public final static int __ID_countOne = DeepLinkEntity_.countOne.id;
    public final static int __ID_countTwo = DeepLinkEntity_.countTwo.id;


    public DeepLinkEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeepLinkEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DeepLinkEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(DeepLinkEntity entity) {
        String link = entity.getLink();
        // A null string is sent with property id 0, so that slot is skipped and nothing is stored
        // for it.
        int __id_link = link != null ? __ID_link : 0;

        String title = entity.getTitle();
        int __id_title = title != null ? __ID_title : 0;


        String subtitle = entity.getSubtitle();
        int __id_subtitle = subtitle != null ? __ID_subtitle : 0;

        String avatar = entity.getAvatar();
        int __id_avatar = avatar != null ? __ID_avatar : 0;

        // The first call carries the four strings link, title, subtitle and avatar.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_link, link, __id_title, title, __id_subtitle, subtitle, __id_avatar, avatar);

        String tag = entity.getTag();
        int __id_tag = tag != null ? __ID_tag : 0;

        String decodedLink = entity.getDecodedLink();
        int __id_decodedLink = decodedLink != null ? __ID_decodedLink : 0;

        String previewName = entity.getPreviewName();
        int __id_previewName = previewName != null ? __ID_previewName : 0;

        // Dates are stored as epoch milliseconds; a null date gets id 0 and value 0, so it is
        // skipped like a null string.
        java.util.Date date = entity.getDate();
        int __id_date = date != null ? __ID_date : 0;

        // Middle call: three strings, the two counts, the date, both icon ids and makeRoundAvatar
        // as 1 or 0; the unused slots are padded with 0 and null.
        collect313311(cursor, 0, 0,
                __id_tag, tag, __id_decodedLink, decodedLink, __id_previewName, previewName, 0, null,
                __ID_countOne, entity.getCountOne(), __ID_countTwo, entity.getCountTwo(), __id_date, __id_date != 0 ? date.getTime() : 0, __ID_countOneResImage, entity.getCountOneResImage(), __ID_countTwoResImage, entity.getCountTwoResImage(),__ID_makeRoundAvatar, entity.isMakeRoundAvatar() ? 1 : 0,
                0, 0, 0, 0);

        // Sends the entity's current id; for a new entity it is 0, and the returned id is the one
        // the store assigned.
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_userContent, entity.isUserContent() ? 1 : 0, 0, 0, 0, 0, 0, 0);

        // Written back so a later put of the same object replaces this row instead of adding
        // another.
        entity.setId(id);
        return id;
    }

    /**
     * Lets the store build a cursor for a given transaction; DeepLinkEntity_ returns this factory
     * from getCursorFactory.
     */
    public static final class Factory implements CursorFactory<DeepLinkEntity> {
        @Override
        public Cursor<DeepLinkEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeepLinkEntityCursor(tx, cursor, boxStore);
        }
    }
}
