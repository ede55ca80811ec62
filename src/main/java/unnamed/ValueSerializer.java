/*
 * Writes Java values as JSON text by picking a JsonTypeWriter for each runtime class. writeValue
 * looks up the exact class first, then the first hierarchy entry whose type is a supertype, then
 * the default writer; arrays go to the array writer instead. Whichever writer is chosen is
 * registered for that exact class, so later values of the same class skip the search. A null value
 * becomes the literal null.
 */
package unnamed;

import java.io.IOException;

import net.minidev.json.writer.JsonReader;

public class ValueSerializer {
    public static final JsonTypeWriterRegistry registry = new JsonTypeWriterRegistry();
    public static final JsonReader fallbackRegistry = new JsonReader();
    public static ArrayWriteContext defaultConfig = ArrayWriteContext.DEFAULT;

    public static void writeString(String value, Appendable writer, ArrayWriteContext context) {
        // A null string writes nothing at all, unlike writeValue, which emits null.
        if (value == null) {
            return;
        }

        context.stringWriter.write(value, writer);
    }

    public static void writeValue(Object object, Appendable writer, ArrayWriteContext context) throws IOException {
        // Check
        if (object == null) {
            writer.append("null");
            return;
        }

        // Try the exact type first
        Class<?> type = object.getClass();
        JsonTypeWriter serializer = registry.writers.get(type);
        if (serializer == null) {
            if (!type.isArray()) {
                // Look for a writer registered for a supertype
                Class<?> objectType = object.getClass();
                // The list is scanned in order, so when several supertypes match, the first entry
                // wins.
                for (JsonTypeWriterRegistry.WriterEntry entry : registry.hierarchyWriters) {
                    if (entry.type.isAssignableFrom(objectType)) {
                        serializer = entry.writer;
                        break;
                    }
                }
                if (serializer == null) {
                    serializer = JsonTypeWriterRegistry.defaultWriter;
                }
            } else {
                serializer = JsonTypeWriterRegistry.arrayWriter;
            }
            registry.register(serializer, type);
        }

        serializer.write(object, writer, context);
    }
}
