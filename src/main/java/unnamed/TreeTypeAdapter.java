/*
 * Gson type adapter that turns values into JSON trees and back when tree-based handlers are given.
 * For each direction that lacks one, it falls back to the next matching adapter after skipPast,
 * fetched once and shared between reading and writing. A nested context routes calls made inside
 * the handlers back into the full Gson instance.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.Streams;
import com.google.gson.internal.bind.TypeAdapters;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Uses the tree serializer and deserializer when present and otherwise the next
 * matching delegate adapter.
 */
public final class TreeTypeAdapter<T> extends TypeAdapter<T> {

  /**
   * Passed to the tree handlers, so nested values they serialize or deserialize go through all
   * registered adapters.
   */
  public final  class TreeContext implements JsonSerializationContext, JsonDeserializationContext {
    public TreeContext (){}

    @Override
    public JsonElement serialize(Object src) {
      return gson.toJsonTree(src);
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc) {
      return gson.toJsonTree(src, typeOfSrc);
    }

    @Override
    public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
      return gson.fromJson(json, typeOfT);
    }
  }

  public final JsonSerializer<T> treeSerializer;
  public final JsonDeserializer<T> treeDeserializer;

  public final Gson gson;
  public final TypeToken<T> typeToken;

  /**
   * Factory skipped when looking up the delegate, so Gson does not return this adapter again.
   */
  public final TypeAdapterFactory skipPast;

  public final TreeTypeAdapter<T>.TreeContext context = new TreeContext();

  /**
   * Fetched lazily on first use by either read or write.
   */
  public TypeAdapter<T> delegate;

  public TreeTypeAdapter(
      JsonSerializer<T> treeSerializer, 
      JsonDeserializer<T> treeDeserializer, 
      Gson gson,
      TypeToken<T> typeToken, 
      TypeAdapterFactory skipPast) {
        this.treeSerializer = treeSerializer;
        this.treeDeserializer = treeDeserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPast = skipPast;
  }

  @Override 
  public T read(JsonReader in) throws IOException {
      if (treeDeserializer == null) {
          TypeAdapter<T> d = delegate;
          if (d == null) {
              d = gson.getDelegateAdapter(skipPast, typeToken);
              delegate = d;
          }
          return d.read(in);
      }
      // Parses the whole value as a tree first; JSON null gives null without calling the
      // deserializer.
      JsonElement value = Streams.parse(in);
      if (value.isJsonNull()) {
          return null;
      }
      return treeDeserializer.deserialize(value, typeToken.getType(), context);
  }

  @Override 
  public void write(JsonWriter out, T value) throws IOException {
      JsonSerializer<T> serializer = treeSerializer;
      if (serializer == null) {
          TypeAdapter<T> d = delegate;
          if (d == null) {
              d = gson.getDelegateAdapter(skipPast, typeToken);
              delegate = d;
          }
          d.write(out, value);
        }else {
            // A null value is written as JSON null without calling the serializer.
            if (value == null) {
            out.nullValue();
            }else {
                JsonElement tree = serializer.serialize(value, typeToken.getType(), context);
                // Writes the tree produced by the serializer with Gson's built-in JSON element
                // adapter.
                TypeAdapters.JSON_ELEMENT.write(out, tree);
            }
        }
  }
}
