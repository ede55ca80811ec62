/*
 * Binder interface through which a result code and an optional Bundle reach a receiver, possibly
 * in another process. Stub is the receiving side: it registers itself under a fixed descriptor
 * string, and onTransact unmarshals incoming calls into send. asInterface gives callers either the
 * local Stub or a Proxy2 wrapped around a remote binder. The descriptor string must be identical
 * in every place it appears, or lookups and interface checks fail.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {

    public abstract class Stub extends Binder implements IResultReceiver {

        public Stub()
        {
            // Registering under the descriptor is what lets queryLocalInterface in asInterface
            // return this object directly inside the same process.
            this.attachInterface((IInterface)this, "android.support.v4.os.IResultReceiver");
        }

        /**
         * Returns null for a null binder.
         */
        public static IResultReceiver asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            final IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (localInterface != null && localInterface instanceof IResultReceiver) {
                return (IResultReceiver)localInterface;
            }
            // A binder from another process has no local interface, so it is wrapped in a Proxy2
            // that keeps the binder.
            return (IResultReceiver)new Proxy2(binder);
        }

        // Delivers a result that arrived through onTransact.
        public abstract void send(final int resultCode, final Bundle resultData);

        @Override
        public IBinder asBinder() {
            return (IBinder)this;
        }

        @Override
        public boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
            switch (n) {
                default:
                    return super.onTransact(n, parcel, parcel2, n2);
                case 1:
                    // enforceInterface checks that the caller wrote the same descriptor token
                    // first, before any arguments are read.
                    parcel.enforceInterface("android.support.v4.os.IResultReceiver");
                    final int int1 = parcel.readInt();
                    Bundle bundle;
                    // A nonzero flag means a Bundle follows; for example, the ints 7 and 0 lead to
                    // send(7, null).
                    if (parcel.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel);
                    }
                    else {
                        bundle = null;
                    }
                    this.send(int1, bundle);
                    return true;
                case 1598968902:
                    // This code path answers with the descriptor string and reports the
                    // transaction as handled.
                    parcel2.writeString("android.support.v4.os.IResultReceiver");
                    return true;
            }
        }

        /**
         * Holds only the remote binder and returns it from asBinder.
         */
        public static class Proxy2 implements IResultReceiver {
            public IBinder remote;

            public Proxy2(final IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
