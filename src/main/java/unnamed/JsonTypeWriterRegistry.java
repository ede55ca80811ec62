package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The registry of JSON writers by value type that a writer such as {@link ShortArrayJsonWriter}
 * belongs to.
 */
public class JsonTypeWriterRegistry {
    /** Writes any array, element by element, each element through ValueSerializer.writeValue. */
    public static final JsonTypeWriter<Object> arrayWriter = new JsonTypeWriter<Object>() {
        @Override
        public void write(Object value, Appendable out, ArrayWriteContext context) throws IOException {
            context.arrayStart(out);
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                if (i > 0) {
                    out.append(',');
                }
                ValueSerializer.writeValue(Array.get(value, i), out, context);
            }
            out.append(']');
        }
    };

    /** Writes a value of a type no writer is registered for as the JSON string of its text. */
    public static final JsonTypeWriter<Object> defaultWriter = new JsonTypeWriter<Object>() {
        @Override
        public void write(Object value, Appendable out, ArrayWriteContext context) throws IOException {
            context.stringWriter.write(value.toString(), out);
        }
    };

    /** Writers by exact value class. */
    public final Map<Class<?>, JsonTypeWriter> writers = new HashMap<>();

    /** Writers for a type and its subtypes, tried in order. */
    public final LinkedList<WriterEntry> hierarchyWriters = new LinkedList<>();

    /** Registers writer for each of the given exact classes. */
    public void register(JsonTypeWriter writer, Class<?>... types) {
        for (Class<?> type : types) {
            writers.put(type, writer);
        }
    }

    /** A writer for values of type or of any of its subtypes. */
    public static class WriterEntry {
        public final Class<?> type;
        public final JsonTypeWriter writer;

        public WriterEntry(Class<?> type, JsonTypeWriter writer) {
            this.type = type;
            this.writer = writer;
        }
    }
}
