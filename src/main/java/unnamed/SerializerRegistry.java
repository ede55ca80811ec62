/*
 * Lookup table from Java types to serializers, filled once in the constructor. It holds the date
 * serializer, the primitive and boxed array serializers, and one shared serializer for the data
 * node types, while a separate fallback serializer is kept outside the map.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public class SerializerRegistry
{
    /**
     * A concurrent map, so entries can be read and added from several threads.
     */
    public final ConcurrentHashMap<Type, Serializer<?>> serializers = new ConcurrentHashMap<>(100);
    public Serializer<DataNode> objectSerializer;
    public Serializer<DataNode> fallbackSerializer;

    public SerializerRegistry()
    {
        serializers.put(Date.class, DateSerializers.date);
        serializers.put(int[].class, ArraySerializers.intArray);
        serializers.put(Integer[].class, ArraySerializers.integerArray);
        // Short arrays reuse the int array serializers, both primitive and boxed.
        serializers.put(short[].class, ArraySerializers.intArray);
        serializers.put(Short[].class, ArraySerializers.integerArray);
        serializers.put(long[].class, ArraySerializers.longArray);
        serializers.put(Long[].class, ArraySerializers.boxedLongArray);
        serializers.put(byte[].class, ArraySerializers.byteArray);
        serializers.put(Byte[].class, ArraySerializers.boxedByteArray);
        serializers.put(char[].class, ArraySerializers.charArray);
        serializers.put(Character[].class, ArraySerializers.characterArray);
        serializers.put(float[].class, ArraySerializers.floatArray);
        serializers.put(Float[].class, ArraySerializers.boxedFloatArray);
        serializers.put(double[].class, ArraySerializers.doubleArray);
        serializers.put(Double[].class, ArraySerializers.boxedDoubleArray);
        serializers.put(boolean[].class, ArraySerializers.booleanArray);
        serializers.put(Boolean[].class, ArraySerializers.boxedBooleanArray);
        // Both node serializers receive this registry while it is still being filled.
        objectSerializer = new NodeSerializer<>(this);
        fallbackSerializer = new FallbackSerializer(this);
        // The four node types share one serializer instance, and the fallback serializer lives
        // only in its field, not in the map.
        serializers.put(DataNode.class, objectSerializer);
        serializers.put(DataMap.class, objectSerializer);
        serializers.put(DataList.class, objectSerializer);
        serializers.put(DataValue.class, objectSerializer);
    }
}
