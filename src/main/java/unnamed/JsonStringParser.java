package unnamed;

import java.io.IOException;

import net.minidev.json.parser.ParseException;
import net.minidev.json.writer.JsonReader;

public class JsonStringParser extends BaseJsonParser {
    public String source;

    public JsonStringParser(int permissiveMode) {
        super(permissiveMode);
    }

    public Object parse(String in) throws ParseException {
        return parseWith(in, JsonConfig.Mode.DEFAULT);
    }

    // '\u001a' marks the end of the input
    @Override
    public void read() {
        pos++;
        if (pos >= len)
            current = '\u001a';
        else
            current = source.charAt(pos);
    }

    @Override
    public void readNext() {
        pos++;
        if (pos >= len)
            current = '\u001a';
        else
            current = source.charAt(pos);
    }

    @Override
    public void markRange(int start_offset, int end_offset) {
        // Trims whitespace from both ends of [start, end) but keeps at least one character. For
        // example, source "  12 " with offsets 0 and 5 gives start 2, end 4 and token "12".
        while ((start_offset < end_offset - 1) && Character.isWhitespace(source.charAt(start_offset)))
            start_offset++;
        while ((start_offset < end_offset - 1) && Character.isWhitespace(source.charAt(end_offset - 1)))
            end_offset--;
        token = source.substring(start_offset, end_offset);
    }

    public <T> T parseWith(String in, ParseSpec<T> spec) throws ParseException {

        JsonReader reg = spec.registry;

        this.source = in;
        this.len = source.length();
        // pos starts at -1 so the first read() lands on index 0. An empty string makes current the
        // end marker straight away.
        this.pos = -1;
        Object obj;
        try {
            read();
            obj = readFirst(spec);
            // With trailing checks on, anything other than whitespace after the first value fails.
            // That whitespace is skipped here unless checkTrailingSpace is set.
            if (checkTrailingData) {
                if (!checkTrailingSpace)
                    skipSpace();
                if (current != '\u001a')
                    throw new ParseException(pos - 1, 1, current);
            }
        } catch (IOException e) {
            throw new ParseException(pos, e);
        }
        // Clears the per-parse state so the instance does not hold the last token or value after
        // returning.
        this.token = null;
        value = null;
        return (T) obj;
    }
}
