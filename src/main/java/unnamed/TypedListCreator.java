/*
 * Rebuilds a MultiFactorInfoList from a safe parcel, reading field 1 as a PhoneFactorEntry list
 * and skipping other fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TypedListCreator
  implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Stays null when field 1 is absent, so the list is then built from null; if field 1 repeats,
    // the last read wins.
    ArrayList<PhoneFactorEntry> list = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        list = SafeParcelReader.createTypedList(
          parcel,
          header,
          PhoneFactorEntry.CREATOR);
      }
    }
    // Throws if reading did not stop exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new MultiFactorInfoList(list);
  }

  @Override
  public final Object[] newArray(int i) {
    return new MultiFactorInfoList[i];
  }
}
