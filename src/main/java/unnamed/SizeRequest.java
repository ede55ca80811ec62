package unnamed;

/** A load request told the size of its target once that is known (SizeTarget). */
public interface SizeRequest extends SizeCallback {
    void onSizeReady(int width, int height);
}
