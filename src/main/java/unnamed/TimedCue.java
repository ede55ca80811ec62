package unnamed;

import android.text.Layout;

/**
 * A text cue with the time it is shown in and where: the line and position are
 * {@link Float#MIN_VALUE} and the types and anchors {@link Integer#MIN_VALUE} when not set.
 */
public class TimedCue extends TextCue {
    public final long startTime;
    public final long endTime;
    public final Layout.Alignment textAlignment;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final float size;

    public TimedCue(long startTime, long endTime, CharSequence text, Layout.Alignment textAlignment,
            float line, int lineType, int lineAnchor, float position, int positionAnchor, float size) {
        super(text);
        this.startTime = startTime;
        this.endTime = endTime;
        this.textAlignment = textAlignment;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.size = size;
    }
}
