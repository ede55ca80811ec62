/*
 * Holds one Gson TypeAdapter, X, that converts between this package's JsonElement tree and a JSON
 * stream in both directions. Both methods recurse: write walks arrays and object members, and read
 * builds nested arrays and objects from the reader's next tokens.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * Adapters for the JSON tree types of this package.
 */
public final class TypeAdapters {
    private TypeAdapters() {
    }

    /** Writes a {@link JsonElement} tree as JSON text, and reads one back. */
    public static final TypeAdapter<JsonElement> X = new TypeAdapter<JsonElement>() {
        @Override
        public void write(JsonWriter out, JsonElement value) throws IOException {
            // A Java null and JsonNull both write as JSON null.
            if (value == null || value instanceof JsonNull) {
                out.nullValue();
            } else if (value instanceof JsonPrimitive) {
                Object primitive = ((JsonPrimitive) value).value;
                if (primitive instanceof Number) {
                    out.value((Number) primitive);
                } else if (primitive instanceof Boolean) {
                    out.value((Boolean) primitive);
                } else {
                    // Any value that is neither Number nor Boolean is written as its string form.
                    out.value(String.valueOf(primitive));
                }
            } else if (value instanceof JsonArray) {
                out.beginArray();
                for (JsonElement element : (JsonArray) value) {
                    write(out, element);
                }
                out.endArray();
            } else {
                // Any element that is not null, a primitive or an array is cast to JsonObject;
                // members are written in the map's iteration order.
                out.beginObject();
                for (Map.Entry<String, JsonElement> member : ((JsonObject) value).members.entrySet()) {
                    out.name(member.getKey());
                    write(out, member.getValue());
                }
                out.endObject();
            }
        }

        @Override
        public JsonElement read(JsonReader in) throws IOException {
            switch (in.peek()) {
                case STRING:
                    return new JsonPrimitive(in.nextString());
                case NUMBER:
                    // The number is kept as its text in a LazilyParsedNumber, so "1.50" or a long
                    // with many digits keeps its exact digits until it is used as a number.
                    return new JsonPrimitive(new LazilyParsedNumber(in.nextString()));
                case BOOLEAN:
                    return new JsonPrimitive(in.nextBoolean());
                case NULL:
                    in.nextNull();
                    return JsonNull.INSTANCE;
                case BEGIN_ARRAY:
                    JsonArray array = new JsonArray();
                    in.beginArray();
                    while (in.hasNext()) {
                        array.add(read(in));
                    }
                    in.endArray();
                    return array;
                case BEGIN_OBJECT:
                    JsonObject object = new JsonObject();
                    in.beginObject();
                    while (in.hasNext()) {
                        // Since members is a map, a repeated name keeps only its last value.
                        object.members.put(in.nextName(), read(in));
                    }
                    in.endObject();
                    return object;
                default:
                    // Reached on a token that cannot start a value, such as END_ARRAY, END_OBJECT
                    // or END_DOCUMENT.
                    throw new IllegalArgumentException("Unexpected token " + in.peek());
            }
        }
    };
}
