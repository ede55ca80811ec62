/*
 * Gson factory that serves one adapter for a pair of classes, such as a primitive and its boxed
 * class, and declines every other type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class DualTypeAdapterFactory implements TypeAdapterFactory {
  public final Class boxedType;
  public final Class rawType;
  public final TypeAdapter adapter;

  public DualTypeAdapterFactory(Class type, Class boxedType, TypeAdapter adapter) {
    this.rawType = type;
    this.boxedType = boxedType;
    this.adapter = adapter;
  }

  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Class<? super T> rawType = typeToken.getRawType();
    // Classes are compared by identity: built with int.class and Integer.class, a request for
    // either gets adapter, while String gets null, which tells Gson to try its next factory.
    return (rawType == this.rawType || rawType == boxedType) ? adapter : null;
  }

  @Override public String toString() {
    return StringUtils2.startBuilder("Factory[type=")
      .append(rawType.getName())
      .append("+")
      .append(boxedType.getName())
      .append(",adapter=")
      .append(adapter)
      .append("]")
      .toString();
  }
}
