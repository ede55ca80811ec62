/*
 * Feeds numbers from a JsonPath function call into an aggregate kept by a subclass, then returns
 * that aggregate. Numeric elements of an array model go to accumulate first, then numeric
 * parameter values, each in order. getResult is read once, after both passes.
 */
package unnamed;

import com.jayway.jsonpath.JsonPathException;
import com.jayway.jsonpath.internal.EvaluationContext;
import com.jayway.jsonpath.internal.PathRef;
import com.jayway.jsonpath.internal.function.Parameter;
import com.jayway.jsonpath.internal.function.PathFunction;
import com.jayway.jsonpath.internal.path.EvaluationContextImpl;

import java.util.List;

public abstract class AbstractAggregationFunction implements PathFunction {

    @Override
    public Object invoke(String key, PathRef mainKey, Object model,
                            EvaluationContext repository, List<Parameter> args) {
        boolean hasModel = false;

        // A non-array model is skipped, as is any array element that is not a Number; for a model
        // [1, "a", 2], accumulate sees 1 and then 2.
        if (((EvaluationContextImpl)repository).configuration().jsonProvider().isArray(model)) {
            for (Object object : ((EvaluationContextImpl)repository).configuration().jsonProvider().toIterable(model)) {
                if (object instanceof Number) {
                    hasModel = true;
                    Number number = (Number) object;
                    accumulate(number);
                }
            }
        }
        if (args != null) {
            for (Parameter valueNode : args) {
                Object value = valueNode.getValue();
                if (value != null && value instanceof Number) {
                    hasModel = true;
                    accumulate((Number) value);
                }
            }
        }
        // hasModel becomes true only once some Number has reached accumulate. An empty array with
        // no numeric parameters therefore ends in the exception, not in a default value.
        if (hasModel) {
            return getResult();
        } else {
            throw new JsonPathException("Aggregation function attempted to calculate value using empty array");
        }
    }

    public abstract void accumulate(Number number);

    public abstract Number getResult();
}
