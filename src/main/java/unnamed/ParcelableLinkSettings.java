/*
 * Holds link settings (continue URL, iOS bundle and App Store id, Android package, install flag
 * and minimum version, in-app handling, locale header, request type and dynamic-link domain) and
 * carries them across process boundaries as a SafeParcelable. writeToParcel writes each value
 * under its numbered field id, and the CREATOR reads them back through the annotated ten-argument
 * constructor. The Builder-based constructor fills only some of the fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "ActionCodeSettingsCreator")

public class ParcelableLinkSettings extends
                                    AbstractSafeParcelable
{
    /**
     * Field ids tie each value to its slot in the parcel. The Field id, the matching Param id in
     * the constructor and the id passed in writeToParcel must stay equal, or values land in the
     * wrong fields when read back.
     */
    @SafeParcelable.Field(id = 1, getter = "getUrl")

    public final String url;
    
    @SafeParcelable.Field(id = 2, getter = "getIOSBundle")

    public final String iosBundle;
    @SafeParcelable.Field(id = 3, getter = "getIOSAppStoreId")

    public final String iosAppStoreId;
    
    @SafeParcelable.Field(id = 4, getter = "getAndroidPackageName")

    public final String androidPackageName;
    @SafeParcelable.Field(id = 5, getter = "getAndroidInstallApp")

    public final boolean androidInstallApp;
    @SafeParcelable.Field(id = 6, getter = "getAndroidMinimumVersion")

    public final String androidMinimumVersion;
    
    @SafeParcelable.Field(id = 7, getter = "canHandleCodeInApp")

    public final boolean canHandleCodeInApp;
    
    /**
     * Unlike fields 1–7, fields 8–10 are not final.
     */
    @SafeParcelable.Field(id = 8, getter = "getLocaleHeader")

    public String localeHeader;
    /**
     * The type of request.
     */
    @SafeParcelable.Field(id = 9, getter = "getRequestType")

    public int requestType;
    /**
     * The dynamic link domain.
     */
    @SafeParcelable.Field(id = 10, getter = "getDynamicLinkDomain")

    public String dynamicLinkDomain;
    
    @SafeParcelable.Constructor
    public ParcelableLinkSettings(
            @SafeParcelable.Param(id = 1) String url,
            @SafeParcelable.Param(id = 2) String iosBundle,
            @SafeParcelable.Param(id = 3) String iosAppStoreId,
            @SafeParcelable.Param(id = 4) String androidPackageName,
            @SafeParcelable.Param(id = 5) boolean androidInstallApp,
            @SafeParcelable.Param(id = 6) String androidMinimumVersion,
            @SafeParcelable.Param(id = 7) boolean canHandleCodeInApp,
            @SafeParcelable.Param(id = 8) String localeHeader,
            @SafeParcelable.Param(id = 9) int requestType,
            @SafeParcelable.Param(id = 10) String dynamicLinkDomain) {
        this.url = url;
        this.iosBundle = iosBundle;
        this.iosAppStoreId = iosAppStoreId;
        this.androidPackageName = androidPackageName;
        this.androidInstallApp = androidInstallApp;
        this.androidMinimumVersion = androidMinimumVersion;
        this.canHandleCodeInApp = canHandleCodeInApp;
        this.localeHeader = localeHeader;
        this.requestType = requestType;
        this.dynamicLinkDomain = dynamicLinkDomain;
    }

    /**
     * Copies the Builder's values, but always sets iosAppStoreId to null and never assigns
     * localeHeader or requestType, which stay null and 0.
     */
    public ParcelableLinkSettings(Builder builder) {
        this.url = builder.url;
        this.iosBundle = builder.iosBundle;
        this.iosAppStoreId = null;
        this.androidPackageName = builder.androidPackageName;
        this.androidInstallApp = builder.androidInstallApp;
        this.androidMinimumVersion = builder.androidMinimumVersion;
        this.canHandleCodeInApp = builder.canHandleCodeInApp;
        this.dynamicLinkDomain = builder.dynamicLinkDomain;
    }
    
    /**
     * The creator is the one named in the class annotation; Android requires this static field to
     * rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableLinkSettings> CREATOR =
            new ActionCodeSettingsCreator();
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The header records where this object starts, so finishObjectHeader can write its total
        // length and a reader can find where the object ends.
        int headerPosition = SafeParcelWriter.beginObjectHeader(dest);

        // Passing false for writeNull means a null string is omitted from the parcel rather than
        // written, and the reader then leaves that field null.
        SafeParcelWriter.writeString(dest, 1, url, false);

        SafeParcelWriter.writeString(dest, 2, iosBundle, false);

        SafeParcelWriter.writeString(dest, 3, iosAppStoreId, false);

        SafeParcelWriter.writeString(dest, 4, androidPackageName, false);

        // Booleans and the int are always written, because primitives cannot be null.
        SafeParcelWriter.writeBoolean(dest, 5, androidInstallApp);

        SafeParcelWriter.writeString(dest, 6, androidMinimumVersion, false);

        SafeParcelWriter.writeBoolean(dest, 7, canHandleCodeInApp);

        SafeParcelWriter.writeString(dest, 8, localeHeader, false);

        SafeParcelWriter.writeInt(dest, 9, requestType);

        SafeParcelWriter.writeString(dest, 10, dynamicLinkDomain, false);

        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
    
    /**
     * Plain value holder with public fields and no setters; callers assign the fields directly
     * before passing it to the ParcelableLinkSettings constructor. canHandleCodeInApp and
     * androidInstallApp start false.
     */
    public static class Builder {

        
        public String url;
        
        public String iosBundle;
        
        public String androidPackageName;
        
        public boolean canHandleCodeInApp = false;
        
        public boolean androidInstallApp;
        
        public String androidMinimumVersion;
        
        public String dynamicLinkDomain;

    }
    
}
