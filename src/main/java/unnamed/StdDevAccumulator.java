/*
 * Keeps a running count, sum and sum of squares, so no values are stored.
 */
package unnamed;

/**
 * Population standard deviation of the numbers seen.
 */
public class StdDevAccumulator extends AbstractAggregationFunction {

    public Double count = 0D;
    public Double sum = 0D;
    public Double sumOfSquares = 0D;

    @Override
    public void accumulate(Number value) {
        double v = value.doubleValue();
        this.count = this.count + 1D;
        this.sum = this.sum + v;
        this.sumOfSquares = this.sumOfSquares + v * v;
    }

    @Override
    public Number getResult() {
        double mean = this.sum / this.count;
        // Variance is the mean of squares minus the squared mean, floored at 0; for values 2 and
        // 4: 20/2 − 9 = 1, root 1.
        return Math.sqrt(Math.max(0D, this.sumOfSquares / this.count - mean * mean));
    }
}
