/*
 * Holds a read-only lookup from expression function names to the classes that implement them,
 * built once when the class loads.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExpressionFunctions {
    public static final Map<String, Class> FUNCTION_CLASSES;

    static {
        Map<String, Class> hashMap = new HashMap<>();
        hashMap.put("avg", AverageAccumulator.class);
        hashMap.put("stddev", StdDevAccumulator.class);
        hashMap.put("sum", SumAccumulator.class);
        hashMap.put("min", MinAccumulator.class);
        hashMap.put("max", MaxAccumulator.class);
        hashMap.put("concat", ConcatFunction.class);
        hashMap.put("length", LengthFunction.class);
        // "size" and "length" map to the same class.
        hashMap.put("size", LengthFunction.class);
        hashMap.put("append", ListAppendFunction.class);
        // Later put calls throw UnsupportedOperationException; get returns null for an
        // unregistered name.
        FUNCTION_CLASSES = Collections.unmodifiableMap(hashMap);
    }
}
