/*
 * Runs a sync call to the asset module service over the owner's connection, with results delivered
 * through a ServiceCallback built from the owner and the callback holder. A RemoteException is
 * logged and set on the callback's task as a RuntimeException, so code waiting on that task sees a
 * failure.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public final class SyncPacksTask extends RemoteTask {

    public final AssetPackServiceClient owner;

    public final Map extras;

    public final TaskHolder callback;

    public SyncPacksTask(AssetPackServiceClient info, TaskHolder holder, Map extras, TaskHolder callback) {
        super(holder);
        this.owner = info;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public final void syncPacks() {
        try {
            AssetModuleService service = this.owner.connection.service;
            String packageName = this.owner.packageName;
            Bundle bundle = AssetPackServiceClient.toBundle(this.extras);
            ServiceCallback binder = new ServiceCallback(this.owner, this.callback);
            // The cast requires the connected service to be the proxy implementation.
            RemoteProxy proxy = (AssetModuleServiceProxy) service;
            // call 5 of the service: package name, extras and the callback binder
            Parcel parcel = proxy.obtainData();
            parcel.writeString(packageName);
            ParcelCodec.write(parcel, bundle);
            parcel.writeStrongBinder(binder);
            proxy.transact(5, parcel);
        }
        catch (RemoteException e) {
            AssetPackServiceClient.logger.error(e, "syncPacks");
            this.callback.task.setException(new RuntimeException(e));
        }
    }
}
