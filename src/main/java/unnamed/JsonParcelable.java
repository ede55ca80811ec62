/*
 * Base for safe-parcelable types that can also render themselves as a JSONObject.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import org.json.JSONObject;

public abstract class JsonParcelable extends AbstractSafeParcelable {
  public abstract JSONObject toJson();
}
