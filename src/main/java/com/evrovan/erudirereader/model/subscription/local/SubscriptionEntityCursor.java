/*
 * Writes SubscriptionEntity objects into the object store. put() first saves a linked user that
 * needs writing, then sends the string properties and the numeric ones in two collect calls, and
 * copies the returned id back into the entity. Property ids come from SubscriptionEntity_, and the
 * nested Factory lets the store build this cursor inside a transaction.
 */
package com.evrovan.erudirereader.model.subscription.local;

import com.evrovan.erudirereader.model.user.local.UserEntity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;

public final class SubscriptionEntityCursor extends Cursor<SubscriptionEntity> {

    /**
     * Property ids are cached from the metadata class. put() passes them to tell the store which
     * property each value fills.
     */
    public final static int __ID_planType = SubscriptionEntity_.planType.id;
    public final static int __ID_plan = SubscriptionEntity_.plan.id;
    public final static int __ID_autoRenew = SubscriptionEntity_.autoRenew.id;
    public final static int __ID_token = SubscriptionEntity_.token.id;
    public final static int __ID_code = SubscriptionEntity_.code.id;
    public final static int __ID_status = SubscriptionEntity_.status.id;
    public final static int __ID_subscribedDate = SubscriptionEntity_.subscribedDate.id;
    public final static int __ID_expiration = SubscriptionEntity_.expiration.id;
    public final static int __ID_userId = SubscriptionEntity_.userId.id;

    public SubscriptionEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SubscriptionEntity_.__INSTANCE, boxStore);
    }

    private void attachEntity(SubscriptionEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(SubscriptionEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     * <p>
     * The ID property of the object is updated and the {@link BoxStore} is attached to the object.
     */
    @Override
    public final long put(SubscriptionEntity entity) {
        // The user target is written first, so its id exists before userId is read below. The
        // target cursor is closed in finally, even if that inner put throws.
        ToOne<UserEntity> user = entity.user;
        if (user != null && user.internalRequiresPutTarget()) {
            Cursor<UserEntity> targetCursor = getRelationTargetCursor(UserEntity.class);
            try {
                user.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String plan = entity.getPlan();
        // A null string is sent with property id 0, and the store then skips that slot. For
        // example, with token null, only plan, code and status are written.
        int __id8 = plan != null ? __ID_plan : 0;
        String token = entity.getToken();
        int __id3 = token != null ? __ID_token : 0;
        String code = entity.getCode();
        int __id4 = code != null ? __ID_code : 0;
        String status = entity.getStatus();
        int __id5 = status != null ? __ID_status : 0;
        collect400000(cursor, 0, 1, __id8, plan, __id3, token,
                __id4, code, __id5, status);

        // This second call carries the entity id, which is 0 for a new object so the store assigns
        // one. It also carries the two longs, the userId, planType and autoRenew as 1 or 0, with
        // unused slots padded by 0 and null.
        long __entityCollected = collect313311(cursor, entity.getId(), 2, 0,
                null, 0, null, 0, null, 0, null,
                __ID_subscribedDate, entity.getSubscribedDate(), __ID_expiration, entity.getExpiration(),
                __ID_userId, entity.user.getTargetId(),
                __ID_planType, entity.getPlanType(),
                __ID_autoRenew, entity.isAutoRenew() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);

        // The assigned id is written back, so a later put of the same object updates that row
        // instead of inserting a new one.
        entity.setId(__entityCollected);

        attachEntity(entity);
        return __entityCollected;
    }

    public static final class Factory implements CursorFactory<SubscriptionEntity> {
        @Override
        public Cursor<SubscriptionEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SubscriptionEntityCursor(tx, cursor, boxStore);
        }
    }

    public static final SubscriptionEntity_.SubscriptionEntityIdGetter ID_GETTER = SubscriptionEntity_.__ID_GETTER;
}
