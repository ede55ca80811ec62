package unnamed;

import android.graphics.Typeface;

/**
 * Told when a requested typeface is retrieved, or when the request fails with a reason code.
 */
public abstract class FontRequestCallback {
    public abstract void onTypefaceRetrieved(Typeface typeface, boolean isMock);

    public abstract void onFailed(int reason);
}
