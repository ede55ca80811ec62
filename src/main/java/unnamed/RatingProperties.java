/*
 * Describes the rating entity's schema to ObjectBox: eight column descriptors, the entity name and
 * id, a cursor factory and an id reader. Everything is held in static singletons, and INSTANCE is
 * created first so each descriptor can point back to it.
 */
package unnamed;

import com.evrovan.erudirereader.paths.library.utils.rating.RatingEntity;
import com.evrovan.erudirereader.paths.library.utils.rating.RatingEntityCursor;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "RatingEntity".
 */
public final class RatingProperties implements EntityInfo<RatingEntity> {

    /**
     * Declared before the descriptors because their initializers pass INSTANCE; placed later, they
     * would receive null.
     */
    public static final RatingProperties INSTANCE = new RatingProperties();

    public static final Class<RatingEntity> entityClass = RatingEntity.class;

    public static final CursorFactory<RatingEntity> cursorFactory = new RatingEntityCursor.Factory();
    public static final RatingIdGetter idGetter = new RatingIdGetter();

    /**
     * Only the id descriptor passes the extra true flag and a separate name, both "id".
     */
    public static final CacheProperty<RatingEntity> idProperty = new CacheProperty<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final CacheProperty<RatingEntity> uidProperty = new CacheProperty<>(INSTANCE, 1, 2, String.class, "uid");

    public static final CacheProperty<RatingEntity> contentSourceProperty = new CacheProperty<>(INSTANCE, 2, 3, String.class, "contentSource");

    public static final CacheProperty<RatingEntity> ratingProperty = new CacheProperty<>(INSTANCE, 3, 4, int.class, "rating");

    /**
     * The first integer matches each descriptor's position in allProperties; the second need not,
     * for example 4 and 8 here.
     */
    public static final CacheProperty<RatingEntity> previousRatingProperty = new CacheProperty<>(INSTANCE, 4, 8, int.class, "previousRating");

    public static final CacheProperty<RatingEntity> contextUidProperty = new CacheProperty<>(INSTANCE, 5, 5, String.class, "contextUid");

    public static final CacheProperty<RatingEntity> userUidProperty = new CacheProperty<>(INSTANCE, 6, 6, String.class, "userUid");

    public static final CacheProperty<RatingEntity> dateProperty = new CacheProperty<>(INSTANCE, 7, 7, Date.class, "date");

    /**
     * The array order follows the first integer of each descriptor, 0 through 7.
     */
    @SuppressWarnings("unchecked")
    public static final CacheProperty<RatingEntity>[] allProperties = new CacheProperty[]{
            idProperty,
            uidProperty,
            contentSourceProperty,
            ratingProperty,
            previousRatingProperty,
            contextUidProperty,
            userUidProperty,
            dateProperty
    };

    @Override
    public CacheProperty<RatingEntity>[] getAllProperties() {
        // Returns the shared static array itself, so a change by a caller is seen by every later
        // caller.
        return allProperties;
    }

    @Override
    public CacheProperty<RatingEntity> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<RatingEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "RatingEntity";
    }

    @Override
    public int getEntityId() {
        // Fixed numeric entity id 54 reported to the database layer.
        return 54;
    }

    @Override
    public CursorFactory<RatingEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<RatingEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getDbName() {
        // The stored name is the same string as the entity name.
        return "RatingEntity";
    }

    public static final class RatingIdGetter implements IdGetter<RatingEntity> {
        @Override
        public long getId(RatingEntity object) {
            // Reads the id straight from the entity; a null entity throws NullPointerException.
            return object.getId();
        }
    }
}
