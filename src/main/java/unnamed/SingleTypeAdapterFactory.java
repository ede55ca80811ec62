/*
 * Gson TypeAdapterFactory that returns one fixed adapter when the requested raw type is exactly
 * exactType or exactly superType, and null otherwise so Gson asks its next factory. Subclasses of
 * either type do not match, because the check compares class identity.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class SingleTypeAdapterFactory implements TypeAdapterFactory {

    public final Class exactType;
    public final Class superType;
    public final TypeAdapter adapter;

    public SingleTypeAdapterFactory(Class exactType, Class superType, TypeAdapter adapter)
    {
        this.exactType = exactType;
        this.superType = superType;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> tt)
    {
        Class tc = tt.getRawType();
        TypeAdapter a = null;

        // For example, with exactType Foo and superType Object, a request for Foo or Object gets
        // the adapter, while a subclass of Foo gets null.
        if (tc == exactType || tc == superType) {
            a = this.adapter;
        }

        return a;
    }

    @Override
    public String toString()
    {
        // Produces text such as "Factory[type=Object+Foo,adapter=...]", with the super type first
        // and the exact type second.
        StringBuilder sb = StringUtils2.newBuilder("Factory[type=");
        sb.append(this.superType.getName());
        sb.append("+");
        sb.append(this.exactType.getName());
        sb.append(",adapter=");
        sb.append(this.adapter);
        sb.append("]");

        return sb.toString();
    }
}
