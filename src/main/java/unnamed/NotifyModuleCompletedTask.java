/*
 * Reports a finished module to the install service in a single binder transaction with code 7.
 * execute takes the service and package name from the owning ModuleInstallClient and builds a
 * module bundle from the status code and message, plus a version bundle. It writes these, together
 * with a ModuleCompletedCallback binder, into a parcel and transacts. A RemoteException is logged
 * and not rethrown.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/** Notifies the install service that a module has completed. */
public final class NotifyModuleCompletedTask extends RemoteTask {
    public final int statusCode;
    public final String message;
    public final int sessionId;
    public final ModuleInstallClient owner;
    public final TaskHolder taskHolder;

    public NotifyModuleCompletedTask(
            ModuleInstallClient owner, TaskHolder parentHolder, int statusCode, String message, TaskHolder taskHolder, int sessionId) {
        super(parentHolder);
        this.owner = owner;
        this.statusCode = statusCode;
        this.message = message;
        this.taskHolder = taskHolder;
        this.sessionId = sessionId;
    }

    @Override
    public final void execute() {
        try {
            InstallService service = this.owner.connection.service;
            String packageName = this.owner.packageName;
            Bundle moduleBundle = ModuleInstallClient.moduleBundle(this.statusCode, this.message);
            Bundle versionBundle = ModuleInstallClient.versionBundle();
            ModuleCompletedCallback callback =
                    new ModuleCompletedCallback(this.owner, this.taskHolder, this.statusCode, this.message, this.sessionId);
            // The cast assumes the connection's service is an InstallServiceProxy.
            ServiceProxyBase proxy = (InstallServiceProxy) service;
            Parcel data = proxy.obtainData();
            // Write order is package name, module bundle, version bundle, then callback binder.
            // The receiving side reads in this order.
            data.writeString(packageName);
            ParcelHelper.writeTyped(data, moduleBundle);
            ParcelHelper.writeTyped(data, versionBundle);
            data.writeStrongBinder(callback);
            proxy.transactOneway(7, data);
        } catch (RemoteException e) {
            ModuleInstallClient.logger.error(e, "notifyModuleCompleted");
        }
    }
}
