package unnamed;

/** Looks at elements one by one while matches() says to go on, then gives a result (UntilFirstMatch). */
public abstract class ElementScanner {
    /** Returns whether the scan goes on after this element. */
    public abstract boolean matches(Object element);

    public abstract Object getResult();
}
