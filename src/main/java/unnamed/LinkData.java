/*
 * An immutable holder for the fields of a dynamic link read from a parcel. Each field is final and
 * is set once by the constructor, with no checks for null or range.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * The data of a dynamic link, as {@link SafeParcelCreator} reads it from a parcel.
 */
public final class LinkData {
    public final String dynamicLink;
    public final String deepLink;
    public final int minVersion;
    public final long clickTimestamp;
    public final Bundle extensionBundle;
    public final Uri redirectUrl;

    public LinkData(String dynamicLink, String deepLink, int minVersion, long clickTimestamp, Bundle extensionBundle, Uri redirectUrl) {
        this.dynamicLink = dynamicLink;
        this.deepLink = deepLink;
        this.minVersion = minVersion;
        this.clickTimestamp = clickTimestamp;
        this.extensionBundle = extensionBundle;
        this.redirectUrl = redirectUrl;
    }
}
