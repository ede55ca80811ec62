/*
 * Gson adapter that reads JSON of unknown shape into plain Java values. It writes Object-typed
 * values with the adapter for their runtime class. Arrays become ArrayList and objects
 * LinkedTreeMap, both filled by recursive read calls, so nesting depth is bounded by the call
 * stack.
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeAdapter<Object> {
    /**
     * Claims only the exact type Object. Returning null lets Gson try its other factories for
     * every other type.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (typeToken.getRawType() == Object.class) {
                return (TypeAdapter<T>) new ObjectTypeAdapter(gson);
            }
            return null;
        }
    };
    public final Gson gson;

    public ObjectTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        // token ordinals: 0 begin array, 2 begin object, 5 string, 6 number, 7 boolean, 8 null
        switch (in.peek().ordinal()) {
            case 0:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case 2:
                Map<String, Object> map = new LinkedTreeMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case 5:
                return in.nextString();
            case 6:
                // Every number comes back as a Double, so 3 reads as 3.0, and values beyond double
                // precision are rounded.
                return in.nextDouble();
            case 7:
                return in.nextBoolean();
            case 8:
                in.nextNull();
                return null;
            // Reached for end-of-array, end-of-object, name and end-of-document tokens, none of
            // which can stand where a value is expected.
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        TypeAdapter typeAdapter = this.gson.getAdapter(value.getClass());
        // A bare Object, or any class whose adapter resolves back to this one, is written as {}
        // instead of recursing into this method without end.
        if (typeAdapter instanceof ObjectTypeAdapter) {
            out.beginObject();
            out.endObject();
            return;
        }
        typeAdapter.write(out, value);
    }
}
