package unnamed;

import java.io.IOException;
import java.io.Writer;

public class UnicodeUnescaper extends CharSequenceTranslator {

    public UnicodeUnescaper() {}

    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        if(input.charAt(index) == '\\' && index + 1 < input.length() && input.charAt(index + 1) == 'u') {
            int i = 2;
            while(index + i < input.length() && input.charAt(index + i) == 'u') {
                i++;
            }

            if(index + i < input.length() && input.charAt(index + i) == '+') {
                i++;
            }

            if(index + i + 4 <= input.length()) {
                CharSequence unicode = input.subSequence(index + i, index + i + 4);

                try {
                    int value = Integer.parseInt(unicode.toString(), 16);
                    out.write((char)value);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Unable to parse unicode value: " + unicode, e);
                }

                return i + 4;
            } else {
                // Fewer than four chars left after the prefix also throws, quoting the rest of the
                // input.
                throw new IllegalArgumentException("Less than 4 hex digits in unicode value: \'" + input.subSequence(index, input.length()) + "\' due to end of CharSequence");
            }
        } else {
            return 0;
        }
    }
}
