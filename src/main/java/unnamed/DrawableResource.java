/*
 * Base Resource that holds a non-null Drawable. get gives each caller its own copy when the
 * drawable has a ConstantState and otherwise returns the single held instance. initialize warms up
 * the backing bitmap of a BitmapDrawable, or the first frame of a GifDrawable, before drawing.
 */
package unnamed;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.engine.Resource;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable
{
    public final T drawable;
    
    public DrawableResource(final T t) {
        BindingAdapters.requireNonNull(t, "Argument must not be null");
        this.drawable = t;
    }
    
    @Override
    public Object get() {
        final Drawable.ConstantState constantState = this.drawable.getConstantState();
        // Without a ConstantState no copy can be made, so every get call shares this one drawable.
        if (constantState == null) {
            return this.drawable;
        }
        return constantState.newDrawable();
    }
    
    @Override
    public void initialize() {
        final T drawable = this.drawable;
        // Other Drawable types get no preparation.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable)drawable).getBitmap().prepareToDraw();
        }
        else if (drawable instanceof GifDrawable) {
            ((GifDrawable)drawable).getFirstFrame().prepareToDraw();
        }
    }
}
