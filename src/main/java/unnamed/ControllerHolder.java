package unnamed;

import com.facebook.drawee.interfaces.DraweeController;

/**
 * Keeps an image controller attached while its holder is attached to a window and its drawable is
 * visible, and detached otherwise.
 */
public class ControllerHolder implements VisibilityListener {

    public DraweeController controller;
    public boolean controllerAttached;
    public boolean holderAttached;
    public boolean visible = true;

    @Override
    public void onVisibilityChange(boolean isVisible) {
        if (visible == isVisible) {
            return;
        }
        visible = isVisible;
        updateAttachment();
    }

    /** Attaches the controller when the holder is attached and visible, detaches it otherwise. */
    public void updateAttachment() {
        if (holderAttached && visible) {
            if (controllerAttached) {
                return;
            }
            controllerAttached = true;
            if (controller != null && controller.getHierarchy() != null) {
                controller.onAttach();
            }
        } else {
            if (!controllerAttached) {
                return;
            }
            controllerAttached = false;
            if (controller != null && controller.getHierarchy() != null) {
                controller.onDetach();
            }
        }
    }

    @Override
    public String toString() {
        return "ControllerHolder{controllerAttached=" + controllerAttached + ", holderAttached="
                + holderAttached + ", visible=" + visible + "}";
    }
}
