package unnamed;

/** Told of the video surface: its size and the first frame drawn on it. */
public interface RenderListener {

    void onSurfaceSizeChanged(int width, int height);

    void onFirstFrameRendered();
}
