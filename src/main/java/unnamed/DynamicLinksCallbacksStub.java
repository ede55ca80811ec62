/*
 * Binder stub for the dynamic-links callback interface named in the constructor. Transaction code
 * 1 reads a Status and optional link data, completes the handler's task with a result or an API
 * exception, and then reports analytics events. Code 2 reads its parcels and throws
 * UnsupportedOperationException. Any other code returns false. Subclasses must be
 * DynamicLinkCallbacksHandler, since both branches cast this object to that type.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.firebase_dynamic_links.zza;
import com.google.android.gms.internal.firebase_dynamic_links.zzd;

public abstract class DynamicLinksCallbacksStub extends zza implements DynamicLinksCallbacks {
    public DynamicLinksCallbacksStub() {
        super("com.google.firebase.dynamiclinks.internal.IDynamicLinksCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // Parcels are read in the order they were written: the Status first, then the link
            // data.
            Status status = zzd.zza(data, Status.CREATOR);
            DynamicLinkData dynamicLinkData = zzd.zza(data, DynamicLinkData.CREATOR);
            DynamicLinkCallbacksHandler dynamicLinksTask = (DynamicLinkCallbacksHandler)this;
            // When no link data arrives, the task gets a null result or fails with the status's
            // exception.
            TaskUtil.setResultOrApiException(status, (dynamicLinkData == null) ? null : new DynamicLinkResult(dynamicLinkData), dynamicLinksTask.taskCompletionSource);
            if (dynamicLinkData != null) {
                Bundle bundle = dynamicLinkData.getExtensionBundle().getBundle("scionData");
                // Each key of the scionData bundle is logged as one event, passing "fdl", the key
                // and that key's nested bundle. This happens only when an analytics connector is
                // set.
                if (!(bundle == null || bundle.keySet() == null)) {
                    if (dynamicLinksTask.analyticsConnector != null) {
                        for (String key : bundle.keySet()) {
                            Bundle parameters = bundle.getBundle(key);
                            ((AnalyticsLogger) dynamicLinksTask.analyticsConnector).logEvent("fdl", key, parameters);
                        }
                    }
                }
            }
            return true;
        }
        if (code != 2) {
            return false;
        }
        // Both parcels are read before the exception is thrown.
        Status status = zzd.zza(data, Status.CREATOR);
        ShortLinkData dynamicLinksResult = zzd.zza(data, ShortLinkData.CREATOR);
        DynamicLinkCallbacksHandler dynamicLinksTask = (DynamicLinkCallbacksHandler)this;
        throw new UnsupportedOperationException();
    }
}
