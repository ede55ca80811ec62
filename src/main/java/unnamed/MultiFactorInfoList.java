/*
 * SafeParcelable wrapper around a list of phone factor entries, written as field id 1 in a
 * SafeParcel object header. CREATOR provides the read side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable list of phone multi-factor info entries.
 */
@SafeParcelable.Class(creator = "MultiFactorInfoListCreator")
public final class MultiFactorInfoList extends AbstractSafeParcelable {

  /**
   * The creator must read field id 1 as the same typed list that writeToParcel writes.
   */
  public static final Parcelable.Creator<MultiFactorInfoList> CREATOR = new TypedListCreator();

  @SafeParcelable.Field(id = 1, getter = "getPhoneMultiFactorInfoList")
  public final List<PhoneFactorEntry> phoneMultiFactorInfos;

  @SafeParcelable.Constructor
  public MultiFactorInfoList(
      @SafeParcelable.Param(id = 1) List<PhoneFactorEntry> phoneMultiFactorInfos) {
    // A null argument becomes an empty list, so the field is never null and writeTypedList always
    // receives a list.
    this.phoneMultiFactorInfos =
        phoneMultiFactorInfos == null ? new ArrayList<PhoneFactorEntry>() : phoneMultiFactorInfos;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // beginObjectHeader returns the header's start position. finishObjectHeader uses it to write
    // the object's total size, which lets readers skip the whole object.
    int start = SafeParcelWriter.beginObjectHeader(out);
    // The final false tells the writer not to write a header for a null list; here the list is
    // never null.
    SafeParcelWriter.writeTypedList(out, 1, phoneMultiFactorInfos, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
