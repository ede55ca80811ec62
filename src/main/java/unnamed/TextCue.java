package unnamed;

/**
 * A cue of timed text: the text to show.
 */
public class TextCue {
    public final CharSequence text;

    public TextCue(CharSequence text) {
        this.text = text;
    }
}
