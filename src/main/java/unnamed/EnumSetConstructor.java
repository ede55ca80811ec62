/*
 * Creates an empty EnumSet for the stored type, taking the element class from its first type
 * argument; a raw type or a first argument that is not a plain class throws Gson's
 * JsonIOException.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/** Constructs EnumSets via reflection against ParameterizedType */
public class EnumSetConstructor implements ObjectSupplier {
  public final Type type;

  public EnumSetConstructor(ViewContext context, Type type) {
    this.type = type;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Object construct() {
    if (!(type instanceof ParameterizedType)) {
      throw new JsonIOException("Invalid EnumSet type: " + type.toString());
    }
    Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
    // A wildcard or type-variable argument fails here, since EnumSet.noneOf needs a concrete
    // class.
    if (!(elementType instanceof Class)) {
      throw new JsonIOException("Invalid EnumSet type: " + type.toString());
    }
    return EnumSet.noneOf((Class) elementType);
  }
}
