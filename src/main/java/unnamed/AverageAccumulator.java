/*
 * Keeps a running count and sum of the numbers passed to accumulate and returns their mean.
 */
package unnamed;

public class AverageAccumulator extends AbstractAggregationFunction {

    public Double count = 0D;
    public Double sum = 0D;

    @Override
    public void accumulate(Number value) {
        this.count = this.count + 1D;
        this.sum = this.sum + value.doubleValue();
    }

    @Override
    public Number getResult() {
        // With no input the result is 0, not a division by zero.
        if (count != 0) {
            return this.sum / this.count;
        }
        return 0D;
    }

}
