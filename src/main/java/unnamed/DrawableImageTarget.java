/*
 * Shows a loaded resource in the wrapped ImageView; the resource must be a Drawable or the cast
 * fails.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableImageTarget extends ViewTarget
{
	public DrawableImageTarget(ImageView view)
	{
		super(view);
	}

	@Override
	public void setDrawable(Object resource)
	{
		Drawable drawable = (Drawable)resource;
		((ImageView)view).setImageDrawable(drawable);
	}
}
