package unnamed;

public class LayoutInflateRequest {
    public int layoutResource;
    public OnInflateListener listener;

    public LayoutInflateRequest(int layoutRes, OnInflateListener listener) {

        Preconditions2.checkArgument(layoutRes != 0, "Invalid layout resource");
        Preconditions2.checkNotNull(listener, "OnInflateListener must not be null");

        this.layoutResource = layoutRes;
        this.listener = listener;

    }

    public interface OnInflateListener {}
}
