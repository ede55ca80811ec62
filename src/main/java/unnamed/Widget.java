package unnamed;

/**
 * A widget of the constraint layout: position, size, minimum size, per-axis size mode, its five
 * anchors and, per axis, the state of its resolution (-1 while unresolved).
 */
public class Widget {

    public enum SizeMode {
        FIXED,
        WRAP_CONTENT,
        MATCH_PARENT
    }

    public SizeMode[] sizeModes = {SizeMode.FIXED, SizeMode.FIXED};
    public int horizontalState = -1;
    public int verticalState = -1;
    public final Anchor left = new Anchor();
    public final Anchor right = new Anchor();
    public final Anchor top = new Anchor();
    public final Anchor bottom = new Anchor();
    public final Anchor baseline = new Anchor();
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int baselineDistance;
    public int visibility;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
