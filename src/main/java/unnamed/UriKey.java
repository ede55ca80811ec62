/*
 * Immutable key made of a non-null Uri and an int slot. Two keys are equal only when both parts
 * match, and the hash XORs them, so the same Uri in slots 0 and 1 hashes differently.
 */
package unnamed;

import android.net.Uri;

public final class UriKey {
    public final int slot;
    public final Uri uri;

    public UriKey(Uri uri, int slot) {
        // Rejecting null here lets equals and hashCode call uri methods without a null check.
        if (uri == null) {
            throw new IllegalArgumentException("URI must not be null.");
        }
        this.uri = uri;
        this.slot = slot;
    }

    public int getSlot() {
        return this.slot;
    }

    public Uri getUri() {
        return this.uri;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UriKey)) {
            return false;
        }
        UriKey uriKey = (UriKey) obj;
        return this.slot == uriKey.slot && this.uri.equals(uriKey.uri);
    }

    public int hashCode() {
        return this.uri.hashCode() ^ this.slot;
    }
}
