/*
 * Keeps the largest number seen, as a double; with no values, the result stays negative infinity.
 */
package unnamed;

public class MaxAccumulator extends AbstractAggregationFunction {

    public Double max = Double.NEGATIVE_INFINITY;

    @Override
    public void accumulate(Number value) {
        this.max = Math.max(this.max, value.doubleValue());
    }

    @Override
    public Number getResult() {
        return this.max;
    }
}
