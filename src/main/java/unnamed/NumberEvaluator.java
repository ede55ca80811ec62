package unnamed;

public class NumberEvaluator implements ValueEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Number number = (Number) startValue;
        float floatValue = number.floatValue();
        // Linear interpolation that returns a Float. From 10 to 20 at fraction 0.25 the result is 12.5.
        return ((((Number) endValue).floatValue() - floatValue) * fraction) + floatValue;
    }
}
