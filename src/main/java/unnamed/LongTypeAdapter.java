/*
 * A Gson adapter for Number. It writes a value as a JSON string through toString, so 42 becomes
 * "42". On reading, it returns null for JSON null and otherwise parses with nextLong, which always
 * yields a Long.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class LongTypeAdapter extends TypeAdapter<Number> {
  @Override public void write(JsonWriter out, Number value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      out.value(value.toString());
    }
  }

  @Override public Number read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    long result = in.nextLong();
    return result;
  }
}
