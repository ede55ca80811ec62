package unnamed;

import android.graphics.Typeface;

/**
 * Told when a typeface is loaded, or when loading it fails with a reason code.
 */
public abstract class TypefaceCallback {
    public abstract void onTypefaceLoaded(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void onTypefaceFailed(int reason);
}
