/*
 * Adds null handling around another Gson adapter, so the delegate is never given a null value and
 * never sees a JSON null token.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Wraps a type adapter so that null values are written and read as JSON null.
 */

public class NullSafeAdapter extends TypeAdapter {

    public final TypeAdapter delegate;

    public NullSafeAdapter(TypeAdapter typeAdapter) {
        delegate = typeAdapter;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            delegate.write(out, value);
        }
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // The null token is consumed before returning so the reader moves past it. Without
            // this, the next read would hit the same token.
            in.nextNull();
            return null;
        }
        return delegate.read(in);
    }
}
