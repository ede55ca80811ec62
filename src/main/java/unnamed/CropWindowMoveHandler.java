package unnamed;

/**
 * Moves or resizes a crop window as the finger that touched one of its handles moves. It is made
 * for the handle touched and the point where the touch began.
 */
public class CropWindowMoveHandler {
    /** The part of the crop window that a touch holds. */
    public enum CropHandle {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        /** The inside of the window: the whole window moves. */
        CENTER
    }

    public final CropHandle handle;
    public final CropWindowHandler cropWindowHandler;
    public final float touchX;
    public final float touchY;

    public CropWindowMoveHandler(CropHandle handle, CropWindowHandler cropWindowHandler, float touchX,
            float touchY) {
        this.handle = handle;
        this.cropWindowHandler = cropWindowHandler;
        this.touchX = touchX;
        this.touchY = touchY;
    }
}
