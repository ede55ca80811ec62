/*
 * Scans JSON tokens for a parser whose subclasses record each token as a character range.
 * parseValue and parseNumber note the start position, advance with the inherited read, readDigits,
 * skipSpaces and skipToStop, and then hand the range to markRange. parseNumber turns the result
 * into an Integer, Long, BigInteger or float, or keeps it as unquoted text. parseQuotedString
 * treats this object as a JsonStringParser and takes the text up to the matching quote straight
 * from its source when it can; otherwise it rebuilds the text in buffer, decoding escapes. Which
 * inputs fail depends on the flags inherited from JsonParserBase.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;

import net.minidev.json.parser.ParseException;

public abstract class BaseJsonParser extends JsonParserBase {
    // position reported when a quoted string is never closed
    public int inputLength;

    /**
     * Receives the start position and the position after the consumed text. parseNumber reads
     * this.token right after each call, so by then the token must hold that range.
     */
    public abstract void markRange(int start, int end);

    public BaseJsonParser(int permissiveMode) {
        super(permissiveMode);
    }

    @Override
    public void parseValue(boolean[] zArr) throws IOException {
        int start = this.pos;
        skipToStop(zArr);
        markRange(start, this.pos);
    }

    @Override
    public Object parseNumber(boolean[] zArr) throws ParseException, IOException {
        int start = this.pos;
        // The first read steps over the leading sign or digit, so a lone '-' is consumed before
        // readDigits runs.
        read();
        readDigits();
        char c2 = current;
        // A '.', 'E' or 'e' right after the integer digits sends the number down the float path;
        // any other character leads to the integer handling below.
        if (c2 == '.' || c2 == 'E' || c2 == 'e') {
            if (current == '.') {
                read();
                readDigits();
            }
            char c3 = current;
            if (c3 == 'E' || c3 == 'e') {
                buffer.append('E');
                read();
                char c4 = current;
                if (c4 == '+' || c4 == '-' || (c4 >= '0' && c4 <= '9')) {
                    buffer.append(current);
                    read();
                    readDigits();
                    skipSpaces();
                    char c5 = current;
                    // After the exponent and any spaces, a character below '~' that is neither a
                    // stop character nor 26 means more text follows, as in 1e5x. The whole run up
                    // to the next stop character then becomes one token.
                    if (c5 >= 0 && c5 < '~' && !zArr[c5] && c5 != 26) {
                        skipToStop(zArr);
                        markRange(start, this.pos);
                        // The run is returned as plain text only when acceptNonQuote is set;
                        // otherwise it fails with error type 1 at the current position.
                        if (this.acceptNonQuote) {
                            return this.token;
                        }
                        throw new ParseException(this.pos, 1, this.token);
                    }
                    markRange(start, this.pos);
                    return extractFloat();
                }
                // An 'E' followed by neither a sign nor a digit, as in 1e}, lands here, and the
                // text is kept as an unquoted token or rejected.
                skipToStop(zArr);
                markRange(start, this.pos);
                if (this.acceptNonQuote) {
                    if (!this.acceptLeadingZero) {
                        checkLeadingZero();
                    }
                    return this.token;
                }
                throw new ParseException(this.pos, 1, this.token);
            }
            skipSpaces();
            char c6 = current;
            // The same trailing-text test applies to a fraction without an exponent, such as 1.5
            // followed by letters.
            if (c6 >= 0 && c6 < '~' && !zArr[c6] && c6 != 26) {
                skipToStop(zArr);
                markRange(start, this.pos);
                if (this.acceptNonQuote) {
                    return this.token;
                }
                throw new ParseException(this.pos, 1, this.token);
            }
            markRange(start, this.pos);
            return extractFloat();
        }
        skipSpaces();
        char c7 = current;
        if (c7 >= 0 && c7 < '~' && !zArr[c7] && c7 != 26) {
            skipToStop(zArr);
            markRange(start, this.pos);
            if (this.acceptNonQuote) {
                return this.token;
            }
            throw new ParseException(this.pos, 1, this.token);
        }
        markRange(start, this.pos);
        String number = this.token;
        int length = number.length();
        int maxLength;
        int digitIndex;
        boolean negative;
        // maxLength is 19, the digit count of Long.MAX_VALUE, and 20 when a leading '-' takes one
        // more character.
        if (number.charAt(0) == '-') {
            maxLength = 20;
            // When leading zeros are refused, 0 and -0 pass but 05 and -05 fail with error type 6;
            // the length checks keep a lone zero from being rejected.
            if (!this.acceptLeadingZero && length >= 3 && number.charAt(1) == '0') {
                throw new ParseException(this.pos, 6, number);
            }
            digitIndex = 1;
            negative = true;
        } else {
            if (!this.acceptLeadingZero && length >= 2 && number.charAt(0) == '0') {
                throw new ParseException(this.pos, 6, number);
            }
            maxLength = 19;
            digitIndex = 0;
            negative = false;
        }
        boolean atMaxLength;
        // Fewer characters than maxLength always fit in a long, and more go straight to
        // BigInteger. At exactly maxLength, shortening length holds back the last digit so it can
        // be checked before the final multiply could overflow.
        if (length < maxLength) {
            atMaxLength = false;
        } else {
            if (length > maxLength) {
                return new BigInteger(number, 10);
            }
            length--;
            atMaxLength = true;
        }
        // digits are accumulated as a negative value so that Long.MIN_VALUE still fits
        long negatedValue = 0;
        for (; digitIndex < length; digitIndex++) {
            // Each step multiplies by ten and subtracts the digit, so '7' contributes -7 and the
            // total stays at or below zero.
            negatedValue = (negatedValue * 10) + ((long) (48 - number.charAt(digitIndex)));
        }
        if (atMaxLength) {
            // The held-back prefix must be above -922337203685477580, or equal to it with a last
            // digit of at most '8' for negatives and '7' for positives. So 9223372036854775807
            // stays a Long, 9223372036854775808 becomes a BigInteger, and -9223372036854775808
            // fits.
            boolean fits = negatedValue > -922337203685477580L
                    || (negatedValue >= -922337203685477580L && (negative ? number.charAt(digitIndex) <= '8' : number.charAt(digitIndex) <= '7'));
            if (!fits) {
                return new BigInteger(number, 10);
            }
            negatedValue = (negatedValue * 10) + ((long) (48 - number.charAt(digitIndex)));
        }
        if (negative) {
            // With useIntegerStorage set, a value that fits an int becomes an Integer; a negative
            // value only needs the lower bound checked, so -5 gives Integer -5 and -3000000000
            // gives a Long.
            return useIntegerStorage && negatedValue >= -2147483648L ? (Object) Integer.valueOf((int) negatedValue) : Long.valueOf(negatedValue);
        }
        // Negating cannot overflow here, because a positive number never goes below
        // -Long.MAX_VALUE.
        long value = -negatedValue;
        return useIntegerStorage && value <= 2147483647L ? (Object) Integer.valueOf((int) value) : Long.valueOf(value);
    }

    @Override
    public void parseQuotedString() throws ParseException, IOException {
        // A single-quoted string, when single quotes are refused, is re-read as an unquoted value
        // if that is allowed; otherwise it fails with error type 0 naming the quote.
        if (!acceptSimpleQuote && this.current == '\'') {
            if (this.acceptNonQuote) {
                parseValue(JsonParserBase.stopChars);
                return;
            }
            throw new ParseException(this.pos, 0, Character.valueOf(this.current));
        }
        // Because of this cast, the method only works when this object is a JsonStringParser,
        // whose source string supplies the fast path.
        JsonStringParser jsonStringParser = (JsonStringParser) this;
        // indexOf finds the first later copy of the opening quote, which may be an escaped one. In
        // that case the substring holds an escape and the slow path re-reads from the opening
        // quote without using end.
        int end = jsonStringParser.source.indexOf(this.current, this.pos + 1);
        if (end == -1) {
            // A string with no closing quote fails with error type 3 at inputLength.
            throw new ParseException(this.inputLength, 3, null);
        }
        jsonStringParser.token = jsonStringParser.source.substring(this.pos + 1, end);
        // When indexOf(92) finds nothing in the substring, the substring becomes the token as is,
        // after an optional scan for control characters.
        if (this.token.indexOf(92) == -1) {
            if (!this.ignoreControlChar) {
                int length = this.token.length();
                for (int i2 = 0; i2 < length; i2++) {
                    char charAt = this.token.charAt(i2);
                    // Characters 0 to 31 are rejected unless ignoreControlChar is set, while 127
                    // is rejected only when reject127 is set.
                    if (charAt >= 0 && (charAt <= 31 || ((charAt == 127 && this.reject127)))) {
                        throw new ParseException(this.pos + i2, 0, Character.valueOf(charAt));
                    }
                }
            }
            // Moving pos to the closing quote and reading once leaves current on the character
            // after the string.
            this.pos = end;
            read();
        } else {
            // Slow path: buffer is emptied and c2 keeps the opening quote, so only the same kind
            // of quote ends the loop, and the other kind is copied as text.
            buffer.lastIndex = -1;
            char c2 = this.current;
            while (true) {
                read();
                char c3 = this.current;
                if (c3 != '\"' && c3 != '\'') {
                    if (c3 != '\\') {
                        // Character 127 is dropped when control characters are ignored, rejected
                        // when reject127 is set, and kept otherwise.
                        if (c3 == 127) {
                            if (this.ignoreControlChar) {
                                continue;
                            } else if (this.reject127) {
                                throw new ParseException(this.pos, 0, Character.valueOf(c3));
                            }
                        } else if (c3 == 26) {
                            // Reaching character 26 reports error type 3, the same type as an
                            // unclosed string, one position back.
                            throw new ParseException(this.pos - 1, 3, null);
                        } else if (c3 <= 31) {
                            // Other control characters fail with error type 0, or are dropped when
                            // control characters are ignored.
                            if (!this.ignoreControlChar) {
                                throw new ParseException(this.pos, 0, Character.valueOf(c3));
                            }
                            continue;
                        }
                        buffer.append(this.current);
                    } else {
                        read();
                        // unknown escape sequences are dropped
                        switch (this.current) {
                            case '\"':
                                buffer.append('\"');
                                break;
                            case '\'':
                                buffer.append('\'');
                                break;
                            case '/':
                                buffer.append('/');
                                break;
                            case '\\':
                                buffer.append('\\');
                                break;
                            case 'b':
                                buffer.append('\b');
                                break;
                            case 'f':
                                buffer.append('\f');
                                break;
                            case 'n':
                                buffer.append('\n');
                                break;
                            case 'r':
                                buffer.append('\r');
                                break;
                            case 't':
                                buffer.append('\t');
                                break;
                            case 'x':
                                // readHexChar is given two hex digits for an x escape and four for
                                // a u escape.
                                buffer.append(readHexChar(2));
                                break;
                            case 'u':
                                buffer.append(readHexChar(4));
                                break;
                            default:
                                break;
                        }
                    }
                } else if (c2 != this.current) {
                    buffer.append(c3);
                } else {
                    // Steps past the closing quote before publishing the rebuilt text, so current
                    // again rests after the string.
                    read();
                    this.token = buffer.toString();
                    return;
                }
            }
        }
    }
}
