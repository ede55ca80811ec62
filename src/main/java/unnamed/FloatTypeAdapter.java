package unnamed;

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
      Gson.checkValidFloat(floatValue);
      out.value(number);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      return (float) in.nextDouble();
    }
}
