/*
 * Runs once a service binder has arrived for the owning binding's client. It turns the raw binder
 * into the service interface, registers the client's death recipient, then releases every task
 * queued while the connection was pending. All state it touches lives on the shared client object.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Iterator;

public final class BinderConnectedTask extends BinderTask {
    public final IBinder binder;

    public final ServiceBinding owner;

    public BinderConnectedTask(ServiceBinding owner, IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public final void execute() {
        // The service is assigned before the queue runs, so queued tasks already see it set.
        this.owner.client.service = (IInterface) this.owner.client.binderConverter.convert(this.binder);
        this.owner.client.logger.log(4, "linkToDeath", new Object[0]);
        try {
            this.owner.client.service.asBinder().linkToDeath(this.owner.client.deathRecipient, 0);
        } catch (RemoteException e) {
            this.owner.client.logger.logError(e, "linkToDeath failed");
        }
        this.owner.client.connecting = false;
        Iterator it = this.owner.client.pendingTasks.iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
        // The queue is cleared only after every task has run, so a task that throws leaves the
        // remaining tasks queued.
        this.owner.client.pendingTasks.clear();
    }
}
