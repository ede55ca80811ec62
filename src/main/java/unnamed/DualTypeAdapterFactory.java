package unnamed;

public class DualTypeAdapterFactory implements ValueAdapterFactory {
  public final Class boxedType;
  public final Class rawType;
  public final ValueAdapter adapter;

  public DualTypeAdapterFactory(Class type, Class boxedType, ValueAdapter adapter) {
    this.rawType = type;
    this.boxedType = boxedType;
    this.adapter = adapter;
  }

  @SuppressWarnings("unchecked")
  @Override public <T> ValueAdapter<T> create(JsonMapper gson, TypeKey<T> typeToken) {
    Class<? super T> rawType = typeToken.rawType;
    // Matches by identity against either the primitive or the boxed class. Returns null for any
    // other type, so this factory declines it.
    return (rawType == this.rawType || rawType == boxedType) ? adapter : null;
  }

  @Override public String toString() {
    // Output looks like "Factory[type=int+java.lang.Integer,adapter=...]" for an int and Integer
    // pair.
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
