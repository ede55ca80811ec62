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
 * Serves every raw type assignable to clazz with the single adapter typeAdapter.
 */
public class TypeHierarchyFactory implements TypeAdapterFactory {
    public final Class clazz;
    public final TypeAdapter typeAdapter;

    public TypeHierarchyFactory(Class type, TypeAdapter adapter) {
        clazz = type;
        typeAdapter = adapter;
    }

    @Override
    public <T2> TypeAdapter<T2> create(Gson context, TypeToken<T2> token) {
        Class<? super T2> rawType = token.getRawType();
        if (!clazz.isAssignableFrom(rawType)) {
            // Returns null for types outside clazz's hierarchy.
            return null;
        }
        return new TypeAdapter() {
            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                TypeHierarchyFactory.this.typeAdapter.write(out, value);
            }

            @Override
            public Object read(JsonReader in) throws IOException {
                Object value = TypeHierarchyFactory.this.typeAdapter.read(in);
                // The adapter may produce any subtype of clazz. Values not of the requested raw type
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
        return new StringBuilder("Factory[typeHierarchy=").append(clazz.getName()).append(",adapter=").append(typeAdapter).append("]").toString();
    }
}
