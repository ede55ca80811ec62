package unnamed;

import java.lang.reflect.Field;

/**
 * Holder that stores the reflection details for binding one field to a JSON property.
 */
public class ReflectedFieldBinding extends ReflectiveFactory.BoundField {
    public final Field field;
    public final Gson objectConstructor;
    public final TypeAdapter adapter;
    public final TypeToken typeToken;
    public final boolean nullSafe;
    public final boolean customAdapter;

    /**
     * The reflectiveFactory argument is not kept.
     */
    public ReflectedFieldBinding(ReflectiveFactory reflectiveFactory, String name, boolean serialized, boolean deserialized,
                                 Field field, boolean nullSafe, TypeAdapter adapter,
                                 Gson constructor, TypeToken token, boolean customAdapter) {

        super(name, serialized, deserialized);

        this.field = field;
        this.nullSafe = nullSafe;
        this.adapter = adapter;
        this.objectConstructor = constructor;
        this.typeToken = token;
        this.customAdapter = customAdapter;

    }

}
