/*
 * Safe-parcelable token with no fields: writing emits only an empty object header, and reading
 * goes through the DefaultForceResendingTokenCreator set as CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "DefaultForceResendingTokenCreator")
public class ForceResendingToken extends AbstractSafeParcelable {

  public static final Parcelable.Creator<ForceResendingToken> CREATOR =
      new DefaultForceResendingTokenCreator();

  @SafeParcelable.Constructor
  public ForceResendingToken() {
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The header is begun and finished with nothing in between, so the parcel holds an object
    // whose recorded length covers no fields.
    int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
  }
}
