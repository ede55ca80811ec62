package unnamed;

/**
 * A paragraph of the preview ready to show: its text and the text's length (set when the
 * paragraph is built, before the narration span is appended).
 */
public class ParsedText {
    public String text;
    public int length;

    public ParsedText(String text) {
        this.text = text;
    }
}
