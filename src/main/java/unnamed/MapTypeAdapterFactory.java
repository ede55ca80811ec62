/*
 * Gson factory that reads and writes Map types. create works out the key and value types (String
 * for Properties, Object for a raw map), gets an adapter for each and a constructor from
 * InstanceCreatorRegistry, and combines them into a MapTypeAdapter. Reading accepts either a JSON
 * object or an array of [key, value] pairs. Writing produces an object, unless complex key
 * serialization is on and some key serializes to an array or object, in which case it writes the
 * array form.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.bind.TypeAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonToken;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public final class MapTypeAdapterFactory implements TypeAdapterFactory {
   /**
    * When false, write turns each key into a name with String.valueOf and never calls the key
    * adapter; when true, every key goes through the key adapter first.
    */
   public final boolean complexMapKeySerialization;
   public final InstanceCreatorRegistry instanceCreatorRegistry;

   public MapTypeAdapterFactory(InstanceCreatorRegistry instanceCreatorRegistry, boolean complexMapKeySerialization) {
      this.instanceCreatorRegistry = instanceCreatorRegistry;
      this.complexMapKeySerialization = complexMapKeySerialization;
   }

   @Override
   public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      Type type = typeToken.getType();
      if (!Map.class.isAssignableFrom(typeToken.getRawType())) {
         // Returning null tells Gson that this factory does not handle the type, so Gson tries the
         // next factory.
         return null;
      } else {
         Class rawType = GenericTypes.getRawType(type);
         Type[] keyAndValueTypes;
         if (type == Properties.class) {
            // Properties is declared with Object keys and values, but its entries are read and
            // written as strings.
            keyAndValueTypes = new Type[]{String.class, String.class};
         } else {
            // Resolves the Map view of the type, so a class extending HashMap<String, Integer>
            // yields String keys and Integer values.
            Type mapType = GenericTypes.getSupertype(type, rawType, Map.class);
            if (mapType instanceof ParameterizedType) {
               ParameterizedType parameterizedType = (ParameterizedType)mapType;
               keyAndValueTypes = parameterizedType.getActualTypeArguments();
            } else {
               // A raw map gives no type arguments, so keys and values fall back to Object.
               keyAndValueTypes = new Type[]{Object.class, Object.class};
            }
         }

         Type keyType = keyAndValueTypes[0];
         TypeAdapter keyAdapter;
         if (keyType != Boolean.TYPE && keyType != Boolean.class) {
            keyAdapter = gson.getAdapter(TypeToken.get(keyType));
         } else {
            // Boolean keys use the built-in boolean adapter directly; it also accepts string
            // tokens, so a key written as the name "true" reads back as true.
            keyAdapter = TypeAdapters.BOOLEAN;
         }

         Type valueType = keyAndValueTypes[1];
         TypeAdapter valueAdapter = gson.getAdapter(TypeToken.get(valueType));
         // The constructor is chosen once per map type and reused for every map this adapter
         // reads.
         ObjectSupplier constructor = this.instanceCreatorRegistry.get(typeToken);
         return (TypeAdapter)(new MapTypeAdapterFactory.MapTypeAdapter(gson, keyAndValueTypes[0], keyAdapter, keyAndValueTypes[1], valueAdapter, constructor));
      }
   }

   public final class MapTypeAdapter<K, V> extends TypeAdapter {
      public final TypeAdapter<K> keyTypeAdapter;
      public final ObjectSupplier<? extends Map<K, V>> constructor;
      public final TypeAdapter<V> valueTypeAdapter;

      public MapTypeAdapter(Gson gson, Type keyType, TypeAdapter<K> keyAdapter, Type valueType, TypeAdapter<V> valueAdapter, ObjectSupplier<? extends Map<K, V>> constructor) {
         this.keyTypeAdapter = new TypeAdapterRuntimeTypeWrapper<>(gson, keyAdapter, keyType);
         this.valueTypeAdapter = new TypeAdapterRuntimeTypeWrapper<>(gson, valueAdapter, valueType);
         this.constructor = constructor;
      }

      @Override
      public Object read(JsonReader in) throws IOException {
         JsonToken token = in.peek();
         Object result;
         // A JSON null yields a null map rather than an empty one.
         if (token == JsonToken.NULL) {
            in.nextNull();
            result = null;
         } else {
            Map map = (Map)this.constructor.construct();
            // Array form: each entry is itself a two-element array holding the key and then the
            // value, for example [[{"x":1},"a"]].
            if (token == JsonToken.BEGIN_ARRAY) {
               in.beginArray();

               while(in.hasNext()) {
                  in.beginArray();
                  Object key = this.keyTypeAdapter.read(in);
                  // Duplicates are detected through put's return value, so a repeated key throws
                  // when its earlier value was non-null.
                  if (map.put(key, this.valueTypeAdapter.read(in)) != null) {
                     throw new JsonSyntaxException("duplicate key: " + key);
                  }

                  in.endArray();
               }

               in.endArray();
            } else {
               in.beginObject();

               while(in.hasNext()) {
                  // Applied to the reader before every key inside the object; the key adapter then
                  // reads the key from the member-name position, and the value adapter reads the
                  // member's value.
                  TypeWriter.defaultInstance.write(in);
                  Object key = this.keyTypeAdapter.read(in);
                  if (map.put(key, this.valueTypeAdapter.read(in)) != null) {
                     throw new JsonSyntaxException("duplicate key: " + key);
                  }
               }

               in.endObject();
            }

            result = map;
         }

         return result;
      }

      @Override
      public void write(JsonWriter out, Object value) throws IOException {
         Map map = (Map)value;
         // A null map is written as JSON null, which read turns back into null.
         if (map == null) {
            out.nullValue();
         } else if (!MapTypeAdapterFactory.this.complexMapKeySerialization) {
            out.beginObject();

            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
               // String.valueOf turns a null key into the name null, and distinct keys with equal
               // strings, such as Integer 1 and "1", produce the same name twice.
               out.name(String.valueOf(entry.getKey()));
               this.valueTypeAdapter.write(out, (V) entry.getValue());
            }

            out.endObject();
         } else {
            // Every key is converted to a JSON tree first, so the output form can be chosen after
            // all keys have been seen; the two lists stay aligned by index.
            List keys = new ArrayList(map.size());
            List values = new ArrayList(map.size());
            boolean hasComplexKeys = false;

            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
               JsonElement keyElement = this.keyTypeAdapter.toJsonTree((K) entry.getKey());
               keys.add(keyElement);
               values.add(entry.getValue());
               // A single key that serializes to an array or object switches the whole map to the
               // array form.
               hasComplexKeys |= keyElement.isJsonArray() || keyElement instanceof JsonObject;
            }

            if (hasComplexKeys) {
               out.beginArray();
               int size = keys.size();

               for(int i = 0; i < size; ++i) {
                  out.beginArray();
                  JsonElement keyElement = (JsonElement)keys.get(i);
                  TypeAdapters.JSON_ELEMENT.write(out, keyElement);
                  this.valueTypeAdapter.write(out, (V) values.get(i));
                  out.endArray();
               }

               out.endArray();
            } else {
               out.beginObject();
               int size = keys.size();

               for(int i = 0; i < size; ++i) {
                  JsonElement keyElement = (JsonElement)keys.get(i);
                  String name;
                  // Primitive keys become names: the number 2 gives 2, 2.5 gives 2.5, true gives
                  // true, and a string stays unchanged.
                  if (keyElement.isJsonPrimitive()) {
                     JsonPrimitive primitive = keyElement.getAsJsonPrimitive();
                     if (primitive.isNumber()) {
                        name = String.valueOf(primitive.getAsNumber());
                     } else if (primitive.isBoolean()) {
                        name = Boolean.toString(primitive.getAsBoolean());
                     } else {
                        if (!primitive.isString()) {
                           // A JSON primitive is a number, boolean or string, so this check cannot
                           // fail.
                           throw new AssertionError();
                        }

                        name = primitive.getAsString();
                     }
                  } else {
                     // Array and object keys were already routed to the array form, so only JSON
                     // null can reach this point; it becomes the name null.
                     if (!(keyElement instanceof JsonNull)) {
                        throw new AssertionError();
                     }

                     name = "null";
                  }

                  out.name(name);
                  this.valueTypeAdapter.write(out, (V) values.get(i));
               }

               out.endObject();
            }
         }

      }
   }
}
