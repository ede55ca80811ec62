/*
 * Keeps a running double sum of the numbers it is given: 2 then 3.5 gives 5.5, and none gives 0.
 */
package unnamed;

public class SumAccumulator extends AbstractAggregationFunction {

    public Double sum = 0D;

    @Override
    public void accumulate(Number value) {
        this.sum = this.sum + value.doubleValue();
    }

    @Override
    public Number getResult() {
        return this.sum;
    }
}
