/*
 * Describes the UserSearchQueryEntity store type to ObjectBox through EntityInfo by returning
 * static constants from each getter, so all callers share one set of metadata objects. Its five
 * properties are built against the single __INSTANCE and collected in order in __ALL_PROPERTIES,
 * with id as the identifier property.
 */
package unnamed;

import com.evrovan.erudirereader.objectboxentities.UserSearchQueryEntity;
import com.evrovan.erudirereader.objectboxentities.UserSearchQueryEntityCursor;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "UserSearchQueryEntity".
 */
public final class SearchQueryFields implements EntityInfo<UserSearchQueryEntity> {

    public static final String __ENTITY_NAME = "UserSearchQueryEntity";

    public static final int __ENTITY_ID = 41;

    public static final String __DB_NAME = "UserSearchQueryEntity";

    public static final Class<UserSearchQueryEntity> __ENTITY_CLASS = UserSearchQueryEntity.class;

    /**
     * One factory instance is shared by every getCursorFactory call.
     */
    public static final CursorFactory<UserSearchQueryEntity> __CURSOR_FACTORY = new UserSearchQueryEntityCursor.Factory();
    
    public static final EntityIdGetter __ID_GETTER = new EntityIdGetter();

    /**
     * Declared before the property fields because static fields initialise in textual order; moved
     * below them, each property would receive null as its owner.
     */
    public final static SearchQueryFields __INSTANCE = new SearchQueryFields();
    /**
     * The true flag appears only on id, which __ID_PROPERTY also points to.
     */
    public final static CacheProperty<UserSearchQueryEntity> id=new CacheProperty<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static CacheProperty<UserSearchQueryEntity> date=new CacheProperty<>(__INSTANCE, 1, 2, Date.class, "date");
    public final static CacheProperty<UserSearchQueryEntity> query=new CacheProperty<>(__INSTANCE, 2, 3, String.class, "query");
    public final static CacheProperty<UserSearchQueryEntity> tag=new CacheProperty<>(__INSTANCE, 3, 6, String.class, "tag");
    public final static CacheProperty<UserSearchQueryEntity> collection=new CacheProperty<>(__INSTANCE, 4, 5, String.class, "collection");

    /**
     * Listed in the same order as each property's first constructor argument, 0 to 4.
     */
    public final static CacheProperty<UserSearchQueryEntity>[] __ALL_PROPERTIES = new CacheProperty[]{
            id,
            date,
            query,
            tag,
            collection
    };

    public final static CacheProperty<UserSearchQueryEntity> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public CacheProperty<UserSearchQueryEntity>[] getAllProperties() {
        // Returns the shared array itself, not a copy.
        return __ALL_PROPERTIES;
    }

    public CacheProperty<UserSearchQueryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserSearchQueryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserSearchQueryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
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
    public Class<UserSearchQueryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }
    /**
     * Reads the id straight from the entity's getId; a null entity throws NullPointerException.
     */
    public static final class EntityIdGetter implements IdGetter<UserSearchQueryEntity> {

        @Override
        public long getId(UserSearchQueryEntity object) {
            return object.getId();
        }
    }

}
