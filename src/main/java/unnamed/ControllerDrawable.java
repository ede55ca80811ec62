package unnamed;

import com.facebook.drawee.components.DraweeEventTracker;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Drawable that reports draw and visibility events to its controller holder.
 */
public class ControllerDrawable extends DelegatingDrawable implements ObservableVisibilityDrawable {
    /** Controller for this drawable */
    public VisibilityListener controller;

    /** Overlay to be drawn on top of the drawable */
    public Drawable overlay = null;

    public ControllerDrawable(Drawable drawable) {
        super(drawable);
    }

    /**
     * Draw the drawable
     * <p>
     * If the controller is not attached, a warning is logged and the holder is
     * marked as attached and visible.
     */
    @Override
    public void draw(Canvas canvas) {
        // Invisible drawables skip drawing and the attachment check.
        if (!isVisible()) {
            return;
        }
        // Drawing with a detached controller logs a warning and forces the holder attached and
        // visible so its state matches what is on screen.
        if (controller != null) {
            // The controller is assumed to be a ControllerHolder; any other listener type throws
            // here.
            ControllerHolder holder = (ControllerHolder) this.controller;
            if (!holder.controllerAttached) {
                FrescoLog.warn(DraweeEventTracker.class, "%x: Draw requested for a non-attached controller %x. %s",
                        System.identityHashCode(holder), System.identityHashCode(holder.controller), holder.toString());
                holder.holderAttached = true;
                holder.visible = true;
                holder.updateAttachment();
            }
        }
        if (delegate != null)
            delegate.draw(canvas);
        // The overlay is resized to this drawable's bounds on every draw, so it always covers the
        // same area.
        if (overlay != null) {
            overlay.setBounds(getBounds());
            overlay.draw(canvas);
        }
    }

    /** No intrinsic width */
    @Override
    public int getIntrinsicWidth() {
        // Returning -1 leaves sizing to the bounds set by the view.
        return -1;
    }

    /** No intrinsic height */
    @Override
    public int getIntrinsicHeight() {
        return -1;
    }

    /**
     * Forwards the visibility change to the controller.
     */
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The controller is told before the superclass updates its own visibility state.
        if (controller != null)
            ((ControllerHolder) controller).onVisibilityChange(visible);
        return super.setVisible(visible, restart);
    }
}
