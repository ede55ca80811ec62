/*
 * Pairs a layout resource id with the listener to notify on inflation, and rejects a zero resource
 * or a null listener at construction.
 */
package unnamed;

public class LayoutInflateRequest {
    public int layoutResource;
    public OnInflateListener listener;

    public LayoutInflateRequest(int layoutRes, OnInflateListener listener) {

        Preconditions.checkArgument(layoutRes != 0, "Invalid layout resource");
        Preconditions.checkNotNull(listener, "OnInflateListener must not be null");

        this.layoutResource = layoutRes;
        this.listener = listener;

    }

    public interface OnInflateListener {}
}
