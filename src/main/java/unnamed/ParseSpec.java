package unnamed;

import net.minidev.json.writer.JsonReader;
import net.minidev.json.writer.JsonReaderI;

/**
 * What a parse builds: the json-smart reader that creates the objects and arrays and converts
 * them to T, and the registry of readers it belongs to.
 */
public class ParseSpec<T> {
    public final JsonReaderI<T> reader;
    public final JsonReader registry;

    public ParseSpec(JsonReaderI<T> reader) {
        this.reader = reader;
        this.registry = reader.base;
    }
}
