/*
 * Parcelable warning that holds one message string, written with SafeParcelWriter under field id 2
 * inside an object header; WarningImplCreator, held in CREATOR, rebuilds it from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

/**
 * A model class representing generic warning.
 */
@SafeParcelable.Class(creator = "WarningImplCreator")
public final class WarningImpl extends AbstractSafeParcelable implements ShortDynamicLink.Warning
{
    public static final Parcelable.Creator<WarningImpl> CREATOR;
    /**
     * Id 1 is reserved, so the message stays at id 2, and the creator must read it from that id
     * for the parcel layout to match.
     */
    @SafeParcelable.Field(id = 2, getter = "getMessage")
    @SafeParcelable.Reserved({ 1 })
    public final String message;
    
    static {
        CREATOR = new WarningImplCreator();
    }
    
    @SafeParcelable.Constructor
    public WarningImpl(@SafeParcelable.Param(id = 2) final String message) {
        this.message = message;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // finishObjectHeader fills in the size at the position returned here, so every field write
        // must sit between the two calls.
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null message is not written, so a reader finds the field absent.
        SafeParcelWriter.writeString(parcel, 2, this.message, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
