package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * Translates a text piece by piece.
 */
public abstract class CharSequenceTranslator {
    /**
     * Translates the text at the index to the writer and returns how many characters it consumed;
     * 0 means none.
     */
    public abstract int translate(CharSequence input, int index, Writer out) throws IOException;
}
