package unnamed;

/** The one "no value" result a ResultFunction gives when it has nothing to return. */
public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }
}
