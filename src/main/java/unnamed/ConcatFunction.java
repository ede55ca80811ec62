/*
 * Implements the JsonPath concat() function. It first appends each string element of an array
 * model, in iteration order, then each argument resolved as a string. Non-array models add
 * nothing.
 */
package unnamed;

import com.jayway.jsonpath.internal.EvaluationContext;
import com.jayway.jsonpath.internal.PathRef;
import com.jayway.jsonpath.internal.function.Parameter;
import com.jayway.jsonpath.internal.function.PathFunction;
import com.jayway.jsonpath.spi.json.JsonProvider;

import java.util.List;

/**
 * concat(): joins the strings of an array model, then the string arguments, into one string.
 */
public class ConcatFunction implements PathFunction {
    @Override
    public Object invoke(String key, PathRef ref, Object model, EvaluationContext context, List<Parameter> args) {
        JsonProvider provider = context.configuration().jsonProvider();
        StringBuilder result = new StringBuilder();
        if (provider.isArray(model)) {
            for (Object item : provider.toIterable(model)) {
                // Non-string elements are skipped, so ["a", 1, "b"] gives "ab".
                if (item instanceof String) {
                    result.append(item);
                }
            }
        }
        // Without arguments, the result is just the array's strings, or an empty string.
        if (args != null) {
            for (String value : Parameter.toList(String.class, context, args)) {
                result.append(value);
            }
        }
        return result.toString();
    }
}
