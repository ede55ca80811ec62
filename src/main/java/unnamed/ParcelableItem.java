/*
 * Marker sub-interface of SafeParcelable that adds no members.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public interface ParcelableItem extends SafeParcelable {
}
