package unnamed;

/** A function of one value (UntilFirstMatch's predicate). */
public interface UnaryFunction {
    Object invoke(Object value);
}
