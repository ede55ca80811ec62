/*
 * Describes NotificationInfoEntity to ObjectBox: its names, entity id, cursor factory, id reader,
 * five properties and a to-many relation to NotificationPayloadsEntity. These members are static
 * singletons, and the overridden methods just return them. The properties and the relation take
 * __INSTANCE as their owning entity. Static fields initialise in textual order, so __INSTANCE must
 * stay above them.
 */
package unnamed;

import com.evrovan.erudirereader.model.notification.local.NotificationPayloadsEntity;
import com.evrovan.erudirereader.model.notification.local.NotificationPayloadsEntity_;
import com.evrovan.erudirereader.notification.utils.NotificationInfoEntity;
import com.evrovan.erudirereader.notification.utils.NotificationInfoEntityCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/** Entity metadata for {@link NotificationInfoEntity}. */
public final class NotificationInfoEntityInfo implements EntityInfo<NotificationInfoEntity> {

  @Override
  public String getDbName() {
    return "NotificationInfoEntity";
  }

  @Override
  public int getEntityId() {
    // Returns the fixed entity id 21 that the store model uses for this entity.
    return 21;
  }

  @Override
  public String getEntityName() {
    return "NotificationInfoEntity";
  }

  @Override
  public Class<NotificationInfoEntity> getEntityClass() {
    return entityClass;
  }

  public static final Class<NotificationInfoEntity> entityClass = NotificationInfoEntity.class;

  /** {@link Cursor} to write to the "NotificationInfoEntity" entity. */
  public static final CursorFactory<NotificationInfoEntity> cursorFactory =
      new NotificationInfoEntityCursor.Factory();

  @Override
  public CursorFactory<NotificationInfoEntity> getCursorFactory() {
    return cursorFactory;
  }

  /** Reads the ID of a {@link NotificationInfoEntity}. */
  public static final NotificationInfoEntityInfo.NotificationInfoEntityIdGetter idGetter =
      new NotificationInfoEntityInfo.NotificationInfoEntityIdGetter();

  @Override
  public IdGetter<NotificationInfoEntity> getIdGetter() {
    return idGetter;
  }

  public static final class NotificationInfoEntityIdGetter implements IdGetter<NotificationInfoEntity> {

    @Override
    public long getId(NotificationInfoEntity object) {
      // Used by ObjectBox to read the primary key of an object.
      return object.getId();
    }
  }

  /** Must be created before the properties below, which refer to it. */
  public static final NotificationInfoEntityInfo __INSTANCE = new NotificationInfoEntityInfo();

  /**
   * The arguments are owner, ordinal, property id, type and name. This one also sets the id flag
   * (true) and the database name id.
   */
  public static final Property<NotificationInfoEntity> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<NotificationInfoEntity> uid =
      new Property<>(__INSTANCE, 1, 2, String.class, "uid");

  public static final Property<NotificationInfoEntity> lastSeenNotification =
      new Property<>(__INSTANCE, 2, 3, long.class, "lastSeenNotification");

  /**
   * Ordinal and property id differ here (3 and 5, while count has 4 and 4). The ordinal gives the
   * position in allProperties, and the id is a separate model id, so do not assume they match.
   */
  public static final Property<NotificationInfoEntity> recentNotification =
      new Property<>(__INSTANCE, 3, 5, String.class, "recentNotification");

  public static final Property<NotificationInfoEntity> count =
      new Property<>(__INSTANCE, 4, 4, long.class, "count");

  /** All properties, in ordinal order; returned by {@link #getAllProperties()}. */
  @SuppressWarnings("unchecked")
  public static final Property<NotificationInfoEntity>[] allProperties = new Property[] {
    id, uid, lastSeenNotification, recentNotification, count
  };

  /**
   * One-to-many relation "notificationPayloads" to target entity
   * {@link NotificationPayloadsEntity}.
   */
  public static final RelationInfo<NotificationInfoEntity, NotificationPayloadsEntity>
      notificationPayloadsRelation =
      new RelationInfo<>(
          __INSTANCE,
          NotificationPayloadsEntity_.__INSTANCE, new ToManyGetter<NotificationInfoEntity>() {
              // The relation reads its targets straight from the entity's notificationPayloads
              // list. The final argument 3 is passed as the relation's id.
              @Override
              public List<NotificationPayloadsEntity> getToMany(NotificationInfoEntity notificationInfoEntity) {
                return notificationInfoEntity.notificationPayloads;
              }
          },
          3);

  @Override
  public Property<NotificationInfoEntity>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public Property<NotificationInfoEntity> getIdProperty() {
    // The id property is the one declared with the id flag set.
    return id;
  }
}
