package unnamed;

/** A function handed a result, giving back a value (ForwardingCallback gives UnitResult.INSTANCE). */
public interface ResultFunction {
    Object invoke(Object result);
}
