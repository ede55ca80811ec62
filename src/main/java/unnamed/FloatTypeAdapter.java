/*
 * Gson adapter that writes numbers as JSON numbers and reads them back as Float, mapping JSON null
 * both ways.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class FloatTypeAdapter extends TypeAdapter {
    public FloatTypeAdapter(Gson gson) {}

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
      Number number = (Number) value;
      if (number == null) {
        out.nullValue();
        return;
      }
      float floatValue = number.floatValue();
      // The check uses the float value, so a finite Double such as 1e39, which overflows to
      // infinity as a float, is rejected. Accepted numbers are written unchanged.
      if (Float.isNaN(floatValue) || Float.isInfinite(floatValue)) {
        throw new IllegalArgumentException(floatValue + " is not a valid double value as per JSON specification.");
      }
      out.value(number);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      // Read as a double and then narrowed, so 0.1 comes back as the nearest float.
      return (float) in.nextDouble();
    }
}
