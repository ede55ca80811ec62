package unnamed;

import com.jayway.jsonpath.internal.EvaluationContext;
import com.jayway.jsonpath.internal.PathRef;
import com.jayway.jsonpath.internal.function.Parameter;
import com.jayway.jsonpath.internal.function.PathFunction;
import com.jayway.jsonpath.spi.json.JsonProvider;

import java.util.List;

/**
 * length() and size(): the number of elements of an array, entries of a map or characters of a
 * string; null for anything else.
 */
public class LengthFunction implements PathFunction {
    @Override
    public Object invoke(String key, PathRef ref, Object model, EvaluationContext context, List<Parameter> args) {
        JsonProvider provider = context.configuration().jsonProvider();
        if (provider.isArray(model) || provider.isMap(model) || model instanceof String) {
            return provider.length(model);
        }
        return null;
    }
}
