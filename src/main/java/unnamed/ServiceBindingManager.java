package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** Holds the bound Play Core service, its death recipient and whether it is bound. */
public final class ServiceBindingManager {
    public final Logger2 logger;
    public final IBinder.DeathRecipient deathRecipient;
    public IInterface service;
    public boolean bound;

    public ServiceBindingManager(Logger2 logger, IBinder.DeathRecipient deathRecipient) {
        this.logger = logger;
        this.deathRecipient = deathRecipient;
    }
}
