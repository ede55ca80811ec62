/*
 * Records what a reflective Gson adapter needs for one field: the Field, the TypeAdapter to use,
 * the Gson instance, the field's TypeToken and two flags. The field's name and whether it is
 * serialized and deserialized go to the BoundField base.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;

public class ReflectedFieldBinding extends ReflectiveTypeAdapterFactory.BoundField {
    public final Field field;
    public final Gson context;
    public final TypeAdapter typeAdapter;
    public final TypeToken fieldType;
    public final boolean jsonAdapterPresent;
    public final boolean isPrimitive;

    public ReflectedFieldBinding(ReflectiveTypeAdapterFactory reflectiveFactory, String name, boolean serialized, boolean deserialized,
                                 Field field, boolean jsonAdapterPresent, TypeAdapter typeAdapter,
                                 Gson context, TypeToken fieldType, boolean isPrimitive) {

        // The base constructor runs first and takes only the name and the two direction flags.
        super(name, serialized, deserialized);

        this.field = field;
        this.jsonAdapterPresent = jsonAdapterPresent;
        this.typeAdapter = typeAdapter;
        this.context = context;
        this.fieldType = fieldType;
        this.isPrimitive = isPrimitive;

    }

}
