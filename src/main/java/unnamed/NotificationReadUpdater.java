/*
 * Stateless updater that marks a cached notification entity as read, mutating and returning the
 * same object.
 */
package unnamed;

import com.evrovan.erudirereader.model.notification.local.NotificationPayloadsEntity;

public final class NotificationReadUpdater implements EntityUpdater {
    /**
     * The private constructor leaves this shared instance as the only one.
     */
    public static final NotificationReadUpdater INSTANCE = new NotificationReadUpdater();

    private NotificationReadUpdater() {
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        NotificationPayloadsEntity entityNotif = (NotificationPayloadsEntity) entity;
        entityNotif.setRead(true);
        return entityNotif;
    }
}
