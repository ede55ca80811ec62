package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * A {@link TypefaceCallback} that applies a loaded typeface to a paint
 * through a {@link TypefaceApplier} before forwarding it to the wrapped callback.
 */
public class FontCallbackWrapper extends TypefaceCallback {

    public final TypefaceCallback delegate;

    public final TypefaceApplier typefaceApplier;

    public final TextPaint paint;

    public FontCallbackWrapper(TypefaceApplier applier, TextPaint textPaint, TypefaceCallback callback) {
        this.typefaceApplier = applier;
        this.paint = textPaint;
        this.delegate = callback;
    }

    @Override
    public void onTypefaceLoaded(Typeface typeface, boolean fontResolvedSynchronously) {
        // The paint gets the typeface before the delegate hears of it, so the delegate always sees
        // an updated paint.
        this.typefaceApplier.apply(this.paint, typeface);
        this.delegate.onTypefaceLoaded(typeface, fontResolvedSynchronously);
    }

    @Override
    public void onTypefaceFailed(int reason) {
        // Failures leave the paint untouched and only pass the reason code on.
        this.delegate.onTypefaceFailed(reason);
    }
}
