/*
 * Appends each argument's value to the end of the given array through the provider in the
 * context's configuration, then returns the same value object. A null or empty argument list, or a
 * value that is not an array, leaves it unchanged.
 */
package unnamed;

import java.util.List;

public class ListAppendFunction implements ValueProcessor {
    @Override
    public Object apply(String key, ComparableKey ignored, Object value, EvaluationScope context, List<FunctionParameter> arguments) {
        SessionRequest strategy = ((EvaluationContext)context).configuration.provider;
        if (arguments != null && arguments.size() > 0) {
            for (FunctionParameter argument : arguments) {
                if (strategy.isArray(value)) {
                    // The index is the current length, so the values go in order: a length of 2
                    // takes the first value at 2 and the next at 3.
                    strategy.setArrayIndex(value, strategy.length(value), argument.getValue());
                }
            }
        }
        return value;
    }
}
