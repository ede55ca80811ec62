/*
 * Reads one JSON value from a character source that subclasses advance through read(), keeping the
 * current character in current. readFirst skips blanks and branches on the first character to
 * readObject, readArray or readLiteral. Objects and arrays recurse for nested values and pass
 * every container, key and element to the spec's reader, which builds and converts them. Scalars
 * come from the subclasses' scanning methods, which leave their text in token. The permissive-mode
 * bits are decoded once in the constructor and decide which loose syntax is accepted.
 */
package unnamed;

import java.io.IOException;
import java.math.BigDecimal;

import net.minidev.json.parser.JSONParser;
import net.minidev.json.parser.ParseException;
import net.minidev.json.writer.JsonReaderI;

/**
 * The JSON reader under the json-smart parser copies: reads one value (object, array or
 * literal) from the character source that subclasses move through with read(), building objects
 * and arrays through the reader of a {@link ParseSpec}. Subclasses scan numbers, quoted strings
 * and unquoted values; the permissive mode flags are those of json-smart's JSONParser.
 */
public abstract class JsonParserBase {
    /** Marks the end of the input. */
    public static final char EOI = '\u001a';

    /** Characters that end an unquoted value anywhere. */
    public static final boolean[] stopChars = stops(',', ':', ']', '}');
    /** Characters that end an unquoted object key. */
    public static final boolean[] stopKey = stops(':');
    /** Characters that end an unquoted value inside an object. */
    public static final boolean[] stopValue = stops(',', '}', ']');
    /** Characters that end an unquoted value inside an array. */
    public static final boolean[] stopArray = stops(',', ']', '}');
    /** A value at the top ends only at the end of the input. */
    public static final boolean[] stopEnd = stops();

    /**
     * Parse state shared with subclasses: pos is the position that errors report, token holds the
     * text of the last quoted or unquoted value scanned, and current is the character under
     * examination.
     */
    public int pos;
    public int len;
    public char current;
    public String token;
    public Object value;
    public final TokenBuffer buffer = new TokenBuffer();

    public final boolean acceptSimpleQuote;
    public final boolean acceptNonQuote;
    public final boolean acceptNaN;
    public final boolean ignoreControlChar;
    public final boolean useIntegerStorage;
    public final boolean acceptLeadingZero;
    public final boolean acceptUselessComma;
    public final boolean useHiPrecisionFloat;
    public final boolean checkTrailingData;
    public final boolean checkTrailingSpace;
    public final boolean reject127;

    /**
     * Each flag is true when its bit is set in permissiveMode, so a mode of 0 gives the strictest
     * parse: no single-quoted or unquoted text, no NaN, no leading zeros and no stray commas.
     */
    public JsonParserBase(int permissiveMode) {
        acceptSimpleQuote = (permissiveMode & JSONParser.ACCEPT_SIMPLE_QUOTE) != 0;
        acceptNonQuote = (permissiveMode & JSONParser.ACCEPT_NON_QUOTE) != 0;
        acceptNaN = (permissiveMode & JSONParser.ACCEPT_NAN) != 0;
        ignoreControlChar = (permissiveMode & JSONParser.IGNORE_CONTROL_CHAR) != 0;
        useIntegerStorage = (permissiveMode & JSONParser.USE_INTEGER_STORAGE) != 0;
        acceptLeadingZero = (permissiveMode & JSONParser.ACCEPT_LEADING_ZERO) != 0;
        acceptUselessComma = (permissiveMode & JSONParser.ACCEPT_USELESS_COMMA) != 0;
        useHiPrecisionFloat = (permissiveMode & JSONParser.USE_HI_PRECISION_FLOAT) != 0;
        int trailing = JSONParser.ACCEPT_TAILLING_DATA | JSONParser.ACCEPT_TAILLING_SPACE;
        // Trailing data stays checked unless both trailing bits are set. With only
        // ACCEPT_TAILLING_SPACE set, the masked value differs from trailing, so checkTrailingData
        // stays true while checkTrailingSpace becomes false.
        checkTrailingData = (permissiveMode & trailing) != trailing;
        checkTrailingSpace = (permissiveMode & JSONParser.ACCEPT_TAILLING_SPACE) == 0;
        reject127 = (permissiveMode & JSONParser.REJECT_127_CHAR) != 0;
    }

