/*
 * Interface with one method that returns a Drawable and one that wraps a given Drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * 提供并包装 Drawable
 **/
public interface DrawableProvider {
    public Drawable wrapDrawable(Drawable instance);

    public Drawable getDrawable();
}
