package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Applies a typeface to a paint.
 */
public interface TypefaceApplier {
    void apply(TextPaint paint, Typeface typeface);
}
