/*
 * Describes CheckerEntity to ObjectBox: its names and entity id, its four properties, which
 * property is the id, how to read an entity's id and how to create its cursors. Static fields
 * initialize in declaration order, and the getters return these shared constants.
 */
package unnamed;

import com.evrovan.erudirereader.objectboxentities.CheckerEntity;
import com.evrovan.erudirereader.objectboxentities.CheckerEntityCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity metadata of CheckerEntity; the ids and uids match buildEntityCheckerEntity in MyObjectBox.
 */
public final class CheckerEntityInfo implements EntityInfo<CheckerEntity> {
    public static final String __DB_NAME = "CheckerEntity";
    public static final int __ENTITY_ID = 50;
    public static final String __ENTITY_NAME = "CheckerEntity";
    public static final Class<CheckerEntity> __ENTITY_CLASS = CheckerEntity.class;
    public static final CursorFactory<CheckerEntity> __CURSOR_FACTORY = new CheckerEntityCursor.Factory();
    public static final CheckerEntityIdGetter __ID_GETTER = new CheckerEntityIdGetter();
    /**
     * Must be declared before the Property fields below. Each of them takes __INSTANCE as its
     * entity, and would receive null if this line came later.
     */
    public static final CheckerEntityInfo __INSTANCE = new CheckerEntityInfo();

    /**
     * Arguments: entity, ordinal, property id, type and name. Ordinals 0 to 3 follow the array
     * order, while the property ids (1, 4, 3, 2) do not.
     */
    public static final Property<CheckerEntity> uid = new Property<>(__INSTANCE, 0, 1, String.class, "uid");
    public static final Property<CheckerEntity> timestamp = new Property<>(__INSTANCE, 1, 4, long.class, "timestamp");
    public static final Property<CheckerEntity> metadata = new Property<>(__INSTANCE, 2, 3, String.class, "metadata");
    /**
     * The extra true flags this property as the id, with "id" as its database name. getIdProperty
     * returns it.
     */
    public static final Property<CheckerEntity> id = new Property<>(__INSTANCE, 3, 2, long.class, "id", true, "id");

    @SuppressWarnings("unchecked")
    public static final Property<CheckerEntity>[] __ALL_PROPERTIES = new Property[]{uid, timestamp, metadata, id};

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<CheckerEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<CheckerEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CheckerEntity> getIdProperty() {
        return id;
    }

    @Override
    public IdGetter<CheckerEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CheckerEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class CheckerEntityIdGetter implements IdGetter<CheckerEntity> {
        @Override
        public long getId(CheckerEntity entity) {
            // Reads the id through the getter, so the entity passed in must not be null.
            return entity.getId();
        }
    }
}
