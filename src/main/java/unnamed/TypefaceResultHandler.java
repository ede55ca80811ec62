/*
 * Forwards the outcome of a font request to a callback. A retrieved typeface is passed on as is,
 * and a failure passes the fallback typeface given at construction. Nothing is forwarded once
 * cancelled is set.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceResultHandler extends FontRequestCallback {
    public final Typeface typeface;
    public final TypefaceCallback callback;
    public boolean cancelled;

    public interface TypefaceCallback {
        void onTypefaceLoaded(Typeface typeface);
    }

    public TypefaceResultHandler(TypefaceCallback typefaceCallback, Typeface fallbackTypeface) {
        this.typeface = fallbackTypeface;
        this.callback = typefaceCallback;
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface, boolean isMock) {
        if (!cancelled) {
            callback.onTypefaceLoaded(typeface);
        }
    }

    @Override
    public void onFailed(int i) {
        // The failure code is ignored.
        if (!cancelled) {
            callback.onTypefaceLoaded(typeface);
        }
    }
}
