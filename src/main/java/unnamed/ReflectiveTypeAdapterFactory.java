/*
 * Turns an arbitrary class into a Gson adapter by reflecting over its declared fields. create
 * walks from the requested type up through its superclasses to Object. It filters each field with
 * includeField, once per direction, then resolves the field's generic type against the subtype and
 * records one ReflectedFieldBinding per JSON name in insertion order. The returned Adapter reads a
 * JSON object into an instance from the ObjectSupplier, setting the fields it knows. It writes the
 * serialized bindings back out in that same order. The InstanceCreatorRegistry also feeds
 * @JsonAdapter lookups.
 */
package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;
import com.google.gson.internal.$Gson$Types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonToken;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    public final InstanceCreatorRegistry instanceCreators;
    public final FieldNamingStrategy fieldNamingPolicy;
    public final ReflectionAccessor accessor = ReflectionAccessor.INSTANCE;
    public final Excluder excluder;
    public final JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory;

    public ReflectiveTypeAdapterFactory(InstanceCreatorRegistry constructors, FieldNamingStrategy fieldNamer,
                                        Excluder excluder, JsonAdapterAnnotationTypeAdapterFactory annotationResolver) {
        this.instanceCreators = constructors;
        this.fieldNamingPolicy = fieldNamer;
        this.excluder = excluder;
        this.jsonAdapterFactory = annotationResolver;
    }

    /**
     * Returns true only when every check below passes. create calls it once for writing and once
     * for reading, so a field can end up read-only or write-only in JSON.
     */
    public boolean includeField(Field f, boolean serialize) {
        Excluder excluder = this.excluder;
        Class<?> fieldType = f.getType();

        // Check type
        if (excluder.excludeClassChecks(fieldType) || excluder.excludeClassInStrategy(fieldType, serialize)) {
            return false;
        }

        // Check modifiers
        if ((excluder.modifiers & f.getModifiers()) != 0) {
            return false;
        }

        // Check version (-1.0 means versions are ignored)
        if (excluder.version != -1.0
                && !excluder.isValidVersion(f.getAnnotation(Since.class), f.getAnnotation(Until.class))) {
            return false;
        }
        if (f.isSynthetic()) {
            return false;
        }
        // When excluder.requireExpose is set, a field passes only with @Expose and with that annotation's flag
        // for this direction set to true.
        if (excluder.requireExpose) {

            // Check expose
            Expose annotation = f.getAnnotation(Expose.class);
            if (annotation == null
                    || (serialize ? !annotation.serialize() : !annotation.deserialize())) {
                return false;
            }
        }
        // Inner classes are dropped only when serializeInnerClasses is off, but anonymous and
        // local classes below are dropped in every case.
        if (!excluder.serializeInnerClasses && excluder.isInnerClass(f.getType())) {
            return false;
        }
        if (excluder.isAnonymousOrLocal(f.getType())) {
            return false;
        }

        // Check strategies
        List<ExclusionStrategy> list = serialize ? excluder.serializationStrategies : excluder.deserializationStrategies;
        if (!list.isEmpty()) {
            FieldAttributes fieldAttributes = new FieldAttributes(f);
            for (ExclusionStrategy exclusionStrategy : list) {
                if (exclusionStrategy.shouldSkipField(fieldAttributes)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<?> raw = type.getRawType();
        // isAssignableFrom is false for primitive classes, so those get null here and Gson moves
        // on to its other factories.
        if (!Object.class.isAssignableFrom(raw)) {
            return null;
        }

        ObjectSupplier<T> constructor = instanceCreators.get(type);
        Map<String, BoundField> result = new LinkedHashMap<String, BoundField>();
        // Interfaces skip the field walk and get an Adapter with an empty binding map.
        if (!raw.isInterface()) {
            Type declaredType = type.getType();
            TypeToken<?> current = type;
            while (raw != Object.class) {
                Field[] fields = raw.getDeclaredFields();
                for (Field field : fields) {
                    boolean serialize = includeField(field, true);
                    boolean deserialize = includeField(field, false);
                    if (!serialize && !deserialize) {
                        continue;
                    }
                    accessor.makeAccessible(field);
                    // Replaces type variables with the subtype's arguments. For example, a field
                    // declared as T in Box<T>, reached through Box<String>, resolves to String.
                    Type fieldType = $Gson$Types.resolve(current.getType(), raw, field.getGenericType());

                    SerializedName annotation = field.getAnnotation(SerializedName.class);
                    List<String> fieldNames;
                    if (annotation == null) {
                        fieldNames = Collections.singletonList(this.fieldNamingPolicy.translateName(field));
                    } else {
                        String serializedName = annotation.value();
                        String[] alternates = annotation.alternate();
                        if (alternates.length == 0) {
                            fieldNames = Collections.singletonList(serializedName);
                        } else {
                            // The primary name goes first, so index 0 is always the name used for
                            // writing.
                            fieldNames = new ArrayList<>(alternates.length + 1);
                            fieldNames.add(serializedName);
                            for (String alternate : alternates) {
                                fieldNames.add(alternate);
                            }
                        }
                    }

                    BoundField previous = null;
                    for (int i = 0, size = fieldNames.size(); i < size; ++i) {
                        String name = fieldNames.get(i);
                        // Only the first name is written. Alternates are bound for reading only,
                        // so output never uses an alternate name.
                        if (i != 0) serialize = false;
                        TypeToken<?> fieldTypeToken = TypeToken.get(fieldType);
                        boolean isPrimitive = (fieldTypeToken.getRawType() instanceof Class)
                                && ((Class) fieldTypeToken.getRawType()).isPrimitive();
                        JsonAdapter adapterAnnotation = field.getAnnotation(JsonAdapter.class);
                        TypeAdapter<?> mapped = null;
                        if (adapterAnnotation != null) {
                            // A non-null adapter from the annotation is marked with
                            // jsonAdapterPresent, which makes write use it directly instead of
                            // through the runtime-type wrapper.
                            mapped = jsonAdapterFactory.getTypeAdapter(instanceCreators, gson, fieldTypeToken, adapterAnnotation);
                        }
                        boolean jsonAdapterPresent = mapped != null;
                        if (mapped == null) {
                            mapped = gson.getAdapter(fieldTypeToken);
                        }
                        // put returns the binding this name replaced, and only the first clash is
                        // kept. Subclass fields are bound before superclass fields, so a
                        // superclass field with the same JSON name as a subclass field throws
                        // below.
                        BoundField replaced = result.put(name, new ReflectedFieldBinding(this, name, serialize, deserialize,
                                field, jsonAdapterPresent, mapped, gson, fieldTypeToken, isPrimitive));
                        if (previous == null) previous = replaced;
                    }
                    if (previous != null) {
                        throw new IllegalArgumentException(declaredType
                                + " declares multiple JSON fields named " + previous.name);
                    }
                }
                // Moves up one class and resolves the generic superclass against the current type.
                // For example, for IntBox extends Box<Integer>, the next pass sees Box<Integer>,
                // so T fields resolve to Integer.
                current = TypeToken.get(
                        $Gson$Types.resolve(current.getType(), raw, raw.getGenericSuperclass()));
                raw = current.getRawType();
            }
        }

        return new Adapter<>(constructor, result);
    }

    /**
     * One JSON name binding: its name, whether it is written (serialized) and whether it is read (deserialized).
     */
    public static abstract class BoundField {
        public final String name;
        public final boolean serialized;
        public final boolean deserialized;

        public BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }
    }

    public static final class Adapter<T> extends TypeAdapter<T> {
        public final ObjectSupplier<T> constructor;
        public final Map<String, BoundField> boundFields;

        public Adapter(ObjectSupplier<T> constructor, Map<String, BoundField> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        @Override
        public T read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            // The instance is created before the object is opened, so a JSON {} still yields a
            // constructed object with its default field values.
            T instance = constructor.construct();

            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    BoundField field = boundFields.get(name);
                    // Unknown names, and names bound for writing only, are consumed with skipValue
                    // so the reader stays in step with the stream.
                    if (field == null || !field.deserialized) {
                        in.skipValue();
                    } else {
                        ReflectedFieldBinding boundField = (ReflectedFieldBinding) field;
                        Object fieldValue = boundField.typeAdapter.read(in);
                        // A JSON null is not stored into a primitive field, which keeps the value
                        // the constructor left there instead of failing on unboxing.
                        if (fieldValue != null || !boundField.isPrimitive) {
                            boundField.field.set(instance, fieldValue);
                        }
                    }
                }
            } catch (IllegalStateException e) {
                // Reader state errors, such as a token of the wrong kind, are reported to Gson
                // callers as JsonSyntaxException.
                throw new JsonSyntaxException(e);
            } catch (IllegalAccessException e) {
                // Fields are made accessible in create, so an access failure here is treated as
                // impossible and not as bad input.
                throw new AssertionError(e);
            }
            in.endObject();
            return instance;
        }

        @SuppressWarnings({"unchecked", "rawtypes"}) // the type adapter and object are for the same type
        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            try {
                for (BoundField boundField : boundFields.values()) {
                    ReflectedFieldBinding bound = (ReflectedFieldBinding) boundField;
                    // A field that holds the object itself is not written, which stops a direct
                    // self-reference from recursing without end. The field is read a second time
                    // below for its value.
                    if (bound.serialized && bound.field.get(value) != value) {
                        out.name(boundField.name);
                        Object fieldValue = bound.field.get(value);
                        // Without @JsonAdapter, the wrapper can choose an adapter for the value's
                        // runtime class. For example, a field declared Object that holds a String
                        // is written as a JSON string.
                        TypeAdapter t =
                                bound.jsonAdapterPresent
                                        ? bound.typeAdapter
                                        : new TypeAdapterRuntimeTypeWrapper<>(bound.context, bound.typeAdapter, bound.fieldType.getType());
                        t.write(out, fieldValue);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            out.endObject();
        }
    }
}
