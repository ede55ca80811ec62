package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Serves every raw type assignable to f with the single adapter i.
 */
public class ix7 implements TypeAdapterFactory {
    public final Class f;
    public final TypeAdapter i;

    public ix7(Class type, TypeAdapter adapter) {
        f = type;
        i = adapter;
    }

    @Override
    public <T2> TypeAdapter<T2> create(Gson context, TypeToken<T2> token) {
        Class<? super T2> rawType = token.getRawType();
        if (!f.isAssignableFrom(rawType)) {
            // Returns null for types outside f's hierarchy.
            return null;
        }
        return new TypeAdapter() {
            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                ix7.this.i.write(out, value);
            }

            @Override
            public Object read(JsonReader in) throws IOException {
                Object value = ix7.this.i.read(in);
                // The adapter may produce any subtype of f. Values not of the requested raw type
                // are rejected, while null passes through.
                if (value != null && !rawType.isInstance(value)) {
                    throw new JsonSyntaxException(new StringBuilder("Expected a ").append(rawType.getName()).append(" but was ")
                            .append(value.getClass().getName()).toString());
                }
                return value;
            }
        };
    }

    @Override
    public String toString() {
        return new StringBuilder("Factory[typeHierarchy=").append(f.getName()).append(",adapter=").append(i).append("]").toString();
    }
}
