/*
 * Wraps one drawable and forwards drawing, bounds, alpha, colour filter, state and visibility to
 * it. It is also that drawable's callback, so the delegate's invalidations and scheduled frames
 * pass up through this drawable's own callback. Each forward is skipped when the delegate is null;
 * the wrapper then draws nothing, reports the base intrinsic size and is translucent.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws another one, the delegate, in its bounds: size, alpha, colour filter and
 * state go to the delegate, and the delegate's invalidations come back through this drawable.
 */
public class DelegatingDrawable extends Drawable implements Drawable.Callback {

    public Drawable delegate;

    public DelegatingDrawable(Drawable delegate) {
        this.delegate = delegate;
        if (delegate != null) {
            // Without this, the delegate's invalidateSelf would not reach whatever holds this
            // drawable, so the delegate's changes would not redraw.
            delegate.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (delegate != null) {
            delegate.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (delegate != null) {
            delegate.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return delegate == null ? super.getIntrinsicWidth() : delegate.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return delegate == null ? super.getIntrinsicHeight() : delegate.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        if (delegate != null) {
            delegate.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (delegate != null) {
            delegate.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // With no delegate nothing is drawn, so the area is reported as translucent and not
        // opaque.
        return delegate == null ? PixelFormat.TRANSLUCENT : delegate.getOpacity();
    }

    @Override
    public boolean isStateful() {
        return delegate != null && delegate.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Returning the result of the delegate's setState tells the framework whether a redraw is
        // needed.
        return delegate != null && delegate.setState(state);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The base call records this drawable's own visibility and gives the return value; the
        // delegate's result is ignored.
        boolean changed = super.setVisible(visible, restart);
        if (delegate != null) {
            delegate.setVisible(visible, restart);
        }
        return changed;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // The delegate's invalidation is passed on as this drawable's own, so the host redraws the
        // wrapper.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
