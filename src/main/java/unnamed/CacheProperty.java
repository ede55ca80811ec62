package unnamed;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * A stored property of a cached entity, as its entity info declares it and as ModelCache queries
 * and sorts by it.
 */
public class CacheProperty<ENTITY> extends Property<ENTITY> {

    public CacheProperty(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        super(entity, ordinal, id, type, name);
    }

    public CacheProperty(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId) {
        super(entity, ordinal, id, type, name, isId);
    }

    public CacheProperty(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        super(entity, ordinal, id, type, name, isId, dbName);
    }
}
