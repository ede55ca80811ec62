package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * Translates a text one code point at a time.
 */
public abstract class CodePointTranslator extends CharSequenceTranslator {
    @Override
    public final int translate(CharSequence input, int index, Writer out) throws IOException {
        int codePoint = Character.codePointAt(input, index);
        boolean consumed = translate(codePoint, out);
        return consumed ? 1 : 0;
    }

    /** Translates the code point to the writer and returns whether it was consumed. */
    public abstract boolean translate(int codePoint, Writer out) throws IOException;
}
