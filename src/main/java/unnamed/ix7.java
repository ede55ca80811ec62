package unnamed;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

/**
 * Serves every raw type assignable to f with the single adapter i.
 */
public class ix7 implements lv7 {
    public final Class f;
    public final kv7 i;

    public ix7(Class type, kv7 adapter) {
        f = type;
        i = adapter;
    }

    @Override
    public <T2> kv7<T2> a(vu7 context, nx7<T2> token) {
        Class<? super T2> rawType = token.a;
        if (!f.isAssignableFrom(rawType)) {
            // Returns null for types outside f's hierarchy.
            return null;
        }
        return new kv7() {
            @Override
            public void a(qx7 out, Object value) throws IOException {
                ix7.this.i.a(out, value);
            }

            @Override
            public Object a(ox7 in) throws IOException {
                Object value = ix7.this.i.a(in);
                // The adapter may produce any subtype of f. Values not of the requested raw type
                // are rejected, while null passes through.
                if (value != null && !rawType.isInstance(value)) {
                    throw new JsonSyntaxException(StringUtil.newBuilder("Expected a ").append(rawType.getName()).append(" but was ")
                            .append(value.getClass().getName()).toString());
                }
                return value;
            }
        };
    }

    @Override
    public String toString() {
        return StringUtil.newBuilder("Factory[typeHierarchy=").append(f.getName()).append(",adapter=").append(i).append("]").toString();
    }
}
