/*
 * Remote task that notifies a session service about a session through the owner's bound service
 * connection. It writes the package name, a session bundle, an options bundle and a callback
 * binder into a parcel and sends them as a one-way transaction. Replies arrive later through the
 * SessionCallback built around the owner and consumer, and a RemoteException is only logged.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public final class SessionNotifier extends RemoteTask {
    public final TaskHolder consumer;
    public final int sessionId;
    public final SessionServiceClient owner;

    /**
     * The first TaskHolder goes to the base task while the last one is stored as the consumer
     * handed to the callback.
     */
    public SessionNotifier(SessionServiceClient owner, TaskHolder consumer, int sessionId, TaskHolder c) {
        super(consumer);
        this.owner = owner;
        this.sessionId = sessionId;
        this.consumer = c;
    }

    @Override
    public final void execute() {
        try {
            RemoteService service = this.owner.connection.service;
            String s6 = this.owner.packageName;
            Bundle b6 = SessionServiceClient.createSessionBundle(this.sessionId);
            Bundle c6 = SessionServiceClient.createOptionsBundle();
            // The callback is sent as a binder so the service can reply to this process after the
            // one-way call returns.
            SessionCallback callback = new SessionCallback<>(this.owner, this.consumer, (int[]) null);
            BinderProxyBase proxy = (RemoteServiceProxy) service;
            Parcel parcel = proxy.obtainParcel();
            parcel.writeString(s6);
            ParcelUtils.writeBundle(parcel, b6);
            ParcelUtils.writeBundle(parcel, c6);
            parcel.writeStrongBinder(callback);
            // A one-way transaction returns without waiting, so any result comes only through the
            // callback.
            proxy.transactOneway(9, parcel);
        } catch (RemoteException e) {
            // The failure is logged and not rethrown, so the consumer is not told about it here.
            SessionServiceClient.logger.error(e, "notifySessionFailed");
        }
    }
}
