/*
 * Marker for a Binder remote service interface; declares no methods.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteService2 extends IInterface {
}
