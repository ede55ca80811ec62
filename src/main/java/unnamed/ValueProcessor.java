package unnamed;

import java.util.List;

/**
 * A function at the end of a path: computes a value from the model it is applied to and its
 * arguments.
 */
public interface ValueProcessor {
    Object apply(String key, ComparableKey ref, Object value, EvaluationScope context, List<FunctionParameter> arguments);
}