    /**
     * Builds a lookup table indexed by character code with the given characters marked. It has 126
     * entries, covering codes 0 to 125, which is why callers test current < '~' (code 126) before
     * indexing. With no arguments, as for stopEnd, nothing is marked.
     */
    private static boolean[] stops(char... chars) {
        boolean[] stop = new boolean[126];
        for (char c : chars) {
            stop[c] = true;
        }
        return stop;
    }

    /** Moves to the next character (EOI past the end). */
    public abstract void read() throws IOException;

    public abstract void readNext() throws IOException;

    /** Reads an unquoted value up to a stop character into token. */
    public abstract void parseValue(boolean[] stop) throws IOException;

    public abstract Object parseNumber(boolean[] stop) throws ParseException, IOException;

    /** Reads a quoted string into token and moves past its closing quote. */
    public abstract void parseQuotedString() throws ParseException, IOException;

    /**
     * Leaves current on the first non-digit, and does nothing if current is not a digit.
     */
    public void readDigits() throws IOException {
        while (current >= '0' && current <= '9') {
            read();
        }
    }

    /**
     * Every character at or below the space, control characters included, counts as blank. The EOI
     * test is needed because EOI's code is itself below the space, so without it the loop would
     * keep reading at the end of the input.
     */
    public void skipSpaces() throws IOException {
        while (current <= ' ' && current != EOI) {
            read();
        }
    }

    public void skipSpace() throws IOException {
        skipSpaces();
    }

    /**
     * Stops at EOI or at a character marked in stop; characters at or above '~' are never looked
     * up and so never stop the scan.
     */
    public void skipToStop(boolean[] stop) throws IOException {
        while (current != EOI && !(current < '~' && stop[current])) {
            read();
        }
    }

    /** Rejects a number token with a leading zero, as in "01" or "-01". */
    public void checkLeadingZero() throws ParseException {
        int length = token.length();
        if (length == 1) {
            return;
        }
        if (length == 2) {
            if (token.equals("00")) {
                throw new ParseException(pos, ParseException.ERROR_UNEXPECTED_LEADING_0, token);
            }
            return;
        }
        // From three characters on, a zero followed by a digit is rejected at the start or right
        // after a minus sign: "012" and "-012" fail, while "0.5" and "-0.5" pass.
        char c1 = token.charAt(0);
        char c2 = token.charAt(1);
        if (c1 == '-') {
            char c3 = token.charAt(2);
            if (c2 == '0' && c3 >= '0' && c3 <= '9') {
                throw new ParseException(pos, ParseException.ERROR_UNEXPECTED_LEADING_0, token);
            }
        } else if (c1 == '0' && c2 >= '0' && c2 <= '9') {
            throw new ParseException(pos, ParseException.ERROR_UNEXPECTED_LEADING_0, token);
        }
    }

    /** The number in token with a fraction or exponent: a Float, or with high precision a Double or BigDecimal. */
    public Object extractFloat() throws ParseException {
        if (!acceptLeadingZero) {
            checkLeadingZero();
        }
        if (!useHiPrecisionFloat) {
            return Float.parseFloat(token);
        }
        // With high precision, a token longer than 18 characters becomes a BigDecimal so no digits
        // are lost, and a shorter one becomes a Double. For example, "3.25" gives a Double, and
        // "1.2345678901234567890" (21 characters) gives a BigDecimal.
        if (token.length() > 18) {
            return new BigDecimal(token);
        }
        return Double.parseDouble(token);
    }

