package unnamed;

public class ConstantResolver implements kja {

    /**
     * Returns the same shared instance for every name.
     */
    @Override
    public lja a(String literalName) {
        return sja.i;
    }
}
