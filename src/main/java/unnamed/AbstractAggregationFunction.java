package unnamed;

import com.jayway.jsonpath.JsonPathException;

import java.util.List;

public abstract class AbstractAggregationFunction implements ValueProcessor {

    /**
     * Numbers in an array model and numeric arguments all feed accumulate, and non-numeric items
     * are skipped.
     */
    @Override
    public Object aggregate(String key, ComparableKey mainKey, Object model,
                            ProcessingContext repository, List<FunctionParameter> args) {
        boolean hasModel = false;

        // A non-array model contributes nothing, but the arguments are still counted.
        if (((PathEvaluationContext)repository).configuration.jsonProvider.isArray(model)) {
            for (Object object : ((PathEvaluationContext)repository).configuration.jsonProvider.toIterable(model)) {
                if (object instanceof Number) {
                    hasModel = true;
                    Number number = (Number) object;
                    accumulate(number);
                }
            }
        }
        if (args != null) {
            for (FunctionParameter valueNode : args) {
                Object value = valueNode.getValue();
                if (value != null && value instanceof Number) {
                    hasModel = true;
                    accumulate((Number) value);
                }
            }
        }
        // It throws when nothing numeric was found. For example, [] or ["a"] with no numeric
        // arguments.
        if (hasModel) {
            return getResult();
        } else {
            throw new JsonPathException("Aggregation function attempted to calculate value using empty array");
        }
    }

    public abstract void accumulate(Number number);

    public abstract Number getResult();
}
