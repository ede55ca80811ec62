package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {
    /**
     * Provides a check for verifying if this element represents a {@code JsonArray} or not.
     *
     * @return true if it is a {@link JsonArray}, false otherwise.
     */
    public boolean isJsonArray() {
        return this instanceof JsonArray;
    }

    /**
     * @return get this element as a {@link JsonObject}. If the element is not an object, an
     *     {@link IllegalStateException} is thrown.
     * @throws IllegalStateException if this element is of another type.
     */
    public JsonObject getAsJsonObject() {
        if (this instanceof JsonObject) {
            return (JsonObject) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    /**
     * Provides a check for verifying if this element represents a JSON primitive or not.
     *
     * @return true if it is a {@link JsonPrimitive}, false otherwise.
     */
    public boolean isJsonPrimitive() {
        return this instanceof JsonPrimitive;
    }

    /**
     * Provides a check for verifying if this element represents a {@link JsonNull element} or not.
     *
     * @return true if this element is of type {@link JsonNull}, false otherwise.
     */
    public boolean isJsonNull() {
        return this instanceof JsonNull;
    }

    /**
     * convenience method to get this element as a {@link JsonPrimitive}.
     *
     * @return get this element as a {@link JsonPrimitive}.
     * @throws IllegalStateException if this element is of another type.
     */
    public JsonPrimitive getAsJsonPrimitive() {
        if (this instanceof JsonPrimitive) {
            return (JsonPrimitive) this;
        }
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }

    /**
     * Returns a JSON representation of this element.
     */
    @Override
    public String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.setLenient(true);
            TypeAdapters.X.write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
