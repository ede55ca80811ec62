/*
 * Escapes a string into an Appendable by walking its code points once and writing, for each one,
 * an entity, a numeric reference or the character itself. escape is the entry point. appendNumeric
 * writes references, and isWhitespace decides what normalising folds.
 */
package unnamed;

import org.jsoup.nodes.Entities.EscapeMode;

import java.io.IOException;
import java.nio.charset.CharsetEncoder;

/**
 * Escapes text for markup output.
 */
public final class Entities {
    private Entities() {
    }

    /**
     * Appends text with '&', no-break spaces and the characters that would end the text escaped:
     * '"' inside an attribute value, '<' and '>' outside one ('<' inside too in XHTML/XML), and
     * characters the output charset can't hold as numeric references. normaliseWhite folds each
     * run of whitespace to one space; stripLeadingWhite drops the whitespace before the first text.
     */
    public static void escape(Appendable accum, String string, OutputSettings.Syntax out, boolean inAttribute,
                              boolean normaliseWhite, boolean stripLeadingWhite) throws IOException {
        boolean lastWasWhite = false;
        boolean reachedNonWhite = false;
        EscapeMode escapeMode = out.escapeMode();
        // xml decides whether '<' is escaped inside an attribute value as well as outside one.
        boolean xml = escapeMode == EscapeMode.xhtml
                || out.syntax() == org.jsoup.nodes.Document.OutputSettings.Syntax.xml;
        CharsetEncoder encoder = out.charset().newEncoder();
        int length = string.length();
        int codePoint;
        // The offset advances by the code point's char count, so a surrogate pair such as U+1F600
        // moves it by 2 and is handled as one character.
        for (int offset = 0; offset < length; offset += Character.charCount(codePoint)) {
            codePoint = string.codePointAt(offset);
            if (normaliseWhite) {
                if (isWhitespace(codePoint)) {
                    // Example with both flags set: "  a  b" drops its leading spaces, writes one
                    // space after "a", skips the second space, and gives "a b".
                    if ((stripLeadingWhite && !reachedNonWhite) || lastWasWhite) continue;
                    accum.append(' ');
                    lastWasWhite = true;
                    continue;
                }
                lastWasWhite = false;
                reachedNonWhite = true;
            }
            // Characters in the basic plane go through the switch; supplementary ones only need
            // their encodability checked.
            if (codePoint < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                char c = (char) codePoint;
                switch (c) {
                    case '&':
                        accum.append("&amp;");
                        break;
                    case 0xA0:
                        accum.append(escapeMode != EscapeMode.xhtml ? "&nbsp;" : "&#xa0;");
                        break;
                    case '<':
                        if (!inAttribute || xml) accum.append("&lt;");
                        else accum.append(c);
                        break;
                    case '>':
                        if (!inAttribute) accum.append("&gt;");
                        else accum.append(c);
                        break;
                    case '"':
                        if (inAttribute) accum.append("&quot;");
                        else accum.append(c);
                        break;
                    case 0x9:
                    case 0xA:
                    case 0xD:
                        accum.append(c);
                        break;
                    default:
                        // Control characters other than tab, line feed and carriage return become
                        // references, so 0x1 is written as "&#x1;".
                        if (c < 0x20 || !encoder.canEncode(c)) appendNumeric(accum, codePoint);
                        else accum.append(c);
                }
            } else {
                String chars = new String(Character.toChars(codePoint));
                if (encoder.canEncode(chars)) accum.append(chars);
                else appendNumeric(accum, codePoint);
            }
        }
    }

    private static void appendNumeric(Appendable accum, int codePoint) throws IOException {
        // Integer.toHexString gives lowercase hex without leading zeros, so 0xA0 becomes "&#xa0;".
        accum.append("&#x").append(Integer.toHexString(codePoint)).append(';');
    }

    private static boolean isWhitespace(int c) {
        // Only these five count as whitespace, so a no-break space is escaped rather than folded.
        return c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r';
    }
}
