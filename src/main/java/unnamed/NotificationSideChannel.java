/*
 * Forwards notify calls for a package across a Binder. asInterface returns the local
 * NotificationSideChannel when the binder is in this process, and a Proxy otherwise. Proxy.notify
 * writes the interface token, package name, id, tag, a presence flag and the Notification into a
 * Parcel. It then transacts code 1 one-way with no reply Parcel.
 */
package unnamed;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {

    public static abstract class Stub extends Binder implements NotificationSideChannel {

        public static class Proxy implements NotificationSideChannel {

            /**
             * Shared by all proxies; getDefaultImpl returns it.
             */
            public static NotificationSideChannel instance;
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public void notify(String packageName, int id, String tag, Notification notification) throws RemoteException {
                // Obtained from the Parcel pool and returned in the finally block, even if writing
                // or transact throws.
                Parcel transactionAndData = Parcel.obtain();
                try {
                    transactionAndData.writeInterfaceToken("android.support.v4.app.INotificationSideChannel");
                    transactionAndData.writeString(packageName);
                    transactionAndData.writeInt(id);
                    transactionAndData.writeString(tag);
                    // The 0 or 1 flag tells the receiver whether a Notification follows, so a null
                    // notification can be sent.
                    if (notification != null) {
                        transactionAndData.writeInt(1);
                        notification.writeToParcel(transactionAndData, 0);
                    } else {
                        transactionAndData.writeInt(0);
                    }
                    // Falls back to the default implementation when the remote side did not handle the call.
                    if (!remote.transact(1, transactionAndData, null, 1) && Stub.getDefaultImpl() != null) {
                        ((Proxy) instance).notify(packageName, id, tag, notification);
                    }
                } finally {
                    transactionAndData.recycle();
                }
            }
        }

        public static NotificationSideChannel getDefaultImpl() {
            return Proxy.instance;
        }

        public static NotificationSideChannel asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.v4.app.INotificationSideChannel");
            // The token must match the one notify writes. A local object that is not a
            // NotificationSideChannel is wrapped in a Proxy as well.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof NotificationSideChannel)) {
                return new Proxy(iBinder);
            }
            return (NotificationSideChannel) queryLocalInterface;
        }
    }
}
