package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable made of layers drawn in order; AppUtils.findScaleLayer looks through them.
 */
public abstract class LayeredDrawable extends Drawable {
    public final Drawable[] layers;

    protected LayeredDrawable(Drawable[] layers) {
        this.layers = layers;
    }

    public Drawable getLayer(int index) {
        return layers[index];
    }
}