    /** Reads the given number of hex digits after an escape and returns their character. */
    public char readHexChar(int digits) throws ParseException, IOException {
        // Each digit is read after a read() call, so current must sit on the character just before
        // the first hex digit. Every digit shifts the code left by four bits: for "00e9" the code
        // runs 0, 0, 14, 233. A non-hex character fails at its own position.
        int code = 0;
        for (int i = 0; i < digits; i++) {
            read();
            int digit = Character.digit(current, 16);
            if (digit < 0) {
                throw new ParseException(pos, ParseException.ERROR_UNEXPECTED_UNICODE, current);
            }
            code = code * 16 + digit;
        }
        return (char) code;
    }

    /** Reads the value that starts at current: the whole input's value. */
    public Object readFirst(ParseSpec<?> spec) throws ParseException, IOException {
        JsonReaderI<?> reader = spec.reader;
        skipSpaces();
        switch (current) {
            case '{':
                return readObject(reader);
            case '[':
                return readArray(reader);
            default:
                // A top-level scalar ends only at the end of the input, because stopEnd marks no
                // character.
                return readLiteral(stopEnd);
        }
    }

    /**
     * first stays true until a member has been read, and afterComma is true right after a comma.
     * Together they reject a leading comma, two commas in a row, two members with no comma between
     * them, and a comma before the closing brace, unless acceptUselessComma is set. For example,
     * {"a":1,} fails at the brace in strict mode.
     */
    private Object readObject(JsonReaderI<?> reader) throws ParseException, IOException {
        Object object = reader.createObject();
        boolean first = true;
        boolean afterComma = false;
        read();
        while (true) {
            skipSpaces();
            switch (current) {
                case '}':
                    if (afterComma && !acceptUselessComma) {
                        throw new ParseException(pos, ParseException.ERROR_UNEXPECTED_CHAR, current);
                    }
                    read();
                    return reader.convert(object);
                case EOI:
                    // End of input inside an object is reported one position back, at pos - 1.
                    throw new ParseException(pos - 1, ParseException.ERROR_UNEXPECTED_EOF, null);
                case ',':
                    if ((first || afterComma) && !acceptUselessComma) {
                        throw new ParseException(pos, ParseException.ERROR_UNEXPECTED_CHAR, current);
                    }
                    afterComma = true;
                    read();
                    continue;
                default:
                    if (!first && !afterComma) {
                        throw new ParseException(pos, ParseException.ERROR_UNEXPECTED_CHAR, current);
                    }
                    String key;
                    // Both quote characters lead to parseQuotedString; this method does not test
                    // acceptSimpleQuote itself.
                    if (current == '"' || current == '\'') {
                        parseQuotedString();
                        key = token;
                    } else {
                        // An unquoted key is scanned up to ':' before acceptNonQuote is checked,
                        // so the error can carry the key's text.
                        parseValue(stopKey);
                        key = token;
                        if (!acceptNonQuote) {
                            throw new ParseException(pos, ParseException.ERROR_UNEXPECTED_TOKEN, key);
                        }
                    }
                    skipSpaces();
                    if (current != ':') {
                        if (current == EOI) {
                            throw new ParseException(pos - 1, ParseException.ERROR_UNEXPECTED_EOF, null);
                        }
                        throw new ParseException(pos, ParseException.ERROR_UNEXPECTED_CHAR, current);
                    }
                    read();
                    skipSpaces();
                    Object entry;
                    if (current == '{') {
                        // Nested containers get a reader from startObject or startArray for this
                        // key, which lets the spec build a different type for each field. A scalar
                        // member ends at ',', '}' or ']'.
                        entry = readObject(reader.startObject(key));
                    } else if (current == '[') {
                        entry = readArray(reader.startArray(key));
                    } else {
                        entry = readLiteral(stopValue);
                    }
                    // A member is stored only after its whole value has been read. Resetting both
                    // flags then requires a comma before the next key.
                    reader.setValue(object, key, entry);
                    first = false;
                    afterComma = false;
            }
        }
    }

