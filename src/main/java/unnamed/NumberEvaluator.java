package unnamed;

public class NumberEvaluator implements ValueEvaluator {
    @Override
    public Object evaluate(float f, Object obj, Object obj2) {
        Number number = (Number) obj;
        float floatValue = number.floatValue();
        // Linear interpolation that returns a Float. From 10 to 20 at f=0.25 the result is 12.5.
        return ((((Number) obj2).floatValue() - floatValue) * f) + floatValue;
    }
}
