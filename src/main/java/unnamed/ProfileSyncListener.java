/*
 * Binder interface type that adds no methods of its own.
 */
package unnamed;

import android.os.IInterface;

public interface ProfileSyncListener extends IInterface {
}
