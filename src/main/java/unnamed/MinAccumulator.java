/*
 * Keeps the smallest value passed in, as a double; with no values the result stays positive
 * infinity.
 */
package unnamed;

public class MinAccumulator extends AbstractAggregationFunction {

    public Double min = Double.POSITIVE_INFINITY;

    @Override
    public void accumulate(Number value) {
        this.min = Math.min(this.min, value.doubleValue());
    }

    @Override
    public Number getResult() {
        return this.min;
    }
}