    /**
     * Uses the same first and afterComma rules as readObject, so [1,,2] fails at the second comma
     * unless acceptUselessComma is set. ':' and '}' are rejected at once because no element can
     * start with them.
     */
    private Object readArray(JsonReaderI<?> reader) throws ParseException, IOException {
        Object array = reader.createArray();
        boolean first = true;
        boolean afterComma = false;
        read();
        while (true) {
            skipSpaces();
            switch (current) {
                case ']':
                    if (afterComma && !acceptUselessComma) {
                        throw new ParseException(pos, ParseException.ERROR_UNEXPECTED_CHAR, current);
                    }
                    read();
                    return reader.convert(array);
                case EOI:
                    throw new ParseException(pos - 1, ParseException.ERROR_UNEXPECTED_EOF, null);
                case ',':
                    if ((first || afterComma) && !acceptUselessComma) {
                        throw new ParseException(pos, ParseException.ERROR_UNEXPECTED_CHAR, current);
                    }
                    afterComma = true;
                    read();
                    continue;
                case ':':
                case '}':
                    throw new ParseException(pos, ParseException.ERROR_UNEXPECTED_CHAR, current);
                default:
                    if (!first && !afterComma) {
                        throw new ParseException(pos, ParseException.ERROR_UNEXPECTED_CHAR, current);
                    }
                    Object element;
                    if (current == '{') {
                        // Array elements have no key, so the nested reader is requested with null.
                        element = readObject(reader.startObject(null));
                    } else if (current == '[') {
                        element = readArray(reader.startArray(null));
                    } else {
                        element = readLiteral(stopArray);
                    }
                    reader.addValue(array, element);
                    first = false;
                    afterComma = false;
            }
        }
    }

    /** Reads a string, number, true, false, null (or an unquoted text where allowed). */
    private Object readLiteral(boolean[] stop) throws ParseException, IOException {
        // The first character picks the path. A quote gives a string, and a minus sign or digit
        // goes to parseNumber with the caller's stop set. Structural characters and end of input
        // fail. Anything else is scanned as an unquoted word.
        switch (current) {
            case '"':
            case '\'':
                parseQuotedString();
                return token;
            case '-':
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                return parseNumber(stop);
            case ',':
            case ':':
            case ']':
            case '}':
                throw new ParseException(pos, ParseException.ERROR_UNEXPECTED_CHAR, current);
            case EOI:
                throw new ParseException(pos - 1, ParseException.ERROR_UNEXPECTED_EOF, null);
            default:
                parseValue(stop);
                switch (token) {
                    case "null":
                        return null;
                    case "true":
                        return Boolean.TRUE;
                    case "false":
                        return Boolean.FALSE;
                    // "NaN" becomes Float.NaN only with acceptNaN; otherwise it falls through and
                    // is treated like any other unquoted word.
                    case "NaN":
                        if (acceptNaN) {
                            return Float.NaN;
                        }
                        break;
                    default:
                        break;
                }
                // An unknown word is returned as raw text only with acceptNonQuote: yes fails with
                // ERROR_UNEXPECTED_TOKEN in strict mode but gives the String "yes" when unquoted
                // text is allowed.
                if (!acceptNonQuote) {
                    throw new ParseException(pos, ParseException.ERROR_UNEXPECTED_TOKEN, token);
                }
                return token;
        }
    }

    /** The characters of a string with escapes, collected one at a time. */
    public static final class TokenBuffer {
        /**
         * lastIndex is the index of the last stored character, and -1 when the buffer is empty, so
         * toString copies lastIndex + 1 characters and gives an empty string for an empty buffer.
         */
        public int lastIndex = -1;
        private char[] chars = new char[32];

        public void append(char c) {
            lastIndex++;
            // The array doubles when it is full: the 33rd append grows it from 32 to 64 characters
            // and keeps the 32 already stored.
            if (lastIndex == chars.length) {
                char[] grown = new char[chars.length * 2];
                System.arraycopy(chars, 0, grown, 0, chars.length);
                chars = grown;
            }
            chars[lastIndex] = c;
        }

        @Override
        public String toString() {
            return new String(chars, 0, lastIndex + 1);
        }
    }
}
