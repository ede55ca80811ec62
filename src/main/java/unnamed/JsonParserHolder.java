/*
 * Holds a parse mode and creates a JsonStringParser for it on first use, then reuses that single
 * parser for each later parse call.
 */
package unnamed;

import net.minidev.json.parser.ParseException;

public class JsonParserHolder {

    public int mode;
    public JsonStringParser smartParser;

    static {
        System.getProperty("JSON_SMART_SIMPLE");
    }

    public JsonParserHolder(int mode) {
        this.mode = mode;
    }

    public final JsonStringParser getParser(){
        if(smartParser == null)
            smartParser = new JsonStringParser(mode);
        return smartParser;
    }


    /**
     * Malformed input surfaces as json-smart's ParseException from the shared parser.
     */
    public Object parse(String jsonString) throws ParseException {
        return getParser().parse(jsonString);
    }
}
