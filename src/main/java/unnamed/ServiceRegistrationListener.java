/*
 * Watches a network service discovery registration. A failed registration, or one whose granted
 * name differs from the requested serviceName, calls LocalShareUtils.unregisterService with the
 * tag; unregistration events are ignored.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

public final class ServiceRegistrationListener implements NsdManager.RegistrationListener {
    public final String serviceName;
    public final String tag;

    public ServiceRegistrationListener(String serviceName, String tag) {
        this.serviceName = serviceName;
        this.tag = tag;
    }

    @Override
    public void onRegistrationFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
        LocalShareUtils.unregisterService(this.tag);
    }

    @Override
    public void onServiceRegistered(NsdServiceInfo nsdServiceInfo) {
        if (!this.serviceName.equals(nsdServiceInfo.getServiceName())) {
            LocalShareUtils.unregisterService(this.tag);
        }
    }

    @Override
    public void onServiceUnregistered(NsdServiceInfo nsdServiceInfo) {
    }

    @Override
    public void onUnregistrationFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
    }
}
