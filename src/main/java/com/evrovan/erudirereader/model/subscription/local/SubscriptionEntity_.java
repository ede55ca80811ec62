/*
 * Describes SubscriptionEntity to the object store: the entity name and id, each property's
 * position and id, the id getter, the cursor factory and the user relation. The cursor reads the
 * property ids here when it writes. The single __INSTANCE answers the store's interface calls for
 * the class, database name, properties and id getter.
 */
package com.evrovan.erudirereader.model.subscription.local;

import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.local.UserEntity_;

import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToOneGetter;

public final class SubscriptionEntity_ implements EntityInfo<SubscriptionEntity> {

    public static final String __ENTITY_NAME = "SubscriptionEntity";
    public static final int __ENTITY_ID = 35;
    public static final Class<SubscriptionEntity> __ENTITY_CLASS = SubscriptionEntity.class;
    public static final String __DB_NAME = "SubscriptionEntity";
    public static final CursorFactory<SubscriptionEntity> __CURSOR_FACTORY = new SubscriptionEntityCursor.Factory();
    public static final SubscriptionEntityIdGetter __ID_GETTER = new SubscriptionEntityIdGetter();
    /**
     * __INSTANCE must be created before the Property fields below, because static fields
     * initialise in order and each Property receives it. If it were placed after them, they would
     * get null.
     */
    public static final SubscriptionEntity_ __INSTANCE = new SubscriptionEntity_();

    /**
     * The arguments are the owner, the position in __ALL_PROPERTIES, the property id the cursor
     * uses, the type and the name. Here the property is also flagged as the id with its database
     * name.
     */
    public static final Property<SubscriptionEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<SubscriptionEntity> planType = new Property<>(__INSTANCE, 1, 2, int.class, "planType");

    public static final Property<SubscriptionEntity> plan = new Property<>(__INSTANCE, 2, 3, String.class, "plan");

    public static final Property<SubscriptionEntity> autoRenew = new Property<>(__INSTANCE, 3, 4, boolean.class, "autoRenew");

    public static final Property<SubscriptionEntity> token = new Property<>(__INSTANCE, 4, 5, String.class, "token");

    public static final Property<SubscriptionEntity> code = new Property<>(__INSTANCE, 5, 6, String.class, "code");

    public static final Property<SubscriptionEntity> status = new Property<>(__INSTANCE, 6, 7, String.class, "status");

    /**
     * Position and id can differ. subscribedDate sits at position 7 but has id 10, so the cursor
     * uses .id and not the position.
     */
    public static final Property<SubscriptionEntity> subscribedDate = new Property<>(__INSTANCE, 7, 10, long.class, "subscribedDate");

    public static final Property<SubscriptionEntity> expiration = new Property<>(__INSTANCE, 8, 8, long.class, "expiration");

    /**
     * userId has no field in SubscriptionEntity. Its value is the user link's target id, as put()
     * reads it.
     */
    public static final Property<SubscriptionEntity> userId = new Property<>(__INSTANCE, 9, 9, long.class, "userId", true);

    /**
     * The array order matches the positions passed above, from id at 0 through userId at 9.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SubscriptionEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            planType,
            plan,
            autoRenew,
            token,
            code,
            status,
            subscribedDate,
            expiration,
            userId
    };
    public static final Property<SubscriptionEntity> __ID_PROPERTY = id;
    /**
     * Ties the user link to UserEntity through the userId property. The getter hands the store an
     * entity's ToOne object.
     */
    public static final RelationInfo<SubscriptionEntity, UserEntity> user =
        new RelationInfo<>(__INSTANCE, UserEntity_.__INSTANCE,
            userId, new ToOneGetter<SubscriptionEntity>() {
            @Override
            public ToOne<UserEntity> getToOne(SubscriptionEntity entity) {
                return entity.user;
            }
        });

    @Override
    public Property<SubscriptionEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<SubscriptionEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<SubscriptionEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;

    }

    @Override
    public IdGetter<SubscriptionEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<SubscriptionEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Reads the id through the entity getter. A fresh object holds the long default 0 until put
     * writes the assigned id back.
     */
    public static final class SubscriptionEntityIdGetter implements IdGetter<SubscriptionEntity> {
        @Override
        public long getId(SubscriptionEntity object) {
            return object.getId();
        }
    }
}
