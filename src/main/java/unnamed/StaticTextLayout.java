/*
 * Immutable value holding one piece of text with its alignment and the line, position, size and
 * window colour values that place it. All fields are final and are set only by the constructor.
 */
package unnamed;

import android.text.Layout;

/**
 * A piece of timed text and where it is placed on screen.
 */
public class StaticTextLayout {
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final float size;
    public final boolean windowColorSet;
    public final int windowColor;

    public StaticTextLayout(CharSequence text, Layout.Alignment textAlignment, float line,
            int lineType, int lineAnchor, float position, int positionAnchor, float size,
            boolean windowColorSet, int windowColor) {
        // Each argument is stored as passed, with no range or null checks, and text is kept by
        // reference.
        this.text = text;
        this.textAlignment = textAlignment;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.size = size;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
    }
}
