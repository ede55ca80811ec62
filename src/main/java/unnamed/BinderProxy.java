/*
 * Wraps an IBinder and its interface descriptor so one-way requests can be sent:
 * createRequestParcel gives a parcel with the token written, the caller fills it, and transact
 * sends and recycles it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {

  public final IBinder binder;
  public final String descriptor;

  public BinderProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  // One-way call; the parcel is always recycled
  public final void transact(int code, Parcel parcel) throws RemoteException {
    try {
      // Flag 1 is IBinder.FLAG_ONEWAY and the reply parcel is null, so no result comes back.
      this.binder.transact(code, parcel, null, 1);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public final IBinder asBinder() {
    return this.binder;
  }

  public final Parcel createRequestParcel() {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken(this.descriptor);
    return obtain;
  }
}
