/*
 * A marker type that adds nothing beyond SafeParcelable.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public interface ParcelableMarker extends SafeParcelable {
}
