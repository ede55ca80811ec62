/*
 * Turns the class named by a JsonAdapter annotation into a Gson type adapter for the annotated
 * type. The class is instantiated through the given registry. The instance's kind then decides how
 * the adapter is built: it is used directly, asked to create one, or wrapped together with its
 * serializer and deserializer in a tree adapter. When the annotation asks for null safety, the
 * result is wrapped so that nulls are handled before they reach the adapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Makes the adapter that a field's {@link JsonAdapter} annotation names.
 */
public final class JsonAdapterAnnotationTypeAdapterFactory {

    /**
     * The annotation's class is made through the registry; it may be a TypeAdapter, a
     * TypeAdapterFactory, or a JsonSerializer and/or JsonDeserializer.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public TypeAdapter<?> getTypeAdapter(InstanceCreatorRegistry registry, Gson gson, TypeToken<?> type, JsonAdapter annotation) {
        // The instance comes from the registry's creator for the annotation's class, not from a
        // direct constructor call.
        Object instance = registry.get(TypeToken.get(annotation.value())).construct();
        TypeAdapter<?> typeAdapter;
        if (instance instanceof TypeAdapter) {
            typeAdapter = (TypeAdapter<?>) instance;
        } else if (instance instanceof TypeAdapterFactory) {
            // A factory may return null for a type it does not handle; the null check below then
            // leaves that null for the caller.
            typeAdapter = ((TypeAdapterFactory) instance).create(gson, type);
        } else if (instance instanceof JsonSerializer || instance instanceof JsonDeserializer) {
            // An object that implements both interfaces fills both slots, while one that
            // implements only one of them leaves the other slot null.
            JsonSerializer<?> serializer = instance instanceof JsonSerializer ? (JsonSerializer<?>) instance : null;
            JsonDeserializer<?> deserializer = instance instanceof JsonDeserializer ? (JsonDeserializer<?>) instance : null;
            typeAdapter = new TreeTypeAdapter(serializer, deserializer, gson, type, null);
        } else {
            // Any other class fails at once, and the message names both the class and the target
            // type.
            throw new IllegalArgumentException("Invalid attempt to bind an instance of " + instance.getClass().getName()
                    + " as a @JsonAdapter for " + type + ". @JsonAdapter value must be a TypeAdapter,"
                    + " TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
        }
        // With nullSafe, a JSON null reads as null and a null value writes as null without calling
        // the inner adapter.
        if (typeAdapter != null && annotation.nullSafe()) {
            typeAdapter = typeAdapter.nullSafe();
        }
        return typeAdapter;
    }
}
