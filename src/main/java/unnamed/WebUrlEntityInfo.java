/*
 * ObjectBox entity metadata for WebUrlEntity. Static constants hold the database name, entity id
 * 64, the entity class, the cursor factory, the id getter and one CacheProperty per stored field,
 * and the interface getters return those shared constants. Every property is built with
 * __INSTANCE, and static fields initialise in textual order, so __INSTANCE must stay declared
 * above the property fields or they would receive null. __ALL_PROPERTIES lists the properties in
 * index order, and id doubles as the id property.
 */
package unnamed;

import com.evrovan.erudirereader.objectboxentities.WebUrlEntity;
import com.evrovan.erudirereader.objectboxentities.WebUrlEntityCursor;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class WebUrlEntityInfo implements EntityInfo<WebUrlEntity> {

    public static final String __DB_NAME = "WebUrlEntity";

    public static final int __ENTITY_ID = 64;

    public static final String __ENTITY_NAME = "WebUrlEntity";

    public static final Class<WebUrlEntity> __ENTITY_CLASS = WebUrlEntity.class;

    /**
     * Shared factory object: getCursorFactory hands back this one instance on every call instead
     * of building a new factory.
     */
    public static final CursorFactory<WebUrlEntity> __CURSOR_FACTORY = new WebUrlEntityCursor.Factory();

    public static final WebUrlEntityIdGetter __ID_GETTER = new WebUrlEntityIdGetter();

    public final static WebUrlEntityInfo __INSTANCE = new WebUrlEntityInfo();

    /**
     * The second and third arguments run in step, index 0 to 10 and id 1 to 11. Only id passes the
     * extra boolean true and a second name, and it is also the property assigned to __ID_PROPERTY.
     */
    public static final CacheProperty<WebUrlEntity> id = new CacheProperty<WebUrlEntity>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final CacheProperty<WebUrlEntity> uid = new CacheProperty<WebUrlEntity>(__INSTANCE, 1, 2, String.class, "uid");

    public static final CacheProperty<WebUrlEntity> title = new CacheProperty<WebUrlEntity>(__INSTANCE, 2, 3, String.class, "title");

    public static final CacheProperty<WebUrlEntity> description = new CacheProperty<WebUrlEntity>(__INSTANCE, 3, 4, String.class, "description");

    public static final CacheProperty<WebUrlEntity> image = new CacheProperty<WebUrlEntity>(__INSTANCE, 4, 5, String.class, "image");

    public static final CacheProperty<WebUrlEntity> duration = new CacheProperty<WebUrlEntity>(__INSTANCE, 5, 6, long.class, "duration");

    public static final CacheProperty<WebUrlEntity> type = new CacheProperty<WebUrlEntity>(__INSTANCE, 6, 7, int.class, "type");

    public static final CacheProperty<WebUrlEntity> needsRefresh = new CacheProperty<WebUrlEntity>(__INSTANCE, 7, 8, String.class, "needsRefresh");

    public static final CacheProperty<WebUrlEntity> host = new CacheProperty<WebUrlEntity>(__INSTANCE, 8, 9, String.class, "host");

    public static final CacheProperty<WebUrlEntity> metadata = new CacheProperty<WebUrlEntity>(__INSTANCE, 9, 10, String.class, "metadata");

    /**
     * date is the only Date-typed property; every other property is long, int or String.
     */
    public static final CacheProperty<WebUrlEntity> date = new CacheProperty<WebUrlEntity>(__INSTANCE, 10, 11, Date.class, "date");

    /**
     * The order matches each property's index argument, 0 for id through 10 for date, so a
     * position in this array equals that index.
     */
    @SuppressWarnings("unchecked")
    public static final CacheProperty<WebUrlEntity>[] __ALL_PROPERTIES = new CacheProperty[]{
            id,
            uid,
            title,
            description,
            image,
            duration,
            type,
            needsRefresh,
            host,
            metadata,
            date
    };

    public static final CacheProperty<WebUrlEntity> __ID_PROPERTY = id;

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
    public CacheProperty<WebUrlEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CacheProperty<WebUrlEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<WebUrlEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<WebUrlEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<WebUrlEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the id straight from the entity's getId, so a null entity throws NullPointerException.
     */
    public static final class WebUrlEntityIdGetter implements IdGetter<WebUrlEntity> {

        @Override
        public long getId(WebUrlEntity object) {
            return object.getId();
        }
    }
}
